/*
 * Holds one ship in a player's stash: its owner and boat entity ids, the vehicle info, whether it
 * is out, why it was last removed, and a respawn cooldown. `update` is meant to be called
 * repeatedly. It finds and caches the owner and boat entities by id and copies the respawn time
 * from the boat's ShipModModule. On the server, it removes the boat through that module when the
 * owner is 150 blocks or more away, and it counts the cooldown down. The record goes over the
 * network with `toBytes`/`fromBytes` and into saves with `toNBT`/`fromNBT`; each pair must agree
 * on field order or keys.
 */
package fr.normevik.shipmod.capability;

import fr.dynamx.common.contentpack.DynamXObjectLoaders;
import fr.dynamx.common.contentpack.type.vehicle.ModularVehicleInfo;
import fr.dynamx.common.entities.vehicles.BoatEntity;
import fr.normevik.shipmod.ShipModModule;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;

public class ShipData {

    private UUID owner;
    /**
     * Also the identity of the record: `equals` and `hashCode` use only this field, so two records
     * for the same vehicle type compare equal whatever their owner or state.
     */
    private final ModularVehicleInfo boatInfo;
    private UUID entityIn;
    private boolean isSpawned;
    private EnumDispawnCauses dispawnCause = EnumDispawnCauses.NONE;
    /**
     * While true, the cooldown in `update` runs; `update` clears it once `respawnTimer` passes
     * `maxRespawnTime`.
     */
    public boolean shouldWaitToRespawn;
    /**
     * Not written by `toBytes` or `toNBT`, so a deserialized record restarts the cooldown from 0.
     */
    public int respawnTimer;
    public int maxRespawnTime;
    /**
     * Cached entity for `entityIn`, filled lazily by `update`; not serialized.
     */
    @Nullable
    public BoatEntity<?> tmpBoat;
    @Nullable
    public EntityPlayer tmpOwner;
    /**
     * Starts at -1 and is saved only in NBT, not in the network form.
     */
    private float lastHealth = -1;
    private boolean shouldDispawn;
    /**
     * Not included in either serialized form or in the twelve-argument constructor.
     */
    public final List<UUID> playersWhitelist = new ArrayList<>();

    //CTORS
    public ShipData(UUID owner, ModularVehicleInfo boatInfo, UUID entityIn, boolean isSpawned, EnumDispawnCauses dispawnCause, boolean shouldWaitToRespawn, int maxRespawnTime) {
        this.owner = owner;
        this.boatInfo = boatInfo;
        this.entityIn = entityIn;
        this.isSpawned = isSpawned;
        this.dispawnCause = dispawnCause;
        this.shouldWaitToRespawn = shouldWaitToRespawn;
        this.maxRespawnTime = maxRespawnTime;
    }

    /**
     * Leaves owner, entity id and tmp references null, the cause NONE and the counters 0.
     */
    public ShipData(ModularVehicleInfo boatInfo) {
        this.boatInfo = boatInfo;
    }

    /**
     * Once an entity is resolved, it stays cached and is not looked up again here. The module is
     * fetched again for each use, and the respawn-time copy is skipped when the boat has none.
     */
    public void update(World world) {
        if (tmpOwner == null && owner != null) {
            tmpOwner = getEntityFromUUID(world, owner);
        }
        if (tmpBoat == null && entityIn != null) {
            tmpBoat = getEntityFromUUID(world, entityIn);
        }
        if (tmpBoat != null) {
            if (tmpBoat.getModuleByType(ShipModModule.class) != null) {
                int infoRespawnTime = tmpBoat.getModuleByType(ShipModModule.class).shipModInfo.getRespawnTime();
                if (maxRespawnTime != infoRespawnTime) {
                    maxRespawnTime = infoRespawnTime;
                }
            }
        }

        // Server side: remove the ship when its owner is too far away
        if (tmpBoat != null && !tmpBoat.field_70170_p.field_72995_K && tmpOwner != null
                && tmpBoat.func_70032_d(tmpOwner) >= 150.0F) {
            ShipModModule shipModModule = tmpBoat.getModuleByType(ShipModModule.class);
            if (shipModModule != null) {
                shipModModule.killAndGetIn(EnumDispawnCauses.PLAYER_TOO_FAR);
            }
        }
        // Post-increment: with `maxRespawnTime` 3 the checks see 0, 1, 2, then 3, so the flag
        // clears on the fourth call and the timer resets to 0.
        if (shouldWaitToRespawn && respawnTimer++ >= maxRespawnTime) {
            shouldWaitToRespawn = false;
            respawnTimer = 0;
        }
    }

