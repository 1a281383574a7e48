/*
 * Holds the per-ship state for one boat entity (health, damage, speed, shoot cooldown, temporary
 * owner and cannon sides) and drives it from updateEntity each tick. A spawn and a dispawn fade
 * each run for MAX_FADE_TIME ticks through the synchronized flags, and the dispawn fade ends by
 * calling func_70106_y on the boat when field_72995_K is false. onSetDead writes the result back
 * into the owner's PlayerStashCapability: it marks the matching ShipData as not spawned, records
 * cause and last health, and sends the updated capability to that player. Health and the two fade
 * flags are EntityVariables synchronized from server to clients, and writeToNBT/readFromNBT
 * persist them with the plain fields.
 */
package fr.normevik.shipmod;

import com.jme3.bullet.objects.PhysicsRigidBody;

import fr.dynamx.api.entities.modules.IPhysicsModule;
import fr.dynamx.api.entities.modules.IVehicleController;
import fr.dynamx.api.network.sync.EntityVariable;
import fr.dynamx.api.network.sync.SynchronizationRules;
import fr.dynamx.api.network.sync.SynchronizedEntityVariable;
import fr.dynamx.common.entities.vehicles.BoatEntity;
import fr.dynamx.common.physics.entities.BoatPhysicsHandler;
import fr.normevik.shipmod.capability.CapabilityProvider;
import fr.normevik.shipmod.capability.PlayerStashCapability;
import fr.normevik.shipmod.capability.ShipData;
import fr.normevik.shipmod.network.MessageUpdateCapability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

/**
 * The ShipModModule class is used to store data specific to each ship entity.
 * It is also used to update the ship entity's behavior and manage interactions with it.
 * This class uses Dynamx API to manage the ship entity's behavior.
 */
@SynchronizedEntityVariable.SynchronizedPhysicsModule(modid = ShipModAddon.ID)
public class ShipModModule implements IPhysicsModule<BoatPhysicsHandler<BoatEntity<?>>>, IPhysicsModule.IEntityUpdateListener {
    /**
     * The boat this module belongs to; its world is used for the side checks and for the owner
     * lookup.
     */
    private final BoatEntity<?> boatEntity;
    /**
     * Cannon balls fired by this ship; onSetDead calls func_70106_y on each one whose
     * field_70128_L is false.
     */
    public final List<CannonBallEntity<?>> spawnedCannonBalls = new ArrayList<>();
    public ShipModInfo shipModInfo;

    /**
     * One cannon group per side; each group's timer is advanced once per tick in updateEntity
     * using the current shootCooldown.
     */
    public final Map<CannonsSide.CannonSide, CannonsSide> cannonsSide = new HashMap<>();

    /**
     * Resolved player for tmpOwnerId; updateEntity keeps the two in step, looking the player up
     * from the ID or copying the ID from a player that was set directly.
     */
    private EntityPlayer tmpOwner;
    public UUID tmpOwnerId;
    @SynchronizedEntityVariable(name = "ship_health")
    private final EntityVariable<Float> health = new EntityVariable<>(SynchronizationRules.SERVER_TO_CLIENTS, 0F);
    private float speed;
    private float damage;
    private int shootCooldown;

    @SynchronizedEntityVariable(name = "ship_being_spawned")
    private final EntityVariable<Boolean> isBeingSpawned = new EntityVariable<>(SynchronizationRules.SERVER_TO_CLIENTS, false);

    @SynchronizedEntityVariable(name = "ship_being_dispawned")
    private final EntityVariable<Boolean> isBeingDispawned = new EntityVariable<>(SynchronizationRules.SERVER_TO_CLIENTS, false);

    public static final int MAX_FADE_TIME = 100;
    /**
     * Spawn fade counter, counted up from 1.
     */
    public int timer = 1;
    /**
     * Dispawn fade counter, counted down from MAX_FADE_TIME.
     */
    public int timerDispawn = MAX_FADE_TIME;
    /**
     * Why the ship is being removed; a null value is recorded as KILL in onSetDead and is also
     * treated as a destruction that sends the respawn message.
     */
    private ShipData.EnumDispawnCauses tmpCause;

