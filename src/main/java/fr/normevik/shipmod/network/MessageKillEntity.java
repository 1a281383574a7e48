/*
 * Client request to detonate a cannon ball: the server creates an explosion at the ball's physics
 * position and then removes the ball. The target must be a CannonBallEntity held in
 * spawnedCannonBalls of the ShipModModule on the boat the sender is riding. As a result, a client
 * can only detonate balls fired from the ship it currently rides. The shouldDamage flag is passed
 * through unchanged as the explosion call's last argument.
 */
package fr.normevik.shipmod.network;

import com.jme3.math.Vector3f;

import fr.dynamx.common.entities.vehicles.BoatEntity;
import fr.normevik.shipmod.CannonBallEntity;
import fr.normevik.shipmod.ShipModModule;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageKillEntity implements IMessage {
    private int entityId;
    /**
     * Forwarded as the final boolean of the explosion call.
     */
    private boolean shouldDamage;

    public MessageKillEntity() {
    }

    public MessageKillEntity(int entityId, boolean shouldDamage) {
        this.entityId = entityId;
        this.shouldDamage = shouldDamage;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeBoolean(shouldDamage);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        entityId = buf.readInt();
        shouldDamage = buf.readBoolean();
    }

    public static class ServerHandler implements IMessageHandler<MessageKillEntity, IMessage> {

        @Override
        public IMessage onMessage(final MessageKillEntity message, MessageContext ctx) {
            final EntityPlayerMP sender = ctx.getServerHandler().field_147369_b;
            // Handled on the server thread, as the explosion and the removal belong to its tick
            sender.field_71133_b.func_152344_a(() -> {
                final Entity entity = sender.field_70170_p.func_73045_a(message.entityId);
                if (entity == null) return;

                // Only a cannon ball that the ship the sender rides has fired
                Entity ridden = sender.func_184187_bx();
                // shooter is null when the sender rides nothing, rides something other than a
                // BoatEntity, or rides a boat without the module; the check below then fails and
                // nothing happens.
                ShipModModule shooter = ridden instanceof BoatEntity ? ((BoatEntity<?>) ridden).getModuleByType(ShipModModule.class) : null;
                if (entity instanceof CannonBallEntity<?> && shooter != null && shooter.spawnedCannonBalls.contains(entity)) {
                    CannonBallEntity<?> cannonBallEntity = (CannonBallEntity<?>) entity;
                    Vector3f cannonBallPos = cannonBallEntity.physicsPosition;
                    // Strength is the ball's damage divided by 5, so a damage of 20 gives an
                    // explosion of strength 4.0.
                    cannonBallEntity.field_70170_p.func_72876_a(cannonBallEntity, cannonBallPos.x, cannonBallPos.y, cannonBallPos.z, cannonBallEntity.getDamageToDeal() / 5f, message.shouldDamage);
                    // The ball is removed only after the explosion, which uses it as the exploding
                    // entity.
                    entity.func_70106_y();
                }
            });
            return null;
        }
    }
}