    // Methods
    public void toBytes(ByteBuf buf) {
        // A missing owner or boat id is sent as an empty string and read back as null.
        ByteBufUtils.writeUTF8String(buf, owner == null ? "" : owner.toString());
        ByteBufUtils.writeUTF8String(buf, boatInfo.getFullName());
        ByteBufUtils.writeUTF8String(buf, entityIn == null ? "" : entityIn.toString());

        buf.writeBoolean(isSpawned);
        // Sent as an ordinal, so reordering `EnumDispawnCauses` changes what the receiver decodes.
        buf.writeInt(dispawnCause.ordinal());
        buf.writeBoolean(shouldWaitToRespawn);
        buf.writeInt(maxRespawnTime);
    }

    /**
     * Reads in exactly the order `toBytes` writes. An ordinal outside the enum throws
     * ArrayIndexOutOfBoundsException. `lastHealth`, `shouldDispawn` and `respawnTimer` come back
     * at their defaults.
     */
    public static ShipData fromBytes(ByteBuf buf) {
        String ownerId = ByteBufUtils.readUTF8String(buf);
        UUID owner = ownerId.isEmpty() ? null : UUID.fromString(ownerId);
        // The vehicle is looked up by the full name written in `toBytes`.
        ModularVehicleInfo boatInfo = DynamXObjectLoaders.BOATS.findInfo(ByteBufUtils.readUTF8String(buf));
        String entityId = ByteBufUtils.readUTF8String(buf);
        UUID entityIn = entityId.isEmpty() ? null : UUID.fromString(entityId);

        boolean isSpawned = buf.readBoolean();
        EnumDispawnCauses dispawn = EnumDispawnCauses.values()[buf.readInt()];
        boolean shouldWaitToRespawn = buf.readBoolean();
        int maxRespawnTime = buf.readInt();

        return new ShipData(owner, boatInfo, entityIn, isSpawned, dispawn, shouldWaitToRespawn, maxRespawnTime);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShipData shipData = (ShipData) o;
        return Objects.equals(boatInfo, shipData.boatInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(boatInfo);
    }

    /**
     * Absent ids and a null vehicle info are left out of the tag; the remaining values are always
     * written.
     */
    public NBTTagCompound toNBT() {
        NBTTagCompound tagCompound = new NBTTagCompound();
        if (owner != null) {
            tagCompound.func_186854_a("OwnerId", owner);
        }
        if (entityIn != null) {
            tagCompound.func_186854_a("BoatId", entityIn);
        }
        if (boatInfo != null) {
            tagCompound.func_74778_a("BoatInfo", boatInfo.getFullName());
        }
        tagCompound.func_74757_a("isSpawned", isSpawned);
        tagCompound.func_74768_a("Dispawn", dispawnCause.ordinal());
        // The key "canBeSpawned" stores `shouldWaitToRespawn`; `fromNBT` reads it back into the
        // same field.
        tagCompound.func_74757_a("canBeSpawned", shouldWaitToRespawn);
        tagCompound.func_74768_a("MaxRespawnTime", maxRespawnTime);
        tagCompound.func_74776_a("LastHealth", lastHealth);
        tagCompound.func_74757_a("ShouldDispawn", shouldDispawn);
        return tagCompound;
    }

    /**
     * Keys are read with the same names `toNBT` writes. The boolean and number fields are read
     * without a presence check, so an absent "Dispawn" reads as 0 and maps to NONE.
     */
    public static ShipData fromNBT(NBTTagCompound tagCompound) {
        ModularVehicleInfo boatInfo = null;
        if (tagCompound.func_74764_b("BoatInfo")) {
            boatInfo = DynamXObjectLoaders.BOATS.findInfo(tagCompound.func_74779_i("BoatInfo"));
        }

        UUID owner = null;
        UUID entityIn = null;
        if (tagCompound.func_186857_a("OwnerId") != null) {
            owner = tagCompound.func_186857_a("OwnerId");
        }
        if (tagCompound.func_186857_a("BoatId") != null) {
            entityIn = tagCompound.func_186857_a("BoatId");
        }

        boolean isSpawned = tagCompound.func_74767_n("isSpawned");
        EnumDispawnCauses dispawn = EnumDispawnCauses.values()[tagCompound.func_74762_e("Dispawn")];
        boolean shouldWaitToRespawn = tagCompound.func_74767_n("canBeSpawned");
        int maxRespawnTime = tagCompound.func_74762_e("MaxRespawnTime");
        float lastHealth = tagCompound.func_74760_g("LastHealth");
        boolean shouldDispawn = tagCompound.func_74767_n("ShouldDispawn");
        ShipData shipData = new ShipData(owner, boatInfo, entityIn, isSpawned, dispawn, shouldWaitToRespawn, maxRespawnTime);
        shipData.setLastHealth(lastHealth);
        // Used only for its side effect; the returned `this` is ignored.
        shipData.shouldDispawn(shouldDispawn);
        return shipData;
    }

    /**
     * Scans the world's entity list in order and returns the first entity whose persistent id
     * equals `id`, or null. The unchecked cast means a match of the wrong type fails with
     * ClassCastException at the caller's assignment.
     */
    public static <T extends Entity> T getEntityFromUUID(World world, UUID id) {
        return (T) world.field_72996_f.stream().filter(entity -> entity.getPersistentID().equals(id)).findFirst().orElse(null);
    }

    //Getters/Setters
    public UUID getOwner() {
        return owner;
    }

    public void setOwner(UUID owner) {
        this.owner = owner;
    }

    public ModularVehicleInfo getBoatInfo() {
        return boatInfo;
    }

    public UUID getEntityIn() {
        return entityIn;
    }

    public void setEntityIn(UUID entityIn) {
        this.entityIn = entityIn;
    }

    public boolean isSpawned() {
        return isSpawned;
    }

    public void setSpawned(boolean isSpawned) {
        this.isSpawned = isSpawned;
    }

    public EnumDispawnCauses getDispawnCause() {
        return dispawnCause;
    }

    public void setDispawnCause(EnumDispawnCauses dispawnCause) {
        this.dispawnCause = dispawnCause;
    }

    public float getLastHealth() {
        return lastHealth;
    }

    public void setLastHealth(float lastHealth) {
        this.lastHealth = lastHealth;
    }

    public boolean shouldDispawn() {
        return shouldDispawn;
    }

    /**
     * Returns `this` so the setter can be chained.
     */
    public ShipData shouldDispawn(boolean shouldDispawn) {
        this.shouldDispawn = shouldDispawn;
        return this;
    }

    public enum EnumDispawnCauses {

        NONE,
        KILL,
        GUI_DISPAWN,
        PLAYER_DEATH,
        PLAYER_DISCONNECT,
        PLAYER_TOO_FAR
    }

    /**
     * Copies every field except `playersWhitelist`, including the cached entities and the respawn
     * counter, which the other constructors leave at defaults.
     */
    public ShipData(UUID owner, ModularVehicleInfo boatInfo, UUID entityIn, boolean isSpawned, EnumDispawnCauses dispawnCause, boolean shouldWaitToRespawn, int respawnTimer, int maxRespawnTime, @Nullable BoatEntity<?> tmpBoat, @Nullable EntityPlayer tmpOwner, float lastHealth, boolean shouldDispawn) {
        this.owner = owner;
        this.boatInfo = boatInfo;
        this.entityIn = entityIn;
        this.isSpawned = isSpawned;
        this.dispawnCause = dispawnCause;
        this.shouldWaitToRespawn = shouldWaitToRespawn;
        this.respawnTimer = respawnTimer;
        this.maxRespawnTime = maxRespawnTime;
        this.tmpBoat = tmpBoat;
        this.tmpOwner = tmpOwner;
        this.lastHealth = lastHealth;
        this.shouldDispawn = shouldDispawn;
    }
}
