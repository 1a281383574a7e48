/*
 * Defines a physics-driven projectile entity whose damage value lives in the entity's data manager
 * and is saved under the "Damage" tag. The nested handler builds its rigid body, a small box with
 * continuous collision detection. The entity carries no modules and no pack info, so module
 * lookups and pack info both return null. Each tick, the branch where the world flag is false
 * removes the entity when its counter is a multiple of 600, and the branch where the flag is true
 * emits a smoke particle at its position.
 */
package fr.normevik.shipmod;

import com.jme3.bullet.collision.shapes.BoxCollisionShape;
import com.jme3.bullet.objects.PhysicsRigidBody;
import com.jme3.math.Quaternion;
import com.jme3.math.Transform;
import com.jme3.math.Vector3f;

import fr.dynamx.api.contentpack.object.IPartContainer;
import fr.dynamx.api.entities.modules.IPhysicsModule;
import fr.dynamx.api.entities.modules.ModuleListBuilder;
import fr.dynamx.api.physics.BulletShapeType;
import fr.dynamx.api.physics.EnumBulletShapeType;
import fr.dynamx.common.entities.ModularPhysicsEntity;
import fr.dynamx.common.physics.entities.EntityPhysicsHandler;
import fr.dynamx.utils.DynamXConfig;
import fr.dynamx.utils.optimization.MutableBoundingBox;
import fr.dynamx.utils.optimization.QuaternionPool;
import fr.dynamx.utils.physics.DynamXPhysicsHelper;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;

public class CannonBallEntity<T extends CannonBallEntity.CannonBallPhysicsHandler<?>> extends ModularPhysicsEntity<T> {

    /**
     * Cube side length shared with the physics handler, which turns it into the collision box of
     * the rigid body.
     */
    public static final MutableBoundingBox ENTITY_BB = new MutableBoundingBox(new Vector3f(0.404234f, 0.404234f, 0.404234f));

    /**
     * Key for the damage value in the entity's data manager, so the value is stored there rather
     * than in a plain field.
     */
    private static final DataParameter<Float> DAMAGE_TO_DEAL = EntityDataManager.func_187226_a(CannonBallEntity.class, DataSerializers.field_187193_c);

    public CannonBallEntity(World world) {
        super(world);
    }

    public CannonBallEntity(World world, Vector3f pos, float spawnRotationAngle, float damageToDeal) {
        super(world, pos, spawnRotationAngle);
        // Runs after the super constructor, so the data manager entry already exists when the
        // damage is written.
        this.setDamageToDeal(damageToDeal);
    }

    @Override
    protected void func_70088_a() {
        // Gives the damage entry a starting value of 1, which an entity built with the world-only
        // constructor keeps until a saved "Damage" tag is read.
        this.func_184212_Q().func_187214_a(DAMAGE_TO_DEAL, 1F);
    }

    public void func_70071_h_()
    {
        super.func_70071_h_();

        if (!this.field_70170_p.field_72995_K) {
            // With the counter at 0, 600 or 1200 the removal call runs, so the first pass through
            // here can remove the entity if the counter is 0.
            if(this.field_70173_aa%600 == 0){
                this.func_70106_y();
            }
        }
        // A smoke particle with zero velocity is spawned at the current position on every tick
        // where this flag holds.
        if(this.field_70170_p.field_72995_K) this.field_70170_p.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, this.field_70165_t, this.field_70163_u, this.field_70161_v,0,0,0);

    }

    @Override
    public List<MutableBoundingBox> getCollisionBoxes() {
        // No box-based collision is reported, which leaves contacts to the rigid body built by the
        // handler.
        return Collections.emptyList();
    }

    @Nullable
    @Override
    public <A extends IPartContainer<?>> A getPackInfo() {
        return null;
    }

    @Override
    protected T createPhysicsHandler() {
        // Unchecked cast: it holds only while T is left as the plain handler type.
        return (T) new CannonBallPhysicsHandler<>(this);
    }

    @Override
    protected void createModules(ModuleListBuilder modules) {

    }

    @Override
    protected void fireCreateModulesEvent(Side side) {

    }

    @Override
    public int getSyncTickRate() {
        // Sync rate comes from the global config value rather than a per-entity setting.
        return DynamXConfig.propsSyncTickRate;
    }

    @Nullable
    @Override
    public <D extends IPhysicsModule<?>> D getModuleByType(Class<D> aClass) {
        return null;
    }

    protected void func_70014_b(NBTTagCompound tagCompound) {
        // Stores the current damage so that the matching read restores it through the setter.
        tagCompound.func_74776_a("Damage", this.getDamageToDeal());
    }

    protected void func_70037_a(NBTTagCompound tagCompound) {
        this.setDamageToDeal(tagCompound.func_74760_g("Damage"));
    }

    public float getDamageToDeal(){
        return this.func_184212_Q().func_187225_a(DAMAGE_TO_DEAL);
    }

    private void setDamageToDeal(float damage){
        this.func_184212_Q().func_187227_b(DAMAGE_TO_DEAL,damage);
    }

    public static class CannonBallPhysicsHandler<T extends CannonBallEntity<?>> extends EntityPhysicsHandler<T> {

        public CannonBallPhysicsHandler(T entity) {
            super(entity);
        }

        @Override
        protected PhysicsRigidBody createShape(Vector3f position, Quaternion rotation, float spawnRotation) {
            Transform transform = new Transform(position, QuaternionPool.get(rotation));
            BoxCollisionShape boxShape = new BoxCollisionShape(ENTITY_BB.getSize());
            // The shape type tags the body as belonging to this entity; 110 is the first argument
            // given to the helper.
            PhysicsRigidBody rigidBody = DynamXPhysicsHelper.createRigidBody(110, transform, boxShape, new BulletShapeType(EnumBulletShapeType.BULLET_ENTITY, handledEntity));
            // With Bullet's continuous collision detection, a 0.1 swept sphere is used once the
            // body moves more than 0.1 in a step, so a fast ball is less likely to pass through
            // thin geometry.
            rigidBody.setCcdMotionThreshold(0.1f);
            rigidBody.setCcdSweptSphereRadius(0.1f);
            return rigidBody;
        }
    }
}
