/*
 * Draws each cannon ball entity with one model from the model registry, reusing a single render
 * context held by the renderer.
 */
package fr.normevik.shipmod;

import fr.dynamx.client.renders.RenderPhysicsEntity;
import fr.dynamx.client.renders.scene.BaseRenderContext;
import fr.dynamx.common.DynamXContext;
import fr.normevik.shipmod.proxy.ShipModClientProxy;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderManager;

public class CannonBallRenderer<T extends CannonBallEntity<?>> extends RenderPhysicsEntity<T> {

    /**
     * Created once per renderer and shared by every entity it draws; getRenderContext overwrites
     * its model parameters for each entity.
     */
    protected final BaseRenderContext.EntityRenderContext context;

    public CannonBallRenderer(RenderManager manager) {
        super(manager);
        this.context = new BaseRenderContext.EntityRenderContext(this);
    }

    @Override
    public void renderEntity(T entity, BaseRenderContext.EntityRenderContext entityRenderContext) {
        GlStateManager.func_179094_E();
        // Position and partial ticks come from the shared context, not the context passed in, so
        // they depend on getRenderContext having run for this entity first.
        setupRenderTransform(entity, this.context.getRenderPosition(), this.context.getPartialTicks());
        DynamXContext.getDxModelRegistry().getModel(ShipModClientProxy.CANNON_BALL_MODEL).renderModel(false);
        // Closes the matrix scope opened above so the transform does not carry into later draws.
        GlStateManager.func_179121_F();
    }

    @Override
    public void renderEntityDebug(T entity, BaseRenderContext.EntityRenderContext entityRenderContext) {

    }

    @Override
    @Nullable
    public BaseRenderContext.EntityRenderContext getRenderContext(T entity) {
        // Byte 0 is passed as the last model parameter, and the same shared context object is
        // returned for every entity.
        return this.context.setModelParams(entity, DynamXContext.getDxModelRegistry().getModel(ShipModClientProxy.CANNON_BALL_MODEL), (byte)0);
    }
}
