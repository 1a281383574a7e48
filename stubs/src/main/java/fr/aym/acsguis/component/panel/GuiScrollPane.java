// Stand-in for ACsGuis' GuiScrollPane: a panel that scrolls.
package fr.aym.acsguis.component.panel;

public class GuiScrollPane extends GuiPanel {
}
