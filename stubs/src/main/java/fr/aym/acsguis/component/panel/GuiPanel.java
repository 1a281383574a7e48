// Stand-in for ACsGuis' GuiPanel: holds child components and ticks and renders them.
package fr.aym.acsguis.component.panel;

import java.util.ArrayList;
import java.util.List;

import fr.aym.acsguis.component.GuiComponent;
import fr.aym.acsguis.component.layout.GridLayout;
import fr.aym.acsguis.utils.ComponentRenderContext;

public class GuiPanel extends GuiComponent<GuiPanel> {
    private final List<GuiComponent<?>> children = new ArrayList<>();

    public GuiPanel add(GuiComponent<?> component) {
        children.add(component);
        return this;
    }

    public List<GuiComponent<?>> getChildComponents() {
        return children;
    }

    /**
     * Ignores the layout in this stub, whereas ACsGuis keeps it and uses it to place the children.
     */
    public GuiPanel setLayout(GridLayout layout) {
        return this;
    }

    @Override
    public void tick() {
        children.forEach(GuiComponent::tick);
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks, ComponentRenderContext renderContext) {
        children.forEach(child -> child.render(mouseX, mouseY, partialTicks, renderContext));
    }
}
