// Stand-in for Forge's LivingSpawnEvent: a living entity spawns.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingSpawnEvent extends EntityEvent {

    public LivingSpawnEvent(EntityLivingBase entity) {
        super(entity);
    }
}
