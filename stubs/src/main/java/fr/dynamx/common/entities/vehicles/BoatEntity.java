// Stand-in for DynamX's BoatEntity: a boat with a propeller module.
package fr.dynamx.common.entities.vehicles;

import com.jme3.math.Vector3f;

import fr.dynamx.api.entities.modules.ModuleListBuilder;
import fr.dynamx.common.entities.BaseVehicleEntity;
import fr.dynamx.common.entities.modules.engines.BoatPropellerModule;
import fr.dynamx.common.physics.entities.BoatPhysicsHandler;
import net.minecraft.world.World;

public class BoatEntity<T extends BoatPhysicsHandler<?>> extends BaseVehicleEntity<T> {
    private BoatPropellerModule propeller;

    public BoatEntity(String infoName, World world, Vector3f position, float spawnRotation, int metadata) {
        super(infoName, world, position, spawnRotation, metadata);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T createPhysicsHandler() {
        return (T) new BoatPhysicsHandler<>(this);
    }

    @Override
    protected void createModules(ModuleListBuilder modules) {
        propeller = new BoatPropellerModule(this);
        modules.add(propeller);
    }

    public BoatPropellerModule getPropeller() {
        return propeller;
    }
}
