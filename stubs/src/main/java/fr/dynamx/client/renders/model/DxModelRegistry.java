// Stand-in for DynamX's model registry: reads each registered .obj resource (a missing one is an error) into a renderer.
package fr.dynamx.client.renders.model;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import fr.dynamx.api.dxmodel.DxModelPath;
import fr.dynamx.client.renders.model.renderer.ObjModelRenderer;
import fr.dynamx.common.objloader.data.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class DxModelRegistry {
    private final Map<ResourceLocation, ObjModelRenderer> models = new HashMap<>();

    public void registerModel(DxModelPath path) {
        Map<String, Material> materials = new LinkedHashMap<>();
        // Only the usemtl material names are read here, whereas DynamX's model loader also reads
        // the geometry that the model renders.
        for (String line : new String(Minecraft.readResource(path.getModelPath()), StandardCharsets.UTF_8).split("\n")) {
            if (line.startsWith("usemtl ")) {
                String name = line.substring(7).trim();
                materials.put(name, new Material(name));
            }
        }
        models.put(path.getModelPath(), new ObjModelRenderer(materials));
    }

    public ObjModelRenderer getModel(ResourceLocation location) {
        return models.get(location);
    }
}
