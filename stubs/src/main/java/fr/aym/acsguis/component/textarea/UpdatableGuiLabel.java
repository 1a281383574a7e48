// Stand-in for ACsGuis' UpdatableGuiLabel: recomputes its text from its format on each tick and render.
package fr.aym.acsguis.component.textarea;

import java.util.function.Function;

import fr.aym.acsguis.utils.ComponentRenderContext;

public class UpdatableGuiLabel extends GuiLabel {
    private final String format;
    private final Function<String, String> formatter;

    public UpdatableGuiLabel(String format, Function<String, String> formatter) {
        super(format);
        this.format = format;
        this.formatter = formatter;
    }

    @Override
    public void tick() {
        setText(formatter.apply(format));
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks, ComponentRenderContext renderContext) {
        setText(formatter.apply(format));
    }
}
