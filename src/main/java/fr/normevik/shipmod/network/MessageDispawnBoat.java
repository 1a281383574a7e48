/*
 * Client request to put a player's boat that is out in the world back into their stash, with the
 * boat chosen by its pack name. The server handler finds the boat's pack info, then the player's
 * ShipData for that info in the stash capability. If that ShipData still holds a boat in tmpBoat,
 * the boat's ShipModModule kills it with the GUI_DISPAWN cause and the player gets a confirmation.
 * The cause matters later: MessageSpawnBoat refills health differently after a KILL cause than
 * after any other cause.
 */
package fr.normevik.shipmod.network;

import fr.dynamx.common.contentpack.DynamXObjectLoaders;
import fr.dynamx.common.contentpack.type.vehicle.ModularVehicleInfo;
import fr.normevik.shipmod.ShipModModule;
import fr.normevik.shipmod.capability.CapabilityProvider;
import fr.normevik.shipmod.capability.PlayerStashCapability;
import fr.normevik.shipmod.capability.ShipData;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageDispawnBoat implements IMessage {
    private int entityId;
    /**
     * Matched against the names known to the DynamX boat loader.
     */
    private String boatName;

    public MessageDispawnBoat() {
    }

    public MessageDispawnBoat(int entityId, String boatName) {
        this.entityId = entityId;
        this.boatName = boatName;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(entityId);
        // Written after the int; fromBytes reads the two values back in this same order.
        ByteBufUtils.writeUTF8String(buf, boatName);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        entityId = buf.readInt();
        boatName = ByteBufUtils.readUTF8String(buf);
    }

    public static class ServerHandler implements IMessageHandler<MessageDispawnBoat, IMessage> {

        @Override
        public IMessage onMessage(final MessageDispawnBoat message, MessageContext ctx) {
            // The request only ever acts on the stash of the player whose connection sent it.
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            if (player == null) return null;

            // Handled on the server thread, as the boat and the stash belong to its tick
            player.field_71133_b.func_152344_a(() -> {
                ModularVehicleInfo boatInfo = DynamXObjectLoaders.BOATS.findInfo(message.boatName);
                PlayerStashCapability playerStashCapability = player.getCapability(CapabilityProvider.MAIN, null);

                if (playerStashCapability != null) {
                    // A boat name that this player has no ShipData for yields null, and the task
                    // stops on the next line.
                    ShipData shipData = playerStashCapability.getPlayerStash().getPlayerBoatFromInfo(boatInfo);
                    if (shipData == null || shipData.tmpBoat == null) return; //boat has already been picked in

                    // The module removes the boat and records GUI_DISPAWN in the ShipData before
                    // the player is told it was stored.
                    shipData.tmpBoat.getModuleByType(ShipModModule.class).killAndGetIn(ShipData.EnumDispawnCauses.GUI_DISPAWN);
                    player.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Your ship has been successfully stored in your stash"));
                }
            });

            return null;
        }
    }

}
