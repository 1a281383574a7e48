/*
 * Client request to place one of the player's stashed boats on the block they are looking at. The
 * server handler requires the ray trace to hit a block that passes the material check. It then
 * spawns a BoatEntity of the named pack type there, with the given angle and texture, and leaves
 * the stash bookkeeping to the boat's init callback, which runs once the boat's modules exist.
 * That callback either removes the boat again, when there is no stash entry or a respawn wait is
 * still running, or it sets the boat's health, takes the ShipData out of the stash, sets the
 * temporary owner, and sends the new stash to the client through MessageUpdateCapability.
 */
package fr.normevik.shipmod.network;

import com.jme3.math.Vector3f;

import fr.dynamx.common.entities.vehicles.BoatEntity;
import fr.dynamx.utils.DynamXUtils;
import fr.dynamx.utils.optimization.Vector3fPool;
import fr.normevik.shipmod.ShipModAddon;
import fr.normevik.shipmod.ShipModModule;
import fr.normevik.shipmod.capability.CapabilityProvider;
import fr.normevik.shipmod.capability.PlayerStashCapability;
import fr.normevik.shipmod.capability.ShipData;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageSpawnBoat implements IMessage {
    private int entityId;
    private String boatName;
    private float spawnAngle;
    /**
     * Passed straight to the BoatEntity constructor.
     */
    private int textureId;

    public MessageSpawnBoat() {
    }

    /**
     * The order is int, string, float, int, and fromBytes must read in the same order.
     */
    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(entityId);
        ByteBufUtils.writeUTF8String(buf, boatName);
        buf.writeFloat(spawnAngle);
        buf.writeInt(textureId);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        entityId = buf.readInt();
        boatName = ByteBufUtils.readUTF8String(buf);
        spawnAngle = buf.readFloat();
        textureId = buf.readInt();
    }

    public MessageSpawnBoat(int entityId, String boatName, float spawnAngle, int textureId) {
        this.entityId = entityId;
        this.boatName = boatName;
        this.spawnAngle = spawnAngle;
        this.textureId = textureId;
    }

    public static class ServerHandler implements IMessageHandler<MessageSpawnBoat, IMessage> {

        @Override
        public IMessage onMessage(final MessageSpawnBoat message, MessageContext ctx) {
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            if (player == null) return null;

            // Handled on the server thread, as the boat and the stash belong to its tick
            player.field_71133_b.func_152344_a(() -> {
                RayTraceResult mouseOver = DynamXUtils.getMouseOver(player, 1f);

                // The same warning is reused for each of the three rejections below.
                TextComponentString textComponents = new TextComponentString(TextFormatting.RED + "You have to look at a water source to spawn your boat");
                if (mouseOver == null) {
                    player.func_145747_a(textComponents);
                    return;
                } else if (mouseOver.field_72313_a != RayTraceResult.Type.BLOCK) {
                    player.func_145747_a(textComponents);
                    return;
                }
                BlockPos blockPos = mouseOver.func_178782_a();
                // The hit block is checked next; if it fails, the player gets the same warning and
                // no boat is created.
                if (!player.field_70170_p.func_180495_p(blockPos).func_185904_a().func_76224_d()) {
                    player.func_145747_a(textComponents);
                    return;
                }

                //Spawn boat
                Vector3fPool.openPool();
                // The boat is placed at the block's integer coordinates, not at the exact hit
                // point.
                Vector3f hitVec = DynamXUtils.toVector3f(blockPos);
                BoatEntity<?> boatEntity = new BoatEntity<>(message.boatName, player.field_70170_p, hitVec, message.spawnAngle, message.textureId);
                // The boat enters the world before any stash check, so the callback's failure
                // paths have to remove it.
                player.field_70170_p.func_72838_d(boatEntity);

                PlayerStashCapability playerStashCapability = player.getCapability(CapabilityProvider.MAIN, null);
                if (playerStashCapability == null) {
                    Vector3fPool.closePool();
                    return;
                }
                Vector3fPool.closePool();
                // The callback runs later, once the boat's modules exist, and uses the stash
                // capability captured here.
                boatEntity.setInitCallback((modularEntity, modules) -> {
                    // The spawned boat's own pack info selects the stash entry; a boat the player
                    // has no entry for is removed at once.
                    ShipData shipData = playerStashCapability.getPlayerStash().getPlayerBoatFromInfo(boatEntity.getPackInfo());
                    if (shipData == null) {
                        boatEntity.func_70106_y();
                        return;
                    }
                    ShipModModule shipModModule = modularEntity.getModuleByType(ShipModModule.class);
                    if (shipModModule == null) return;
                    if (shipData.shouldWaitToRespawn) {
                        // The remaining ticks are divided by 20 to give seconds: with
                        // maxRespawnTime 6000 and respawnTimer 1500, 4500 ticks is 225 s, shown as
                        // 3 mins and 45 secs.
                        int secondsMax = (shipData.maxRespawnTime - shipData.respawnTimer) / 20;
                        int respawnMinutes = secondsMax / 60;
                        int respawnSeconds = secondsMax - (respawnMinutes * 60);
                        // Under one minute, only the seconds are shown.
                        if (respawnMinutes != 0)
                            player.func_145747_a(new TextComponentString(TextFormatting.RED + "You can't spawn this boat right now. You still have to wait " + respawnMinutes + " mins and " + respawnSeconds + " secs"));
                        else
                            player.func_145747_a(new TextComponentString(TextFormatting.RED + "You can't spawn this boat right now. You still have to wait " + respawnSeconds + " secs"));
                        boatEntity.func_70106_y();
                        return;
                    }

                    // After a KILL, health is maxHealth times hpRespawn percent, so 200 with 25
                    // gives 50; otherwise the stored last health is used, and -1 keeps the
                    // module's own value.
                    if (shipData.getDispawnCause() == ShipData.EnumDispawnCauses.KILL)
                        shipModModule.getHealth().set((shipModModule.getMaxHealth() * shipModModule.shipModInfo.getHpRespawn()) / 100f);
                    else if (shipData.getLastHealth() != -1)
                        shipModModule.getHealth().set(shipData.getLastHealth());

                    // The stash entry is linked to this boat's persistent id before it is marked
                    // as taken out.
                    shipData.setEntityIn(boatEntity.getPersistentID());
                    playerStashCapability.getPlayerStash().takeBoatOut(shipData);
                    shipModModule.tmpOwnerId = player.getPersistentID();
                    shipModModule.isBeingSpawned().set(true);
                    shipModModule.setTmpOwner(player);
                    // Sent last, so the client copy shows the stash after takeBoatOut.
                    ShipModAddon.getNETWORK().sendTo(new MessageUpdateCapability(playerStashCapability), player);
                });
            });

            return null;
        }
    }
}
