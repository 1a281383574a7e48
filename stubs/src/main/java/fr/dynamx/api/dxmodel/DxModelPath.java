// Stand-in for DynamX's DxModelPath: a model resource and the pack it belongs to.
package fr.dynamx.api.dxmodel;

import fr.dynamx.common.contentpack.PackInfo;
import net.minecraft.util.ResourceLocation;

public class DxModelPath {
    private final ResourceLocation modelPath;

    public DxModelPath(PackInfo packInfo, ResourceLocation modelPath) {
        this.modelPath = modelPath;
    }

    public ResourceLocation getModelPath() {
        return modelPath;
    }
}
