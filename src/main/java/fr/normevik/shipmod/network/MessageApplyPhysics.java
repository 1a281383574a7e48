/*
 * Carries a fired cannon ball's entity id, its driver's entity id, a direction and an integer
 * shoot power from the server to clients, where the ball's launch velocity is set once its physics
 * starts. toBytes and fromBytes handle the three ints and then the vector in the same order, so
 * the two methods must change together. ClientHandler defers the work to the client thread and
 * resolves both ids in the local player's world. It then registers a physics init callback on the
 * ball instead of touching the ball's physics directly.
 */
package fr.normevik.shipmod.network;

import com.jme3.math.Vector3f;

import fr.dynamx.common.entities.vehicles.BoatEntity;
import fr.dynamx.utils.DynamXUtils;
import fr.dynamx.utils.optimization.Vector3fPool;
import fr.normevik.shipmod.CannonBallEntity;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageApplyPhysics implements IMessage {
    private int ballId;
    private int driverId;
    private int shootPower;
    /**
     * Not normalised here: the velocity is direction times shootPower, so (1,0,0) with power 30
     * gives (30,0,0).
     */
    private Vector3f direction;

    /**
     * The no-argument constructor leaves every field unset until fromBytes fills them on the
     * receiving side.
     */
    public MessageApplyPhysics() {
    }

    public MessageApplyPhysics(int ballId, int driverId, Vector3f direction, int shootPower) {
        this.ballId = ballId;
        this.driverId = driverId;
        this.direction = direction;
        this.shootPower = shootPower;

    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(ballId);
        buf.writeInt(driverId);
        buf.writeInt(shootPower);
        DynamXUtils.writeVector3f(buf, direction);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        ballId = buf.readInt();
        driverId = buf.readInt();
        shootPower = buf.readInt();
        direction = DynamXUtils.readVector3f(buf);
    }

    public static class ClientHandler implements IMessageHandler<MessageApplyPhysics, IMessage> {

        @Override
        public IMessage onMessage(final MessageApplyPhysics message, MessageContext ctx) {
            // Handled on the client thread, as the ball belongs to its tick
            Minecraft.func_71410_x().func_152344_a(() -> {
                Vector3fPool.openPool();
                // Either lookup can be null when the client does not know that id yet; the
                // callback is then never set and the ball keeps its default motion.
                CannonBallEntity<?> cannonBallEntity = (CannonBallEntity<?>) Minecraft.func_71410_x().field_71439_g.field_70170_p.func_73045_a(message.ballId);
                EntityPlayer driverEntity = (EntityPlayer) Minecraft.func_71410_x().field_71439_g.field_70170_p.func_73045_a(message.driverId);
                if (cannonBallEntity != null && driverEntity != null) {
                    Vector3fPool.openPool();
                    // The driver's mount is read now and captured by the callback, which runs
                    // later when the ball's physics is created.
                    Entity ridingEntity = driverEntity.func_184187_bx();
                    cannonBallEntity.setPhysicsInitCallback((modularEntity, physicsHandler) -> {
                        if(ridingEntity != null) {
                            // The mount is cast to BoatEntity so that the ball's collision object
                            // ignores the hull it is fired from.
                            physicsHandler.getCollisionObject().addToIgnoreList(((BoatEntity<?>) ridingEntity).physicsHandler.getCollisionObject());
                        }
                        physicsHandler.setLinearVelocity(message.direction.mult(message.shootPower));
                    });
                    Vector3fPool.closePool();
                }
                Vector3fPool.closePool();
            });
            // No reply message is sent.
            return null;
        }
    }
}
