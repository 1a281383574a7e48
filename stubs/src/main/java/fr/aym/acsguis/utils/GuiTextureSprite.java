// Stand-in for ACsGuis' GuiTextureSprite: a part of a texture; nothing is drawn.
package fr.aym.acsguis.utils;

import net.minecraft.util.ResourceLocation;

public class GuiTextureSprite {

    public GuiTextureSprite(ResourceLocation texture, int textureX, int textureY, int width, int height) {
    }

    public void drawSprite(int x, int y, int width, int height, int u, int v, int textureWidth, int textureHeight, int spriteWidth, int spriteHeight) {
    }
}
