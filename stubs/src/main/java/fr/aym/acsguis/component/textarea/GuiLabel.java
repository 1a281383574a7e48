// Stand-in for ACsGuis' GuiLabel: a text.
package fr.aym.acsguis.component.textarea;

import fr.aym.acsguis.component.GuiComponent;

public class GuiLabel extends GuiComponent<GuiLabel> {
    private String text;

    public GuiLabel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public GuiLabel setText(String text) {
        this.text = text;
        return this;
    }
}
