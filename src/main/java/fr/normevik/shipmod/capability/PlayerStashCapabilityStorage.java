/*
 * Capability storage for PlayerStashCapability that wraps the whole stash under one PlayerStash
 * key. The static helpers do the work and the IStorage methods delegate to them, ignoring the
 * capability and side arguments.
 */
package fr.normevik.shipmod.capability;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;

public class PlayerStashCapabilityStorage implements Capability.IStorage<PlayerStashCapability> {

    public static NBTTagCompound toNBT(PlayerStashCapability instance){
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74782_a("PlayerStash", instance.getPlayerStash().toNBT());
        return tag;
    }

    /**
     * Casts without checking, so the data must be a compound tag; when the PlayerStash key is
     * absent the current stash is kept unchanged.
     */
    public static void fromNBT(NBTBase nbt, PlayerStashCapability instance) {
        NBTTagCompound tag = (NBTTagCompound) nbt;
        if (tag.func_74764_b("PlayerStash")) {
            instance.setPlayerStash(PlayerStashCapability.PlayerStash.fromNBT(tag.func_74775_l("PlayerStash")));
        }
    }

    @Nullable
    @Override
    public NBTBase writeNBT(Capability<PlayerStashCapability> capability, PlayerStashCapability instance, EnumFacing side) {
        // Always a new compound holding the full stash.
        return toNBT(instance);
    }

    @Override
    public void readNBT(Capability<PlayerStashCapability> capability, PlayerStashCapability instance, EnumFacing side, NBTBase nbt) {
        fromNBT(nbt, instance);
    }
}