    /**
     * A new ship starts at full health with the pack's damage and cooldown; speed stays 0 until
     * set or read from NBT.
     */
    public ShipModModule(BoatEntity<?> boatEntity, ShipModInfo shipModInfo) {
        this.boatEntity = boatEntity;
        this.shipModInfo =  shipModInfo;
        this.health.set(shipModInfo.getMaxHealth());
        this.damage = shipModInfo.getMaxDamage();
        this.shootCooldown = shipModInfo.getShootCooldown();
    }

    @Nullable
    @Override
        public IVehicleController createNewController() {
        return new ShipController(boatEntity, boatEntity.getPropeller(), this);
    }

    @Override
    public void updateEntity() {
        // Post-increment from 1 means the check passes when timer already reads 100, so the spawn
        // flag clears on the 100th tick and the counter resets for the next spawn.
        if (isBeingSpawned.get()) {
            if (timer++ >= MAX_FADE_TIME) {
                isBeingSpawned.set(false);
                timer = 1;
            }
        }
        if (isBeingDispawned.get()) {
            // Post-decrement from 100 passes when the value read is 1, so removal happens on the
            // 100th tick of the fade; the counter is reset first so a later fade starts full
            // again.
            if (timerDispawn-- <= 1) {
                isBeingDispawned.set(false);
                timerDispawn = MAX_FADE_TIME;
                if (!boatEntity.field_70170_p.field_72995_K) {
                    boatEntity.func_70106_y();
                }
            }
        }
        // The ID alone survives NBT, so after loading the player is searched for on every tick
        // until found.
        if (tmpOwnerId != null && tmpOwner == null) {
            findTmpOwnerPlayer();
        } else if (tmpOwnerId == null && tmpOwner != null) {
            tmpOwnerId = tmpOwner.getPersistentID();
        }
        cannonsSide.forEach((key, value) -> value.updateTimer(shootCooldown));

        // Negative health is pulled back to 0 and the zero case is handled on the following tick.
        if (health.get() < 0F)
            health.set(0F);
        else if (health.get() == 0F) {
            // While health is 0 this runs every tick, so the client-side mass grows by a tenth
            // each tick, e.g. 1000 then 1100 then 1210, until the fade removes the boat.
            if (boatEntity.field_70170_p.field_72995_K) {
                PhysicsRigidBody collisionObject = boatEntity.physicsHandler.getCollisionObject();
                collisionObject.setMass(collisionObject.getMass() + (collisionObject.getMass() / 10F));
            }
            isBeingDispawned.set(true);
        }
    }


    /**
     * Starts the dispawn fade with a chosen cause instead of waiting for health to reach 0; the
     * removal itself happens later in updateEntity.
     */
    public void killAndGetIn(ShipData.EnumDispawnCauses cause) {
        this.tmpCause = cause;
        isBeingDispawned.set(true);
    }

    /**
     * Only acts when field_72995_K is false, and quietly does nothing if the owner is not in the
     * world, has no stash capability, or has no stash entry whose entity ID is this boat's.
     */
    public void onSetDead() {
        if (!boatEntity.field_70170_p.field_72995_K) {
            if (findTmpOwnerPlayer() == null)
                return;
            PlayerStashCapability capability = tmpOwner.getCapability(CapabilityProvider.MAIN, null);
            if (capability == null)
                return;
            ShipData shipData = capability.getPlayerStash().getPlayerBoatFromEntityId(boatEntity.getPersistentID());
            if (shipData == null)
                return;
            if (tmpCause != ShipData.EnumDispawnCauses.GUI_DISPAWN) {
                // Splits the respawn time in seconds, e.g. 150 gives 2 mins and 30 secs, 120 gives
                // just 2 mins and 45 gives just 45 secs.
                int respawnMinutes = shipModInfo.getRespawnTime() / 60;
                int respawnSeconds = shipModInfo.getRespawnTime() - respawnMinutes * 60;

                String timeStr = "";
                if (respawnMinutes != 0 && respawnSeconds != 0)
                    timeStr = respawnMinutes + " mins and " + respawnSeconds + " secs";
                else if (respawnMinutes != 0)
                    timeStr = respawnMinutes + " mins";
                else if (respawnSeconds != 0)
                    timeStr = respawnSeconds + " secs";

                tmpOwner.func_145747_a(new TextComponentString(TextFormatting.GOLD + "Your '" + shipData.getBoatInfo().getDefaultName() + "' has been destroyed ! You'll be able to respawn it in " + timeStr));
                // Set only for destructions; a GUI dispawn lets the ship be respawned without
                // waiting.
                shipData.shouldWaitToRespawn = true;
            }
            capability.getPlayerStash().getBoatIn(shipData, tmpCause == null ? ShipData.EnumDispawnCauses.KILL : tmpCause);
            shipData.setLastHealth(health.get());
            shipData.shouldDispawn(false);
            shipData.tmpBoat = null;
            // The cast needs tmpOwner to be a server player, which holds on this branch.
            ShipModAddon.getNETWORK().sendTo(new MessageUpdateCapability(capability), (EntityPlayerMP) tmpOwner);
            spawnedCannonBalls.forEach(cannonBallEntity -> {
                if (cannonBallEntity != null && !cannonBallEntity.field_70128_L) {
                    cannonBallEntity.func_70106_y();
                }
            });
        }
    }

