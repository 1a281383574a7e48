// Stand-in for DynamX's BoatPropellerModule: a boat's engine.
package fr.dynamx.common.entities.modules.engines;

import fr.dynamx.common.entities.BaseVehicleEntity;

public class BoatPropellerModule extends BasicEngineModule {

    public BoatPropellerModule(BaseVehicleEntity<?> entity) {
        super(entity);
    }
}
