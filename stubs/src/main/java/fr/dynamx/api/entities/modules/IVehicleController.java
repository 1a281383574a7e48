// Stand-in for DynamX's IVehicleController: the local driver's controls and HUD.
package fr.dynamx.api.entities.modules;

import fr.aym.acsguis.component.GuiComponent;

public interface IVehicleController {
    void update();

    GuiComponent<?> createHud();
}