    public String getShipName() {
        if (boatEntity == null || boatEntity.getPackInfo() == null) return "";
        return boatEntity.getPackInfo().getDefaultName();
    }

    /**
     * The owner is stored only by ID; the player object is found again after loading.
     */
    public void writeToNBT(NBTTagCompound tag) {
        if (tmpOwnerId != null) tag.func_186854_a("OwnerId", tmpOwnerId);
        tag.func_74776_a("Health", health.get());
        tag.func_74776_a("Damage", damage);
        tag.func_74776_a("Speed", speed);
        tag.func_74757_a("Spawn", isBeingSpawned.get());
        tag.func_74757_a("Dispawn", isBeingDispawned.get());
        // Saved as the enum ordinal, so reordering ShipData.EnumDispawnCauses changes which cause
        // a saved ship reads back.
        if (tmpCause != null)
            tag.func_74768_a("TmpCause", tmpCause.ordinal());
    }

    public void readFromNBT(NBTTagCompound tag) {
        if (tag.func_186857_a("OwnerId") != null) tmpOwnerId = tag.func_186857_a("OwnerId");
        health.set(tag.func_74760_g("Health"));
        damage = tag.func_74760_g("Damage");
        speed = tag.func_74760_g("Speed");
        isBeingSpawned.set(tag.func_74767_n("Spawn"));
        isBeingDispawned.set(tag.func_74767_n("Dispawn"));
        // Only restored when present, so a ship saved with no cause keeps whatever cause this
        // module already had.
        if (tag.func_74764_b("TmpCause")) {
            tmpCause = ShipData.EnumDispawnCauses.values()[tag.func_74762_e("TmpCause")];
        }
    }

    public float getMaxHealth() {
        return this.shipModInfo.getMaxHealth();
    }

    /**
     * All-or-nothing: with max 100 and health 95, adding 10 returns false and leaves health at 95
     * rather than capping it.
     */
    public boolean addHealth(float health) {
        if (this.health.get() + health <= this.shipModInfo.getMaxHealth()) {
            this.health.set(this.health.get() + health);
            return true;
        }
        return false;
    }

    /**
     * A removal that would go below zero leaves zero, e.g. health 5 hit for 10 goes to 0.
     */
    public void removeHealth(float health) {
        if (this.health.get() - health >= 0F) {
            this.health.set(this.health.get() - health);
            return;
        }
        this.health.set(0F);
    }

    /**
     * Scans the boat world's field_72996_f for the first entity whose persistent ID equals
     * tmpOwnerId and stores it in tmpOwner, which becomes null when no match is found.
     */
    private EntityPlayer findTmpOwnerPlayer() {
        tmpOwner = (EntityPlayer) boatEntity.field_70170_p.field_72996_f.stream().filter(entity -> entity.getPersistentID().equals(tmpOwnerId)).findFirst().orElse(null);
        return tmpOwner;
    }

    public EntityPlayer getTmpOwner() {
        return tmpOwner;
    }

    public void setTmpOwner(EntityPlayer tmpOwner) {
        this.tmpOwner = tmpOwner;
    }

    public EntityVariable<Float> getHealth() {
        return health;
    }

    public float getSpeed() {
        return this.speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getDamage() {
        return this.damage;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public int getShootCooldown() {
        return this.shootCooldown;
    }

    public void setShootCooldown(int shootCooldown) {
        this.shootCooldown = shootCooldown;
    }

    public EntityVariable<Boolean> isBeingSpawned() {
        return isBeingSpawned;
    }

    public EntityVariable<Boolean> isBeingDispawned() {
        return isBeingDispawned;
    }
}
