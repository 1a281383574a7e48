/*
 * Server-to-client sync of a player's stash capability as NBT. The sending constructor stores the
 * stash's toNBT output under the "PlayerStash" key, and the whole tag travels through
 * ByteBufUtils. The client handler then loads it into the local player's capability with
 * PlayerStashCapabilityStorage.fromNBT on the client thread. MessageSpawnBoat sends it after a
 * boat leaves the stash.
 */
package fr.normevik.shipmod.network;

import fr.normevik.shipmod.capability.CapabilityProvider;
import fr.normevik.shipmod.capability.PlayerStashCapability;
import fr.normevik.shipmod.capability.PlayerStashCapabilityStorage;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class MessageUpdateCapability implements IMessage {

    /**
     * Set either by the stash constructor or by fromBytes; after the no-argument constructor it
     * stays unset until fromBytes runs.
     */
    private NBTTagCompound capabilityTag;

    public MessageUpdateCapability() {
    }

    public MessageUpdateCapability(PlayerStashCapability playerStashCapability) {
        capabilityTag = new NBTTagCompound();
        capabilityTag.func_74782_a("PlayerStash", playerStashCapability.getPlayerStash().toNBT());
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.capabilityTag = ByteBufUtils.readTag(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeTag(buf, this.capabilityTag);
    }



    public static class ClientHandler implements IMessageHandler<MessageUpdateCapability, IMessage> {
        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(MessageUpdateCapability messageUpdateCapability, MessageContext ctx) {
            // Handled on the client thread, as the player belongs to its tick and render
            Minecraft.func_71410_x().func_152344_a(() -> {
                // Without a loaded client world, the update is dropped rather than stored for
                // later.
                if(Minecraft.func_71410_x().field_71441_e == null)
                    return;
                // The data always goes to the local player, since the message carries no entity
                // id.
                EntityPlayer capabilityOwner = Minecraft.func_71410_x().field_71439_g;
                if (capabilityOwner != null) {

                    PlayerStashCapability cap = capabilityOwner.getCapability(CapabilityProvider.MAIN, null);
                    PlayerStashCapabilityStorage.fromNBT(messageUpdateCapability.capabilityTag, cap);
                    System.out.println(cap);
                }
            });
            return null;
        }
    }

}
