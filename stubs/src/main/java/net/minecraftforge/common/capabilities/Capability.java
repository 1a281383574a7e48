// Stand-in for Forge's Capability: a registered capability type, with its storage and default instance.
package net.minecraftforge.common.capabilities;

import java.util.concurrent.Callable;

import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;

public class Capability<T> {
    private final IStorage<T> storage;
    private final Callable<? extends T> factory;

    public Capability(IStorage<T> storage, Callable<? extends T> factory) {
        this.storage = storage;
        this.factory = factory;
    }

    public T getDefaultInstance() {
        try {
            return factory.call();
        } catch (Exception e) {
            // This stub wraps every exception from the factory in an IllegalStateException, unlike
            // Forge, which rethrows unchecked ones unchanged.
            throw new IllegalStateException(e);
        }
    }

    public IStorage<T> getStorage() {
        return storage;
    }

    @SuppressWarnings("unchecked")
    public <R> R cast(T instance) {
        return (R) instance;
    }

    public interface IStorage<T> {
        NBTBase writeNBT(Capability<T> capability, T instance, EnumFacing side);

        void readNBT(Capability<T> capability, T instance, EnumFacing side, NBTBase nbt);
    }
}
