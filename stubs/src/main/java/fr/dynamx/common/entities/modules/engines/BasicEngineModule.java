// Stand-in for DynamX's BasicEngineModule: the driver's control bits and the engine's properties (SPEED from the body's velocity).
package fr.dynamx.common.entities.modules.engines;

import com.jme3.math.Vector3f;

import fr.dynamx.api.entities.VehicleEntityProperties;
import fr.dynamx.api.entities.modules.IPhysicsModule;
import fr.dynamx.common.entities.BaseVehicleEntity;

public class BasicEngineModule implements IPhysicsModule<Object>, IPhysicsModule.IEntityUpdateListener {
    protected final BaseVehicleEntity<?> entity;
    /** Null when the vehicle has no engine. */
    public float[] engineProperties = new float[VehicleEntityProperties.EnumEngineProperties.values().length];
    private int controls;

    public BasicEngineModule(BaseVehicleEntity<?> entity) {
        this.entity = entity;
    }

    public float[] getEngineProperties() {
        return engineProperties;
    }

    public void setControls(int controls) {
        this.controls = controls;
    }

    public int getControls() {
        return controls;
    }

    public boolean isEngineStarted() {
        return (controls & 1) != 0;
    }

    @Override
    public void updateEntity() {
        if (engineProperties != null) {
            // Only SPEED is set here, in km/h from the body's speed (10 m/s gives 36); DynamX's
            // engine also fills the others.
            engineProperties[VehicleEntityProperties.EnumEngineProperties.SPEED.ordinal()] = entity.physicsHandler.getCollisionObject().getLinearVelocity(new Vector3f()).length() * 3.6F;
        }
    }
}
