/*
 * Server-to-client message that opens the stash GUI for the player whose entity id it carries.
 */
package fr.normevik.shipmod.network;

import fr.aym.acsguis.api.ACsGuiApi;
import fr.normevik.shipmod.guis.GuiPlayerStash;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class MessageOpenGui implements IMessage {
    private int entityId;

    public MessageOpenGui() {
    }

    public MessageOpenGui(int entityId) {
        this.entityId = entityId;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(entityId);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        entityId = buf.readInt();
    }

    /**
     * Unlike the other client handlers, it does not schedule a task; it passes the GUI to
     * ACsGuiApi.asyncLoadThenShowGui.
     */
    public static class ClientHandler implements IMessageHandler<MessageOpenGui, IMessage> {

        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(final MessageOpenGui message, MessageContext ctx) {
            // The id is looked up in the local player's world and cast to EntityPlayer; if it is
            // not found, no GUI opens.
            final EntityPlayer player = (EntityPlayer) Minecraft.func_71410_x().field_71439_g.field_70170_p.func_73045_a(message.entityId);
            if (player != null) {
                // GuiPlayerStash is built by the supplier when the API loads it, not here.
                ACsGuiApi.asyncLoadThenShowGui("Block Customization", () -> new GuiPlayerStash(player));
            }
            return null;
        }
    }
}
