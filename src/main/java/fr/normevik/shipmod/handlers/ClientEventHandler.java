/*
 * Client-side Forge event listeners for DynamX boats that carry a ShipModModule. When such a boat
 * renders, every material of its OBJ model has its transparency eased toward a fade value taken
 * from the module's spawn or despawn timer. After the world renders, each nearby boat gets a
 * health bar and a nameplate drawn above it, positioned relative to the local player's
 * interpolated position. A left mouse press while riding such a boat sends one cannon-ball spawn
 * message to the server per press, with the justPressed field filtering out the held button.
 */
package fr.normevik.shipmod.handlers;

import fr.dynamx.api.events.client.DynamXEntityRenderEvent;
import fr.dynamx.client.renders.model.renderer.ObjModelRenderer;
import fr.dynamx.common.DynamXContext;
import fr.dynamx.common.entities.vehicles.BoatEntity;
import fr.dynamx.common.objloader.data.Material;
import fr.dynamx.utils.client.ClientDynamXUtils;
import fr.dynamx.utils.client.DynamXRenderUtils;
import fr.dynamx.utils.optimization.GlQuaternionPool;
import fr.dynamx.utils.optimization.QuaternionPool;
import fr.normevik.shipmod.ShipModAddon;
import fr.normevik.shipmod.ShipModModule;
import fr.normevik.shipmod.network.MessageSpawnCannonBall;
import fr.normevik.shipmod.proxy.ShipModClientProxy;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.input.Mouse;

public class ClientEventHandler {

    public static final Minecraft MC = Minecraft.func_71410_x();
    /**
     * Sprite sheet for the bars: drawTexturedModalRect reads the empty bar from pixel rows 30 to
     * 34 and the filled bar from rows 35 to 39, each up to 92 pixels wide.
     */
    private static final ResourceLocation GUI_BARS_TEXTURES = new ResourceLocation(ShipModAddon.ID, "bars.png");

    @SubscribeEvent
    public void onRenderPhysicsEntity(DynamXEntityRenderEvent event) {
        if (!(event.getEntity() instanceof BoatEntity)) {
            return;
        }
        ShipModModule shipModModule = event.getEntity().getModuleByType(ShipModModule.class);
        if (shipModModule == null) {
            return;
        }

        if (event.getContext() == null) {
            return;
        }

        ObjModelRenderer objModelRenderer = null;

        // Only OBJ models expose the materials whose transparency is changed; boats with any other
        // model are left untouched.
        if (event.getContext().getModel() instanceof ObjModelRenderer) {
            objModelRenderer = (ObjModelRenderer) event.getContext().getModel();
        }

        if (objModelRenderer != null) {
            // Fully opaque unless a spawn or despawn fade is running.
            float targetTransparency = 1.0f;

            if (shipModModule.isBeingSpawned().get()) {
                // The timer over the fade's length gives the transparency, so a timer of 50 gives 0.5.
                targetTransparency = shipModModule.timer / (float) ShipModModule.MAX_FADE_TIME;
            } else if (shipModModule.isBeingDispawned().get()){
                // The despawn fade uses its own timer over the same fade length.
                targetTransparency = shipModModule.timerDispawn / (float) ShipModModule.MAX_FADE_TIME;
            }

            // The loop below gives every material the same value, so the first one stands for the
            // current transparency; a model with no materials falls back to 1.
            float currentTransparency = objModelRenderer.getMaterials().values().stream()
                    .findFirst()
                    .map(mat -> mat.transparency)
                    .orElse(1f);

            // Each render closes 30% of the remaining gap, so fading from 1.0 toward 0.5 gives
            // 0.85, then 0.745, and so on.
            float smoothedTransparency = currentTransparency + (targetTransparency - currentTransparency) * 0.3f;

            // Add small epsilon to avoid infinite lerping
            float epsilon = 0.001f;
            if (Math.abs(smoothedTransparency - targetTransparency) < epsilon) {
                smoothedTransparency = targetTransparency;
            }

            for (Map.Entry<String, Material> entry : objModelRenderer.getMaterials().entrySet()) {
                entry.getValue().transparency = smoothedTransparency;
            }
        }
    }

