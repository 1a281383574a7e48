/*
 * Holds the per-boat ship stats that the content pack reads from a ShipStats block on DynamX boat
 * infos. The loader fills each annotated field from its pack key. The optional keys keep the
 * defaults set here when they are absent, and the cannon arrays stay null unless given. appendTo
 * registers the instance as a sub-property of its owning ModularVehicleInfo, and the getters
 * expose the loaded values.
 */
package fr.normevik.shipmod;

import com.jme3.math.Vector3f;

import fr.dynamx.api.contentpack.object.subinfo.ISubInfoType;
import fr.dynamx.api.contentpack.object.subinfo.ISubInfoTypeOwner;
import fr.dynamx.api.contentpack.registry.DefinitionType;
import fr.dynamx.api.contentpack.registry.PackFileProperty;
import fr.dynamx.api.contentpack.registry.RegisteredSubInfoType;
import fr.dynamx.api.contentpack.registry.SubInfoTypeRegistries;
import fr.dynamx.common.contentpack.type.vehicle.ModularVehicleInfo;

import javax.annotation.Nullable;

/**
 * It is registered only in the boats registry, so it can attach only to boat infos.
 */
@RegisteredSubInfoType(name = "ShipStats", registries = {SubInfoTypeRegistries.BOATS}, strictName = false)
public class ShipModInfo implements ISubInfoType<ModularVehicleInfo> {
    private final ModularVehicleInfo owner;
    @PackFileProperty(configNames = {"HealthPoints"})
    private float maxHealth = 100.0F;
    @PackFileProperty(configNames = {"Damage"})
    private float maxDamage = 10.0F;
    @PackFileProperty(configNames = {"ShootPower"})
    private int shootPower = 10;
    @PackFileProperty(configNames = {"ShootCooldown"}, required = false)
    private int shootCooldown = 60;
    @PackFileProperty(configNames = {"HPRespawn"}, required = false)
    private int hpRespawn = 10;
    @PackFileProperty(configNames = {"RespawnTime"}, required = false)
    private int respawnTime = 300;
    // The right and left cannon positions are read as Vector3f arrays in the Blender definition
    // type; they have no initializer.
    @PackFileProperty(configNames = "RightCannons", type = DefinitionType.DynamXDefinitionTypes.VECTOR3F_ARRAY_BLENDER, required = false)
    public Vector3f[] rightCannons;

    @PackFileProperty(configNames = "LeftCannons", type = DefinitionType.DynamXDefinitionTypes.VECTOR3F_ARRAY_BLENDER, required = false)
    public Vector3f[] leftCannons;


    public ShipModInfo(ISubInfoTypeOwner<ModularVehicleInfo> owner) {
        // The owner is cast to ModularVehicleInfo once here, and getName and getPackName both
        // delegate to it.
        this.owner = (ModularVehicleInfo) owner;
    }

    @Override
    public String getName() {
        return "ShipModInfo of " + this.owner.getName();
    }

    @Override
    public String getPackName() {
        return this.owner.getPackName();
    }

    @Override
    public void appendTo(ModularVehicleInfo owner) {
        owner.addSubProperty(this);
    }

    // The constructor sets this from its argument, so it returns null only if that argument was
    // null.
    @Nullable
    @Override
    public ModularVehicleInfo getOwner() {
        return this.owner;
    }

    public float getMaxHealth() {
        return this.maxHealth;
    }

    public float getMaxDamage() {
        return this.maxDamage;
    }

    public int getShootPower() {
        return this.shootPower;
    }

    public int getShootCooldown() {
        return this.shootCooldown;
    }

    public int getHpRespawn() {
        return this.hpRespawn;
    }
    public int getRespawnTime(){
        return this.respawnTime;
    }

}
