// Stand-in for DynamX's seats: the riders of a vehicle, the first seated in the driver's seat.
package fr.dynamx.common.entities.modules;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

public class SeatsModule {
    private final List<Entity> passengers = new ArrayList<>();

    public void seat(Entity passenger, Entity vehicle) {
        passengers.add(passenger);
        passenger.ridingEntity = vehicle;
    }

    /**
     * Here the first rider to sit becomes the driver, whereas in DynamX the pack's seat parts mark
     * which seat is the driver's.
     */
    public Entity getControllingPassenger() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public PartSeat getRidingSeat(Entity passenger) {
        int index = passengers.indexOf(passenger);
        return index < 0 ? null : new PartSeat(index == 0);
    }

    public static class PartSeat {
        private final boolean driver;

        public PartSeat(boolean driver) {
            this.driver = driver;
        }

        public boolean isDriver() {
            return driver;
        }
    }
}
