// Stand-in for ACsGuis' GuiComponent: a component with its CSS class and id and its click listeners; nothing is drawn.
package fr.aym.acsguis.component;

import java.util.ArrayList;
import java.util.List;

import fr.aym.acsguis.utils.ComponentRenderContext;
import net.minecraft.client.Minecraft;

public class GuiComponent<T extends GuiComponent<T>> {
    protected final Minecraft mc = Minecraft.func_71410_x();
    private String cssClass = "";
    private String cssId = "";
    private boolean hovered;
    private final List<IMouseClickListener> clickListeners = new ArrayList<>();

    public GuiComponent<T> setCssClass(String cssClass) {
        this.cssClass = cssClass;
        return this;
    }

    public GuiComponent<T> setCssId(String cssId) {
        this.cssId = cssId;
        return this;
    }

    public String getCssClass() {
        return cssClass;
    }

    public String getCssId() {
        return cssId;
    }

    public GuiComponent<T> addClickListener(IMouseClickListener listener) {
        clickListeners.add(listener);
        return this;
    }

    /** The host's click on this component. */
    public void click() {
        new ArrayList<>(clickListeners).forEach(listener -> listener.onMouseClicked(0, 0, 0));
    }

    public void setHovered(boolean hovered) {
        this.hovered = hovered;
    }

    public void tick() {
    }

    public void render(int mouseX, int mouseY, float partialTicks, ComponentRenderContext renderContext) {
    }

    public void drawTexturedBackground(int mouseX, int mouseY, float partialTicks) {
    }

    /**
     * Always 0 in this stub, as are the width and height below; in ACsGuis these give the
     * component's laid-out position and size.
     */
    public int getScreenX() {
        return 0;
    }

    public int getScreenY() {
        return 0;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public interface IMouseClickListener {
        void onMouseClicked(int mouseX, int mouseY, int mouseButton);
    }
}