    @SubscribeEvent
    public void onRenderLast(RenderWorldLastEvent event) {
        // Both pools stay open for the quaternion work in the loop and are closed in reverse order
        // at the end.
        GlQuaternionPool.openPool(); // Prepare the pool
        QuaternionPool.openPool();

        double partialTicks = event.getPartialTicks();
        // Interpolates between the previous-tick and current coordinates by partialTicks: 10 and
        // 11 at 0.25 give 10.25. Translating by the negative of this point puts later drawing in
        // world coordinates relative to the camera.
        float x = (float) (MC.field_71439_g.field_70142_S + (MC.field_71439_g.field_70165_t - MC.field_71439_g.field_70142_S) * partialTicks);
        float y = (float) (MC.field_71439_g.field_70137_T + (MC.field_71439_g.field_70163_u - MC.field_71439_g.field_70137_T) * partialTicks);
        float z = (float) (MC.field_71439_g.field_70136_U + (MC.field_71439_g.field_70161_v - MC.field_71439_g.field_70136_U) * partialTicks);
        // This push is matched by the pop after the loop.
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(-x, -y, -z);

        DynamXContext.getDxModelRegistry().getModel(ShipModClientProxy.CANNON_BALL_MODEL).renderModel(false);
        // Boats whose bounding boxes meet the player's box grown by 20 blocks on every side.
        List<BoatEntity> entitiesWithinAABB = MC.field_71439_g.field_70170_p.func_72872_a(BoatEntity.class, MC.field_71439_g.func_174813_aQ().func_186662_g(20));

        for (BoatEntity<?> boatEntity : entitiesWithinAABB) {
            ShipModModule shipModModule = boatEntity.getModuleByType(ShipModModule.class);
            // A boat without the module is skipped; the pop and closes after the loop still run.
            if (shipModModule == null) {
                continue;
            }

            // Current health is rounded up and max health truncated, so 37.2 of 100 reads
            // "38/100".
            String health = (int) Math.ceil(shipModModule.getHealth().get()) + "/" + (int) shipModModule.shipModInfo.getMaxHealth();
            String text = boatEntity.getPackInfo().getDefaultName();
            // The rider's name is appended only when someone controls the boat.
            if (boatEntity.getSeats().getControllingPassenger() != null) {
                text += " | " + boatEntity.getSeats().getControllingPassenger().func_70005_c_();
            }

            // Resets the colour to opaque white and binds the bar texture before both bars are
            // drawn.
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1F);
            MC.func_110434_K().func_110577_a(GUI_BARS_TEXTURES);

            // Per-boat push, matched by the pop at the end of this iteration.
            GlStateManager.func_179094_E();
            ClientDynamXUtils.computeInterpolatedGlQuaternion(boatEntity.prevRenderRotation, boatEntity.renderRotation, event.getPartialTicks(), false);
            ClientDynamXUtils.computeInterpolatedGlQuaternion(boatEntity.prevRenderRotation, boatEntity.renderRotation, event.getPartialTicks(), true);

            // Same interpolation for the boat; the matrix is then moved to the boat and turned by
            // its yaw and pitch.
            float boatEntityX = (float) (boatEntity.field_70142_S + (boatEntity.field_70165_t - boatEntity.field_70142_S) * partialTicks);
            float boatEntityY = (float) (boatEntity.field_70137_T + (boatEntity.field_70163_u - boatEntity.field_70137_T) * partialTicks);
            float boatEntityZ = (float) (boatEntity.field_70136_U + (boatEntity.field_70161_v - boatEntity.field_70136_U) * partialTicks);
            GlStateManager.func_179109_b(boatEntityX, boatEntityY, boatEntityZ);
            GlStateManager.func_179114_b(boatEntity.field_70177_z, 0, 1, 0);
            GlStateManager.func_179114_b(boatEntity.field_70125_A, 1, 0, 0);
            // The player's interpolated view angles are passed down so the bars and nameplate turn
            // toward the camera.
            float interYaw = (float) (MC.field_71439_g.field_70126_B + (MC.field_71439_g.field_70177_z - MC.field_71439_g.field_70126_B) * partialTicks);
            float interPitch = (float) (MC.field_71439_g.field_70127_C + (MC.field_71439_g.field_70125_A - MC.field_71439_g.field_70127_C) * partialTicks);

            float percent = shipModModule.getHealth().get() / shipModModule.shipModInfo.getMaxHealth();

            // Height of the bounding box top above the boat's position, so the bars sit at the top
            // of the boat.
            float maxY = (float) boatEntity.func_174813_aQ().field_72337_e - boatEntityY;
            drawTexturedModalRect(0.f, maxY, 0, boatEntity, interYaw, interPitch, 0, 30, 92, 5);

            // A health fraction of 0.5 gives a filled width of 46 of the 92 pixels.
            int healthWidth = (int) (percent * 92f);

            // A zero or negative width draws no filled bar, leaving only the empty background.
            if (healthWidth > 0) {
                drawTexturedModalRect(0.f, maxY, 0, boatEntity, interYaw, interPitch, 0, 35, healthWidth, 5);
            }
            // The nameplate is placed 0.3 above the bars.
            DynamXRenderUtils.drawNameplate(MC.field_71466_p, text + " | " + health, 0.f, maxY + 0.3f, 0, boatEntity, 0, interYaw, interPitch, false);
            GlStateManager.func_179121_F();
        }

