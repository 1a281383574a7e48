// Stand-in for Minecraft's TextureManager: binding reads the texture (a missing one is an error) and draws nothing.
package net.minecraft.client.renderer.texture;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class TextureManager {

    /** bindTexture */
    public void func_110577_a(ResourceLocation texture) {
        Minecraft.readResource(texture);
    }
}
