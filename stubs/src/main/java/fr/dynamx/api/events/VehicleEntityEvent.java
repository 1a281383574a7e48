// Stand-in for DynamX's VehicleEntityEvent: a player right-clicks a vehicle; a driver's controller updates.
package fr.dynamx.api.events;

import fr.dynamx.client.handlers.hud.BaseController;
import fr.dynamx.common.entities.BaseVehicleEntity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Event;

public class VehicleEntityEvent extends Event {
    private final BaseVehicleEntity<?> entity;

    public VehicleEntityEvent(BaseVehicleEntity<?> entity) {
        this.entity = entity;
    }

    public BaseVehicleEntity<?> getEntity() {
        return entity;
    }

    public static class PlayerInteract extends VehicleEntityEvent {
        private final EntityPlayer player;

        public PlayerInteract(EntityPlayer player, BaseVehicleEntity<?> entity) {
            super(entity);
            this.player = player;
        }

        public EntityPlayer getPlayer() {
            return player;
        }
    }

    public static class ControllerUpdate extends VehicleEntityEvent {
        private final BaseController controller;

        public ControllerUpdate(BaseVehicleEntity<?> entity, BaseController controller) {
            super(entity);
            this.controller = controller;
        }

        public BaseController getController() {
            return controller;
        }
    }
}
