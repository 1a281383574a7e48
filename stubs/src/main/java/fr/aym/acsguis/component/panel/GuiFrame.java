// Stand-in for ACsGuis' GuiFrame: the root panel of a screen, with its stylesheets.
package fr.aym.acsguis.component.panel;

import java.util.Collections;
import java.util.List;

import fr.aym.acsguis.component.layout.GuiScaler;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.ResourceLocation;

public class GuiFrame extends GuiPanel {
    private final APIGuiScreen guiScreen = new APIGuiScreen();

    public GuiFrame(GuiScaler scaler) {
    }

    public List<ResourceLocation> getCssStyles() {
        return Collections.emptyList();
    }

    public boolean doesPauseGame() {
        return true;
    }

    public boolean needsCssReload() {
        return false;
    }

    public APIGuiScreen getGuiScreen() {
        return guiScreen;
    }

    /** The Minecraft screen that shows this frame. */
    public class APIGuiScreen extends GuiScreen {
        public GuiFrame getFrame() {
            return GuiFrame.this;
        }
    }
}
