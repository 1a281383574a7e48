// Stand-in for DynamX's BoatPhysicsHandler: a boat's body, a box of 1000 kg.
package fr.dynamx.common.physics.entities;

import com.jme3.bullet.collision.shapes.BoxCollisionShape;
import com.jme3.bullet.objects.PhysicsRigidBody;
import com.jme3.math.Quaternion;
import com.jme3.math.Transform;
import com.jme3.math.Vector3f;

import fr.dynamx.api.physics.BulletShapeType;
import fr.dynamx.api.physics.EnumBulletShapeType;
import fr.dynamx.common.entities.vehicles.BoatEntity;
import fr.dynamx.utils.physics.DynamXPhysicsHelper;

public class BoatPhysicsHandler<T extends BoatEntity<?>> extends EntityPhysicsHandler<T> {

    public BoatPhysicsHandler(T entity) {
        super(entity);
    }

    @Override
    protected PhysicsRigidBody createShape(Vector3f position, Quaternion rotation, float spawnRotation) {
        // Fixed mass and box in this stub; DynamX takes a boat's mass and shape from its pack.
        return DynamXPhysicsHelper.createRigidBody(1000, new Transform(position, rotation), new BoxCollisionShape(new Vector3f(1.5F, 0.5F, 1.5F)),
                new BulletShapeType<>(EnumBulletShapeType.VEHICLE, handledEntity));
    }
}
