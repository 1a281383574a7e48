/*
 * Forge capability provider that gives one PlayerStashCapability instance per holder and saves and
 * loads it through the registered storage for MAIN.
 */
package fr.normevik.shipmod.capability;

import javax.annotation.Nonnull;

import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

public class CapabilityProvider implements ICapabilitySerializable<NBTBase> {

    /**
     * Filled in by Forge when the capability is registered; until then it is null and no provider
     * can be built.
     */
    @CapabilityInject(PlayerStashCapability.class)
    public static Capability<PlayerStashCapability> MAIN = null;

    /**
     * Built once per provider, so every lookup returns the same stash object.
     */
    private final PlayerStashCapability instance = MAIN.getDefaultInstance();

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, EnumFacing facing) {
        return capability == MAIN;
    }

    @Override
    public <T> T getCapability(@Nonnull Capability<T> capability, EnumFacing facing) {
        // Any other capability gives null.
        return capability == MAIN ? MAIN.<T>cast(instance) : null;
    }

    @Override
    public NBTBase serializeNBT() {
        // Both directions go through MAIN's storage, so the saved format is the one defined by
        // PlayerStashCapabilityStorage.
        return MAIN.getStorage().writeNBT(MAIN, instance, null);
    }

    @Override
    public void deserializeNBT(NBTBase nbt) {
        MAIN.getStorage().readNBT(MAIN, instance, null, nbt);
    }
}
