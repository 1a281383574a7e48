// Stand-in for DynamX's DynamXContext: holds the model registry.
package fr.dynamx.common;

import fr.dynamx.client.renders.model.DxModelRegistry;

public class DynamXContext {
    private static final DxModelRegistry MODEL_REGISTRY = new DxModelRegistry();

    public static DxModelRegistry getDxModelRegistry() {
        return MODEL_REGISTRY;
    }
}
