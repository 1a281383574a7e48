// Stand-in for Minecraft's Entity, with Forge's capabilities and persistent id: position, rotation, riding, NBT.
package net.minecraft.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICommandSender {
    private static int nextEntityId;
    private int entityId = nextEntityId++;
    protected UUID entityUniqueID = UUID.randomUUID();
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70142_S, field_70137_T, field_70136_U;
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    public boolean field_70128_L;
    public int field_70173_aa;
    public float width = 0.6F;
    public float height = 1.8F;
    public boolean sneaking;
    public Entity ridingEntity;
    private final EntityDataManager dataManager = new EntityDataManager();
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();

    public Entity(World world) {
        field_70170_p = world;
        // Unlike Minecraft, no base data parameters (flags, air, name, silence, gravity) are
        // registered before entityInit.
        func_70088_a();
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities.putAll(event.getCapabilities());
    }

    /** entityInit */
    protected abstract void func_70088_a();

    /** readEntityFromNBT */
    protected abstract void func_70037_a(NBTTagCompound tag);

    /** writeEntityToNBT */
    protected abstract void func_70014_b(NBTTagCompound tag);

    /** onUpdate */
    public void func_70071_h_() {
        // Only stores the last-tick position and rotation and counts ticks; Minecraft's update
        // also handles fire, water, portals and falling.
        field_70142_S = field_70165_t;
        field_70137_T = field_70163_u;
        field_70136_U = field_70161_v;
        field_70126_B = field_70177_z;
        field_70127_C = field_70125_A;
        field_70173_aa++;
    }

    /** setDead */
    public void func_70106_y() {
        field_70128_L = true;
    }

    public int func_145782_y() {
        return entityId;
    }

    /** What a spawn packet does: the client's copy takes the server entity's id and UUID. */
    public void copyIdentity(Entity original) {
        entityId = original.entityId;
        entityUniqueID = original.entityUniqueID;
    }

    public EntityDataManager func_184212_Q() {
        return dataManager;
    }

    public Entity func_184187_bx() {
        return ridingEntity;
    }

    public void setPosition(double x, double y, double z) {
        // Also sets the last-tick position, which Minecraft's setPosition leaves alone, and stores
        // no bounding box.
        field_70165_t = field_70142_S = x;
        field_70163_u = field_70137_T = y;
        field_70161_v = field_70136_U = z;
    }

    public AxisAlignedBB func_174813_aQ() {
        // Built fresh from position and size on each call, where Minecraft returns a stored box.
        return new AxisAlignedBB(field_70165_t - width / 2, field_70163_u, field_70161_v - width / 2, field_70165_t + width / 2, field_70163_u + height, field_70161_v + width / 2);
    }

    public Vec3d func_174791_d() {
        return new Vec3d(field_70165_t, field_70163_u, field_70161_v);
    }

    /** getLookVec: the unit vector of the yaw and pitch. */
    public Vec3d func_70040_Z() {
        double yaw = Math.toRadians(-field_70177_z) - Math.PI;
        double pitch = Math.toRadians(-field_70125_A);
        return new Vec3d(Math.sin(yaw) * -Math.cos(pitch), Math.sin(pitch), Math.cos(yaw) * -Math.cos(pitch));
    }

    public float func_70032_d(Entity other) {
        double dx = field_70165_t - other.field_70165_t, dy = field_70163_u - other.field_70163_u, dz = field_70161_v - other.field_70161_v;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public boolean func_70093_af() {
        return sneaking;
    }

    @Override
    public String func_70005_c_() {
        // Gives the class name, unlike Minecraft, which gives a custom name or the translated
        // entity name.
        return getClass().getSimpleName();
    }

    @Override
    public void func_145747_a(TextComponentString component) {
    }

    @Override
    public Entity func_174793_f() {
        return this;
    }

    public UUID getPersistentID() {
        return entityUniqueID;
    }

    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        for (ICapabilityProvider provider : capabilities.values()) {
            if (provider.hasCapability(capability, facing)) {
                return provider.getCapability(capability, facing);
            }
        }
        return null;
    }

    /** processInitialInteract: this entity's own answer to a right click. */
    public boolean processInitialInteract(EntityPlayer player, EnumHand hand) {
        return false;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound tag) {
        tag.func_186854_a("UUID", entityUniqueID);
        // Position goes under PosX, PosY and PosZ rather than Minecraft's Pos list, and rotation,
        // motion and the other state are not saved.
        tag.func_74780_a("PosX", field_70165_t);
        tag.func_74780_a("PosY", field_70163_u);
        tag.func_74780_a("PosZ", field_70161_v);
        NBTTagCompound caps = new NBTTagCompound();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable) {
                caps.func_74782_a(key.toString(), ((ICapabilitySerializable<?>) provider).serializeNBT());
            }
        });
        tag.func_74782_a("ForgeCaps", caps);
        func_70014_b(tag);
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void readFromNBT(NBTTagCompound tag) {
        entityUniqueID = tag.func_186857_a("UUID");
        setPosition(tag.func_74769_h("PosX"), tag.func_74769_h("PosY"), tag.func_74769_h("PosZ"));
        NBTTagCompound caps = tag.func_74775_l("ForgeCaps");
        capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable && caps.func_74764_b(key.toString())) {
                ((ICapabilitySerializable) provider).deserializeNBT(caps.func_74775_l(key.toString()));
            }
        });
        func_70037_a(tag);
    }
}
