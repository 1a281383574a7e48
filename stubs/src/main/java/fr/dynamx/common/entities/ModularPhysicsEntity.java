// Stand-in for DynamX's ModularPhysicsEntity: on its first update it makes its physics handler (a real Libbulletjme body)
// and its modules, then runs its physics init and init callbacks; each update updates the listening modules.
package fr.dynamx.common.entities;

import java.util.List;
import java.util.function.BiConsumer;

import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;

import fr.dynamx.api.contentpack.object.IPartContainer;
import fr.dynamx.api.entities.modules.IModuleContainer;
import fr.dynamx.api.entities.modules.IPhysicsModule;
import fr.dynamx.api.entities.modules.ModuleListBuilder;
import fr.dynamx.api.events.PhysicsEntityEvent;
import fr.dynamx.common.physics.entities.EntityPhysicsHandler;
import fr.dynamx.utils.optimization.MutableBoundingBox;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.relauncher.Side;

public abstract class ModularPhysicsEntity<T extends EntityPhysicsHandler<?>> extends net.minecraft.entity.Entity implements IModuleContainer {
    public T physicsHandler;
    public Vector3f physicsPosition = new Vector3f();
    public Quaternion physicsRotation = new Quaternion();
    public Quaternion prevRenderRotation = new Quaternion();
    public Quaternion renderRotation = new Quaternion();
    public float spawnRotation;
    protected final ModuleListBuilder moduleList = new ModuleListBuilder();
    private BiConsumer<ModularPhysicsEntity<?>, EntityPhysicsHandler<?>> physicsInitCallback;
    private BiConsumer<ModularPhysicsEntity<?>, List<IPhysicsModule<?>>> initCallback;
    private boolean initialized;
    private NBTTagCompound savedModules;

    public ModularPhysicsEntity(World world) {
        super(world);
    }

    public ModularPhysicsEntity(World world, Vector3f position, float spawnRotation) {
        this(world);
        setPosition(position.x, position.y, position.z);
        physicsPosition.set(position);
        this.spawnRotation = spawnRotation;
        field_70177_z = spawnRotation;
        physicsRotation.fromAngleNormalAxis((float) Math.toRadians(-spawnRotation), Vector3f.UNIT_Y);
        renderRotation.set(physicsRotation);
        prevRenderRotation.set(physicsRotation);
    }

    protected abstract T createPhysicsHandler();

    protected abstract void createModules(ModuleListBuilder modules);

    protected void fireCreateModulesEvent(Side side) {
        MinecraftForge.EVENT_BUS.post(new PhysicsEntityEvent.CreateModules(this, moduleList));
    }

    public abstract List<MutableBoundingBox> getCollisionBoxes();

    public abstract <A extends IPartContainer<?>> A getPackInfo();

    public abstract int getSyncTickRate();

    @Override
    public List<IPhysicsModule<?>> getModules() {
        return moduleList;
    }

    public void setPhysicsInitCallback(BiConsumer<ModularPhysicsEntity<?>, EntityPhysicsHandler<?>> callback) {
        physicsInitCallback = callback;
        if (initialized) {
            callback.accept(this, physicsHandler);
        }
    }

    public void setInitCallback(BiConsumer<ModularPhysicsEntity<?>, List<IPhysicsModule<?>>> callback) {
        initCallback = callback;
        if (initialized) {
            callback.accept(this, moduleList);
        }
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (!initialized) {
            initialized = true;
            physicsHandler = createPhysicsHandler();
            createModules(moduleList);
            fireCreateModulesEvent(field_70170_p.field_72995_K ? Side.CLIENT : Side.SERVER);
            if (savedModules != null) {
                moduleList.forEach(module -> module.readFromNBT(savedModules));
            }
            if (physicsInitCallback != null) {
                physicsInitCallback.accept(this, physicsHandler);
            }
            if (initCallback != null) {
                initCallback.accept(this, moduleList);
            }
        }
        for (IPhysicsModule<?> module : moduleList) {
            if (module instanceof IPhysicsModule.IEntityUpdateListener) {
                ((IPhysicsModule.IEntityUpdateListener) module).updateEntity();
            }
        }
    }

    @Override
    public void func_70106_y() {
        super.func_70106_y();
        moduleList.forEach(IPhysicsModule::onSetDead);
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
        // Only the modules' data is written here; DynamX also saves the pack info name it needs to
        // rebuild the entity.
        moduleList.forEach(module -> module.writeToNBT(tag));
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
        savedModules = tag;
        moduleList.forEach(module -> module.readFromNBT(tag));
    }
}
