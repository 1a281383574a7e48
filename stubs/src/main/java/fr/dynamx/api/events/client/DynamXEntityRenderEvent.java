// Stand-in for DynamX's DynamXEntityRenderEvent: posted as a physics entity is rendered.
package fr.dynamx.api.events.client;

import fr.dynamx.client.renders.scene.BaseRenderContext;
import fr.dynamx.common.entities.ModularPhysicsEntity;
import net.minecraftforge.fml.common.eventhandler.Event;

public class DynamXEntityRenderEvent extends Event {
    private final ModularPhysicsEntity<?> entity;
    private final BaseRenderContext.EntityRenderContext context;

    public DynamXEntityRenderEvent(ModularPhysicsEntity<?> entity, BaseRenderContext.EntityRenderContext context) {
        this.entity = entity;
        this.context = context;
    }

    public ModularPhysicsEntity<?> getEntity() {
        return entity;
    }

    public BaseRenderContext.EntityRenderContext getContext() {
        return context;
    }
}
