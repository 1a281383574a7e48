// Stand-in for DynamX's RenderPhysicsEntity: renders through getRenderContext, posts DynamXEntityRenderEvent, then renderEntity.
package fr.dynamx.client.renders;

import com.jme3.math.Vector3f;

import fr.dynamx.api.events.client.DynamXEntityRenderEvent;
import fr.dynamx.client.renders.scene.BaseRenderContext;
import fr.dynamx.common.entities.ModularPhysicsEntity;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraftforge.common.MinecraftForge;

public abstract class RenderPhysicsEntity<T extends ModularPhysicsEntity<?>> extends Render<T> {

    public RenderPhysicsEntity(RenderManager manager) {
        super(manager);
    }

    @Override
    public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        BaseRenderContext.EntityRenderContext context = getRenderContext(entity);
        if (context != null) {
            context.setRenderParams(x, y, z, partialTicks);
            MinecraftForge.EVENT_BUS.post(new DynamXEntityRenderEvent(entity, context));
            renderEntity(entity, context);
        }
    }

    public abstract BaseRenderContext.EntityRenderContext getRenderContext(T entity);

    public abstract void renderEntity(T entity, BaseRenderContext.EntityRenderContext context);

    public abstract void renderEntityDebug(T entity, BaseRenderContext.EntityRenderContext context);

    public void setupRenderTransform(T entity, Vector3f renderPosition, float partialTicks) {
        GlStateManager.func_179109_b(renderPosition.x, renderPosition.y, renderPosition.z);
    }
}
