// Stand-in for DynamX's EntityPhysicsHandler: holds an entity's rigid body (no simulation runs).
package fr.dynamx.common.physics.entities;

import com.jme3.bullet.objects.PhysicsRigidBody;
import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;

import fr.dynamx.common.entities.ModularPhysicsEntity;
import fr.dynamx.utils.physics.DynamXPhysicsHelper;

public abstract class EntityPhysicsHandler<T extends ModularPhysicsEntity<?>> {
    static {
        DynamXPhysicsHelper.loadNativeLibrary();
    }

    protected final T handledEntity;
    private final PhysicsRigidBody collisionObject;

    public EntityPhysicsHandler(T entity) {
        handledEntity = entity;
        collisionObject = createShape(entity.physicsPosition, entity.physicsRotation, entity.spawnRotation);
    }

    protected abstract PhysicsRigidBody createShape(Vector3f position, Quaternion rotation, float spawnRotation);

    public PhysicsRigidBody getCollisionObject() {
        return collisionObject;
    }

    public void setLinearVelocity(Vector3f velocity) {
        collisionObject.setLinearVelocity(velocity);
    }
}
