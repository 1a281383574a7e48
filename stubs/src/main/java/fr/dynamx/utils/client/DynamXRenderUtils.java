// Stand-in for DynamX's DynamXRenderUtils: draws nothing, but keeps the last nameplate's text.
package fr.dynamx.utils.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.Entity;

public class DynamXRenderUtils {
    public static String lastNameplate;

    public static void drawNameplate(FontRenderer fontRenderer, String text, float x, float y, float z, Entity entity, int verticalShift, float viewerYaw, float viewerPitch, boolean isSneaking) {
        lastNameplate = text;
    }
}
