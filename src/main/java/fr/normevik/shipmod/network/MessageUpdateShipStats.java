/*
 * A network message that carries a ship entity id, a health change and a dispawn flag. Each
 * constructor fills one of the last two and sets the other to -1, which the handler reads as "not
 * set". The fields are written and read in the order int, float, byte, so toBytes and fromBytes
 * must change together. ServerHandler applies the message on the server thread to a ShipModModule
 * boat in the sender's world.
 */
package fr.normevik.shipmod.network;

import fr.dynamx.common.entities.vehicles.BoatEntity;
import fr.normevik.shipmod.ShipModModule;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageUpdateShipStats implements IMessage {

    private int entityId;
    private float health;
    private byte isBeingDispawned;

    public MessageUpdateShipStats() {
    }

    /**
     * Dispawn-only message: the flag is 1 or 0, and a health of -1 stops the handler from changing
     * health.
     */
    public MessageUpdateShipStats(int entityId, boolean isBeingDispawned) {
        this.entityId = entityId;
        this.isBeingDispawned = (byte) (isBeingDispawned ? 1 : 0);
        this.health = -1;
    }

    /**
     * Health-only message: a flag of -1 stops the handler from touching the dispawn state, because
     * real flags are only 0 or 1.
     */
    public MessageUpdateShipStats(int entityId, float health) {
        this.entityId = entityId;
        this.health = health;
        this.isBeingDispawned = -1;
    }

    /**
     * The write order must match fromBytes exactly, or every field after the first mismatch is
     * read wrongly.
     */
    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeFloat(health);
        buf.writeByte(isBeingDispawned);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        entityId = buf.readInt();
        health = buf.readFloat();
        isBeingDispawned = buf.readByte();
    }

    public static class ServerHandler implements IMessageHandler<MessageUpdateShipStats, IMessage> {
        @Override
        public IMessage onMessage(MessageUpdateShipStats message, MessageContext ctx) {
            EntityPlayerMP sender = ctx.getServerHandler().field_147369_b;
            // Handled on the server thread, as the module belongs to its tick
            sender.field_71133_b.func_152344_a(() -> {
                Entity entity = sender.field_70170_p.func_73045_a(message.entityId);
                // The id is looked up only in the sender's own world, so an id from another world
                // finds nothing and the message is dropped.
                if (entity == null) {
                    return;
                }
                if (entity instanceof BoatEntity) {
                    ShipModModule shipModModule = ((BoatEntity) entity).getModuleByType(ShipModModule.class);
                    if (shipModModule == null) return;
                    // A health change is the damage of a cannon ball that the ship the sender rides
                    // has fired and that has ended, counted once for each ball
                    Entity ridden = sender.func_184187_bx();
                    ShipModModule shooter = ridden instanceof BoatEntity ? ((BoatEntity<?>) ridden).getModuleByType(ShipModModule.class) : null;
                    // A ball matches when field_70128_L is set and getDamageToDeal equals the
                    // negated health. For example, a ball dealing 5 matches a health of -5, and
                    // 100 health becomes 95. removeIf removes every matching ball, but health
                    // changes only once per message.
                    if (message.health != -1 && shooter != null && shooter.spawnedCannonBalls.removeIf(ball -> ball.field_70128_L && ball.getDamageToDeal() == -message.health)) {
                        shipModModule.getHealth().set(shipModModule.getHealth().get() + message.health);
                        System.out.println(shipModModule.getHealth());
                    }
                    // Only the ship's owner may set its dispawn flag
                    if (message.isBeingDispawned != -1 && sender.getPersistentID().equals(shipModModule.tmpOwnerId)) {
                        // Any flag byte other than 1 clears the flag.
                        shipModModule.isBeingDispawned().set(message.isBeingDispawned == 1);
                    }
                }
            });
            // Returning null means no reply is sent.
            return null;
        }
    }

}