        // Pops the player-offset matrix pushed before the loop.
        GlStateManager.func_179121_F();
        QuaternionPool.closePool();
        GlQuaternionPool.closePool(); // Notify we are nolonger using the pool
    }

    /**
     * Draws a width by height pixel rectangle from the bound texture at (x, y, z). It undoes the
     * boat rotation applied by the caller, then turns by the given view yaw and pitch so the
     * rectangle faces the camera, and shifts it 1.2 sideways; its own push and pop keep the
     * caller's matrix unchanged.
     */
    public void drawTexturedModalRect(float x, float y, float z, BoatEntity<?> boat, float rotationYaw, float rotationPitch, int textureX, int textureY, int width, int height) {
        GlStateManager.func_179094_E();

        GlStateManager.func_179109_b(x, y, z);

        GlStateManager.func_179114_b(-boat.field_70177_z, 0, 1, 0);
        GlStateManager.func_179114_b(-boat.field_70125_A, 1, 0, 0);

        GlStateManager.func_179114_b(-rotationYaw, 0, 1, 0);
        GlStateManager.func_179114_b(rotationPitch, 1, 0, 0);

        GlStateManager.func_179109_b(1.2f, 0, 0);

        // Negative x and y scale flips the quad so texture rows run downward on screen; at 0.025
        // per pixel a 92-pixel bar is 2.3 blocks wide.
        GlStateManager.func_179152_a(-0.025F, -0.025F, 0.025F);
        // Lighting and depth writes are turned off and alpha blending on for the quad; afterwards
        // lighting and depth writes are turned back on and blending is turned off.
        GlStateManager.func_179140_f();
        GlStateManager.func_179132_a(false);
        GlStateManager.func_179147_l();
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();
        // Mode 7 is GL_QUADS, with position and texture coordinates per vertex.
        bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        // 0.00390625 is 1/256, which turns pixel coordinates on a 256-pixel-wide texture into UVs:
        // row 30 becomes 0.1171875.
        bufferbuilder.func_181662_b(0.0D, height, 0.0D).func_187315_a(textureX * 0.00390625F, (textureY + height) * 0.00390625F).func_181675_d();
        bufferbuilder.func_181662_b(width, height, 0.0D).func_187315_a((textureX + width) * 0.00390625F, (textureY + height) * 0.00390625F).func_181675_d();
        bufferbuilder.func_181662_b(width, 0.0D, 0.0D).func_187315_a((textureX + width) * 0.00390625F, textureY * 0.00390625F).func_181675_d();
        bufferbuilder.func_181662_b(0.0D, 0.0D, 0.0D).func_187315_a(textureX * 0.00390625F, textureY * 0.00390625F).func_181675_d();
        tessellator.func_78381_a();
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179145_e();
        GlStateManager.func_179084_k();

        GlStateManager.func_179121_F();
    }


    /**
     * True from the moment a press is handled until the left button is released or the player is
     * no longer on a boat.
     */
    private boolean justPressed;

    @SubscribeEvent
    public void onMouseEvent(MouseEvent event) {
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        Entity ridingEntity = player.func_184187_bx();
        // The left button's state is polled on every mouse event, whichever button the event
        // itself reports.
        if (ridingEntity instanceof BoatEntity && Mouse.isButtonDown(0)) {

            // Only the first event of a hold does anything; the flag is set before the checks
            // below, so a press on a boat without the module or without cannons is not retried
            // until the button is released.
            if (!justPressed) {
                justPressed = true;

                BoatEntity<?> boatEntity = (BoatEntity<?>) ridingEntity;
                ShipModModule shipModModule = boatEntity.getModuleByType(ShipModModule.class);
                if (shipModModule == null)
                    return;
                if (shipModModule.cannonsSide.isEmpty())
                    return;
                // The message carries the player's entity id and the boat's entity id.
                ShipModAddon.getNETWORK().sendToServer(new MessageSpawnCannonBall(player.func_145782_y(), ridingEntity.func_145782_y()));
            }
        } else {
            justPressed = false;
        }
    }
}
