// Stand-in for ACsGuis' GuiScaler: how a frame is scaled.
package fr.aym.acsguis.component.layout;

public interface GuiScaler {

    class Identity implements GuiScaler {
    }
}
