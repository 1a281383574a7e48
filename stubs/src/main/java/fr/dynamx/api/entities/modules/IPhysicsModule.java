// Stand-in for DynamX's IPhysicsModule: a part of a physics entity's behaviour, saved with the entity.
package fr.dynamx.api.entities.modules;

import net.minecraft.nbt.NBTTagCompound;

public interface IPhysicsModule<P> {

    default IVehicleController createNewController() {
        return null;
    }

    default void onSetDead() {
    }

    default void writeToNBT(NBTTagCompound tag) {
    }

    default void readFromNBT(NBTTagCompound tag) {
    }

    /** A module updated with its entity. */
    interface IEntityUpdateListener {
        void updateEntity();
    }
}
