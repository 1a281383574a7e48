// Stand-in for ACsGuis' ACsGuiApi: stylesheets are read from the classpath (a missing one is an error); a GUI is built and shown at once.
package fr.aym.acsguis.api;

import java.util.concurrent.Callable;

import fr.aym.acsguis.component.panel.GuiFrame;
import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class ACsGuiApi {

    public static void registerStyleSheetToPreload(ResourceLocation styleSheet) {
        Minecraft.readResource(styleSheet);
    }

    public static void asyncLoadThenShowGui(String name, Callable<GuiFrame> guiBuilder) {
        GuiFrame frame;
        try {
            frame = guiBuilder.call();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot build " + name, e);
        }
        frame.getCssStyles().forEach(Minecraft::readResource);
        Minecraft.func_71410_x().func_147108_a(frame.getGuiScreen());
    }
}
