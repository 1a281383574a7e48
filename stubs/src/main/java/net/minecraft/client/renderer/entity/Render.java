// Stand-in for Minecraft's Render: draws one kind of entity.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;

public abstract class Render<T extends Entity> {
    protected final RenderManager renderManager;

    protected Render(RenderManager renderManager) {
        this.renderManager = renderManager;
    }

    public abstract void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks);
}
