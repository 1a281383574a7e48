/*
 * Client request from a ship's driver to fire one side of cannons. On the server thread, the
 * handler checks that the sender sits in the driver seat of the named boat and that the boat has a
 * ShipModModule. It picks the left or right side from where the driver looks relative to the hull
 * and, if that side is ready, spawns one CannonBallEntity per cannon position, stopping if a ball
 * would start inside any zone. Each ball is added to spawnedCannonBalls, which MessageKillEntity
 * checks, the side is marked fired, and a later task sends MessageApplyPhysics to all clients and
 * sets the same velocity on the server ball. The Vector3f pool opened here is closed in the
 * finally block on every return.
 */
package fr.normevik.shipmod.network;

import com.jme3.math.Matrix3f;
import com.jme3.math.Vector3f;

import fr.dynamx.common.entities.vehicles.BoatEntity;
import fr.dynamx.utils.DynamXUtils;
import fr.dynamx.utils.maths.DynamXGeometry;
import fr.dynamx.utils.optimization.Vector3fPool;
import fr.normevik.shipmod.CannonBallEntity;
import fr.normevik.shipmod.CannonsSide;
import fr.normevik.shipmod.ShipModAddon;
import fr.normevik.shipmod.ShipModModule;
import fr.normevik.shipmod.zones.ZoneData;
import fr.normevik.shipmod.zones.ZoneWorldSave;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageSpawnCannonBall implements IMessage {
    private int driverId;
    /**
     * Resolved in the sender's world; an id that is not a BoatEntity ends the request.
     */
    private int boatId;

    public MessageSpawnCannonBall() {
    }

    public MessageSpawnCannonBall(int driverId, int boatId) {
        this.driverId = driverId;
        this.boatId = boatId;
    }


    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(driverId);
        buf.writeInt(boatId);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        driverId = buf.readInt();
        boatId = buf.readInt();
    }


    public static class ServerHandler implements IMessageHandler<MessageSpawnCannonBall, IMessage> {

        @Override
        public IMessage onMessage(final MessageSpawnCannonBall message, MessageContext ctx) {
            // Handled on the server thread, as the ball and the module's list belong to its tick
            ctx.getServerHandler().field_147369_b.field_71133_b.func_152344_a(() -> {
                Vector3fPool.openPool();
                try {
                    World world = ctx.getServerHandler().field_147369_b.field_70170_p;

                    EntityPlayer driverEntity = ctx.getServerHandler().field_147369_b;
                    Entity namedEntity = world.func_73045_a(message.boatId);
                    BoatEntity<?> boatEntity = namedEntity instanceof BoatEntity ? (BoatEntity<?>) namedEntity : null;
                    if (driverEntity == null || boatEntity == null) return;

                    ShipModModule shipModModule = boatEntity.getModuleByType(ShipModModule.class);
                    if (shipModModule == null) return;

                    // Only the seat flagged as driver may fire; a passenger, or a player not
                    // seated on this boat, is ignored.
                    if (boatEntity.getSeats().getRidingSeat(driverEntity) == null || !boatEntity.getSeats().getRidingSeat(driverEntity).isDriver()) return;

                    //Determine whether the driver is looking left or right
                    Vector3f look = DynamXUtils.toVector3f(driverEntity.func_70040_Z());
                    Matrix3f rotMatrix = new Matrix3f();
                    rotMatrix.set(boatEntity.physicsRotation);

                    // Column 0 of the boat's rotation matrix is its local X axis in world space;
                    // rotRight is that axis, and rotLeft negates its X and Z while keeping Y.
                    float dirX = rotMatrix.get(0, 0);
                    float dirY = rotMatrix.get(1, 0);
                    float dirZ = rotMatrix.get(2, 0);

                    final Vector3f rotLeft = new Vector3f(-dirX, dirY, -dirZ);
                    final Vector3f rotRight = new Vector3f(dirX, dirY, dirZ);
                    final float dot = look.dot(rotLeft);

                    // With a look vector of (1,0,0) and a boat axis of (1,0,0), rotLeft is
                    // (-1,0,-0) and the dot product is -1, so RIGHT is chosen and the balls fly
                    // along (1,0,0).
                    CannonsSide.CannonSide shootingSide = (dot < 0) ? CannonsSide.CannonSide.RIGHT : CannonsSide.CannonSide.LEFT;
                    // A side with no cannons is absent from the map, and looking that way fires
                    // nothing.
                    if (!shipModModule.cannonsSide.containsKey(shootingSide))
                        return;

                    CannonsSide cannonsSide = shipModModule.cannonsSide.get(shootingSide);
                    if(!cannonsSide.isReadyToShoot()) return;
                    //Spawn the cannonball
                    for (Vector3f cannonPos : cannonsSide.getCannonsPos()) {
                        // Cannon positions are local to the boat; each is rotated by the boat's
                        // physics rotation and added to the boat's vector to get the ball's start
                        // point.
                        Vector3f rotPos = DynamXGeometry.rotateVectorByQuaternion(cannonPos, boatEntity.physicsRotation);
                        final Vector3f ballPos = DynamXUtils.toVector3f(boatEntity.func_174791_d()).add(rotPos);

                        for (ZoneData value : ZoneWorldSave.zones.values()) {
                            if(value.getZone().func_72318_a(new Vec3d(ballPos.x, ballPos.y, ballPos.z))) {
                                // Balls already spawned for earlier cannons in this loop stay in
                                // the world; the finally block still closes the pool.
                                driverEntity.func_145747_a(new TextComponentString("§cYou can't shoot in this zone"));
                                return;
                            }
                        }

                        // The driver's field_70177_z is reduced modulo 360 with Java's sign rules,
                        // so 370 becomes 10 and -10 stays -10.
                        final CannonBallEntity<?> cannonBallEntity = new CannonBallEntity<>(driverEntity.field_70170_p, ballPos, driverEntity.field_70177_z % 360, shipModModule.getDamage());
                        driverEntity.field_70170_p.func_72838_d(cannonBallEntity);
                        shipModModule.spawnedCannonBalls.add(cannonBallEntity);
                        // markAsFired runs once for each ball, not once per volley.
                        cannonsSide.markAsFired();
                        // This is queued as a separate server task, so it runs after the current
                        // task has finished its loop and closed its pool.
                        ctx.getServerHandler().field_147369_b.field_71133_b.func_152344_a(() -> {
                            // It uses the dot product captured earlier, so the direction always
                            // matches the side that was chosen.
                            Vector3f direction = dot < 0 ? rotRight : rotLeft;
                            int shootPower = shipModModule.shipModInfo.getShootPower();
                            ShipModAddon.getNETWORK().sendToAll(new MessageApplyPhysics(cannonBallEntity.func_145782_y(), driverEntity.func_145782_y(), direction, shootPower));
                            cannonBallEntity.setPhysicsInitCallback((entity, physicsHandler) -> {
                                // The server ball ignores the firing boat's collision, as the
                                // client callback does for the driver's mount.
                                physicsHandler.getCollisionObject().addToIgnoreList(boatEntity.physicsHandler.getCollisionObject());
                                physicsHandler.setLinearVelocity(direction.mult(shootPower));
                            });
                        });
                    }
                } finally {
                    Vector3fPool.closePool();
                }
            });
            return null;
        }
    }
}
