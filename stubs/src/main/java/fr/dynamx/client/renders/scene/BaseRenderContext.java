// Stand-in for DynamX's BaseRenderContext: what one entity is rendered with.
package fr.dynamx.client.renders.scene;

import com.jme3.math.Vector3f;

import fr.dynamx.client.renders.RenderPhysicsEntity;
import fr.dynamx.client.renders.model.renderer.ObjModelRenderer;
import fr.dynamx.common.entities.ModularPhysicsEntity;

public class BaseRenderContext {

    public static class EntityRenderContext {
        private ObjModelRenderer model;
        private Vector3f renderPosition;
        private float partialTicks;

        public EntityRenderContext(RenderPhysicsEntity<?> renderer) {
        }

        public EntityRenderContext setModelParams(ModularPhysicsEntity<?> entity, ObjModelRenderer model, byte textureId) {
            this.model = model;
            return this;
        }

        public void setRenderParams(double x, double y, double z, float partialTicks) {
            this.renderPosition = new Vector3f((float) x, (float) y, (float) z);
            this.partialTicks = partialTicks;
        }

        public ObjModelRenderer getModel() {
            return model;
        }

        public Vector3f getRenderPosition() {
            return renderPosition;
        }

        public float getPartialTicks() {
            return partialTicks;
        }
    }
}
