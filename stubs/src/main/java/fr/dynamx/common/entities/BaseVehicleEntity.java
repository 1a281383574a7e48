// Stand-in for DynamX's BaseVehicleEntity: a vehicle made from its pack info, with seats; a right click posts
// VehicleEntityEvent.PlayerInteract and, when that is not cancelled, seats the player.
package fr.dynamx.common.entities;

import java.util.Collections;
import java.util.List;

import com.jme3.math.Vector3f;

import fr.dynamx.api.contentpack.object.IPartContainer;
import fr.dynamx.api.events.VehicleEntityEvent;
import fr.dynamx.common.contentpack.DynamXObjectLoaders;
import fr.dynamx.common.contentpack.type.vehicle.ModularVehicleInfo;
import fr.dynamx.common.entities.modules.SeatsModule;
import fr.dynamx.common.physics.entities.EntityPhysicsHandler;
import fr.dynamx.utils.DynamXConfig;
import fr.dynamx.utils.optimization.MutableBoundingBox;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public abstract class BaseVehicleEntity<T extends EntityPhysicsHandler<?>> extends ModularPhysicsEntity<T> {
    private final ModularVehicleInfo packInfo;
    private final SeatsModule seats = new SeatsModule();

    public BaseVehicleEntity(String infoName, World world, Vector3f position, float spawnRotation, int metadata) {
        super(world, position, spawnRotation);
        // Looked up among boats only, whatever the subclass; in DynamX each vehicle kind reads its
        // own loader.
        packInfo = DynamXObjectLoaders.BOATS.findInfo(infoName);
        width = 3;
        height = 1;
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A extends IPartContainer<?>> A getPackInfo() {
        return (A) packInfo;
    }

    public SeatsModule getSeats() {
        return seats;
    }

    @Override
    public List<MutableBoundingBox> getCollisionBoxes() {
        return Collections.emptyList();
    }

    @Override
    public int getSyncTickRate() {
        return DynamXConfig.propsSyncTickRate;
    }

    @Override
    public boolean processInitialInteract(EntityPlayer player, EnumHand hand) {
        if (!MinecraftForge.EVENT_BUS.post(new VehicleEntityEvent.PlayerInteract(player, this))) {
            seats.seat(player, this);
        }
        return true;
    }
}
