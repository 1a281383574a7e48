// Stand-in for DynamX's BaseController: the local driver's keys (set by the host's part) and HUD; update packs the keys.
package fr.dynamx.client.handlers.hud;

import java.util.Collections;
import java.util.List;

import fr.dynamx.api.entities.modules.IVehicleController;
import fr.dynamx.common.entities.BaseVehicleEntity;
import fr.dynamx.common.entities.modules.engines.BasicEngineModule;
import net.minecraft.util.ResourceLocation;

public abstract class BaseController implements IVehicleController {
    protected final BaseVehicleEntity<?> entity;
    public boolean accelerating, handbraking, reversing, turningLeft, turningRight, isEngineStarted;

    public BaseController(BaseVehicleEntity<?> entity, BasicEngineModule engine) {
        this.entity = entity;
    }

    @Override
    public void update() {
        updateControls();
    }

    protected abstract void updateControls();

    public List<ResourceLocation> getHudCssStyles() {
        return Collections.emptyList();
    }
}
