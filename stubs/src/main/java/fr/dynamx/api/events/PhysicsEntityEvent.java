// Stand-in for DynamX's PhysicsEntityEvent: events about a physics entity.
package fr.dynamx.api.events;

import fr.dynamx.api.entities.modules.ModuleListBuilder;
import fr.dynamx.common.entities.ModularPhysicsEntity;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PhysicsEntityEvent extends Event {
    private final ModularPhysicsEntity<?> entity;

    public PhysicsEntityEvent(ModularPhysicsEntity<?> entity) {
        this.entity = entity;
    }

    public ModularPhysicsEntity<?> getEntity() {
        return entity;
    }

    /** Posted once the entity has made its own modules; listeners may add more. */
    public static class CreateModules extends PhysicsEntityEvent {
        private final ModuleListBuilder moduleList;

        public CreateModules(ModularPhysicsEntity<?> entity, ModuleListBuilder moduleList) {
            super(entity);
            this.moduleList = moduleList;
        }

        public ModuleListBuilder getModuleList() {
            return moduleList;
        }
    }
}
