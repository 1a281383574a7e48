// Stand-in for DynamX's ObjModelRenderer: a loaded .obj model with one material per material name; rendering draws nothing.
package fr.dynamx.client.renders.model.renderer;

import java.util.Map;

import fr.dynamx.common.objloader.data.Material;

public class ObjModelRenderer {
    private final Map<String, Material> materials;

    public ObjModelRenderer(Map<String, Material> materials) {
        this.materials = materials;
    }

    public Map<String, Material> getMaterials() {
        return materials;
    }

    public void renderModel(boolean forceVanillaRender) {
    }
}
