/*
 * Runs client-side ship features on a Frigate added only to the client world. clientShip() ticks
 * the boat so its ShipModModule exists, and each test then sets module state by hand. The tests
 * check what the client produces from that state: HUD labels from ShipController, the propeller's
 * packed control bits, nameplates and health-bar quads drawn on RenderWorldLastEvent, material
 * transparency during spawn and dispawn fades, and the cannon ball renderer's context.
 */
package fr.normevik.shipmod;

import static fr.normevik.shipmod.StashTest.FRIGATE;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jme3.math.Vector3f;

import fr.aym.acsguis.component.panel.GuiPanel;
import fr.aym.acsguis.component.textarea.GuiLabel;
import fr.dynamx.api.entities.VehicleEntityProperties;
import fr.dynamx.api.events.VehicleEntityEvent;
import fr.dynamx.api.events.client.DynamXEntityRenderEvent;
import fr.dynamx.client.renders.model.renderer.ObjModelRenderer;
import fr.dynamx.client.renders.scene.BaseRenderContext;
import fr.dynamx.common.DynamXContext;
import fr.dynamx.common.entities.vehicles.BoatEntity;
import fr.dynamx.common.objloader.data.Material;
import fr.dynamx.utils.client.DynamXRenderUtils;
import fr.normevik.shipmod.proxy.ShipModClientProxy;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

class ClientTest extends GameTest {
    BoatEntity<?> boat;
    ShipModModule ship;

    @BeforeEach
    void clientShip() {
        boat = new BoatEntity<>(FRIGATE, mc.field_71441_e, new Vector3f(0, 63, 2), 0, 0);
        mc.field_71441_e.func_72838_d(boat);
        // The module is read only after this tick, which sets the boat up.
        mc.runTick();
        ship = boat.getModuleByType(ShipModModule.class);
    }

    /**
     * Finds the first label anywhere under the HUD whose CSS id matches, searching depth first;
     * the id must exist.
     */
    private static String text(GuiPanel hud, String cssId) {
        return ((GuiLabel) find(hud, c -> c.getCssId().equals(cssId))).getText();
    }

    @Test
    void theHudShowsHealthInColourBandsAndTheSpeed() {
        ShipController controller = (ShipController) ship.createNewController();
        assertEquals(Collections.singletonList(ShipController.STYLE), controller.getHudCssStyles());
        GuiPanel hud = (GuiPanel) controller.createHud();
        Map<Float, String> bands = new HashMap<>();
        // Health is shown as a percentage of 200: 200, 120, 60 and 0 give 100, 60, 30 and 0 %.
        // Each band carries its own prefix, and 0 % has none.
        for (float health : new float[]{200, 120, 60, 0}) {
            ship.getHealth().set(health);
            hud.tick();
            bands.put(health, text(hud, "ship_health"));
        }
        // The map is copied into a TreeMap so the key order, and with it the string, is fixed.
        assertEquals("{0.0=0 %, 60.0=\u00a7430 %, 120.0=\u00a7660 %, 200.0=\u00a7a100 %}", new java.util.TreeMap<>(bands).toString());
        ship.getHealth().set(160F);
        // Rendering also refreshes the label: 160 of 200 shows 80 %.
        hud.render(0, 0, 0, null);
        assertEquals("\u00a7a80 %", text(hud, "ship_health"));
        // The speed reads "--" until the propeller has controls. With SPEED at 12.7 it shows "12",
        // the fraction dropped.
        assertEquals("--", text(hud, "engine_speed"));
        boat.getPropeller().setControls(1);
        boat.getPropeller().getEngineProperties()[VehicleEntityProperties.EnumEngineProperties.SPEED.ordinal()] = 12.7F;
        hud.tick();
        assertEquals("12", text(hud, "engine_speed"));
    }

    /**
     * Sets handbraking on every ControllerUpdate event it receives; it is registered only for the
     * span of one test.
     */
    public static class HandbrakeListener {
        @SubscribeEvent
        public void onControllerUpdate(VehicleEntityEvent.ControllerUpdate event) {
            event.getController().handbraking = true;
        }
    }

    @Test
    void controlsArePackedIntoThePropellersBitsAfterTheEvent() {
        ShipController controller = (ShipController) ship.createNewController();
        controller.accelerating = true;
        controller.turningLeft = true;
        controller.isEngineStarted = true;
        HandbrakeListener listener = new HandbrakeListener();
        MinecraftForge.EVENT_BUS.register(listener);
        // The event fires inside update before the bits are packed, so the listener's handbrake is
        // included: 1 | 2 | 8 | 32 = 43.
        controller.update();
        assertEquals(1 | 2 | 8 | 32, boat.getPropeller().getControls());
        controller.handbraking = false;
        // With the listener still registered and engineProperties null, the second update packs
        // the same 43, and handbraking reads false afterwards.
        boat.getPropeller().engineProperties = null;
        controller.update();
        MinecraftForge.EVENT_BUS.unregister(listener);
        assertEquals(43, boat.getPropeller().getControls());
        assertEquals(false, controller.handbraking);
    }

    @Test
    void nearShipsGetAHealthBarAndANameplate() {
        // Half health with the client player seated gives "Frigate | Steve | 100/200". The last
        // quad drawn is 46 wide, half of the 92 the bar spans further down.
        ship.getHealth().set(100F);
        boat.getSeats().seat(mc.field_71439_g, boat);
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(0));
        assertEquals("Frigate | Steve | 100/200", DynamXRenderUtils.lastNameplate);
        List<double[]> quad = Tessellator.func_178181_a().func_178180_c().vertices;
        // The 1e-6 tolerance absorbs the /256 fractions.
        assertArrayEquals(new double[]{0, 5, 0, 0, 40 / 256.0, 46, 5, 0, 46 / 256.0, 40 / 256.0, 46, 0, 0, 46 / 256.0, 35 / 256.0, 0, 0, 0, 0, 35 / 256.0},
                quad.stream().flatMapToDouble(Arrays::stream).toArray(), 1e-6);

        // Put at the front of the entity list and never ticked, this boat has no module yet;
        // rendering must still go on to the real ship.
        BoatEntity<?> notSetUp = new BoatEntity<>(FRIGATE, mc.field_71441_e, new Vector3f(0, 63, 4), 0, 0);
        mc.field_71441_e.field_72996_f.add(0, notSetUp);
        DynamXRenderUtils.lastNameplate = null;
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(0));
        assertEquals("Frigate | Steve | 100/200", DynamXRenderUtils.lastNameplate, "after a boat without its module yet");
        mc.field_71441_e.field_72996_f.remove(notSetUp);

        BoatEntity<?> empty = new BoatEntity<>(FRIGATE, mc.field_71441_e, new Vector3f(0, 63, 2), 0, 0);
        // Swapping in a fresh boat with no passenger drops the rider's name from the nameplate.
        mc.field_71441_e.field_72996_f.set(mc.field_71441_e.field_72996_f.indexOf(boat), empty);
        mc.runTick();
        // A health of 0.2 is shown as 1, but it is too small for any fill, so the last quad is the
        // 92-wide background.
        empty.getModuleByType(ShipModModule.class).getHealth().set(0.2F);
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(0));
        assertEquals("Frigate | 1/200", DynamXRenderUtils.lastNameplate);
        assertEquals(92, quad.get(1)[0], "only the background: no fill for a health under 1/92");

        DynamXRenderUtils.lastNameplate = null;
        // At z 30 the ship is too far away, so no nameplate is drawn.
        empty.setPosition(0, 63, 30);
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(0));
        assertNull(DynamXRenderUtils.lastNameplate);
    }

    @Test
    void fadesMoveTheTransparencyTowardTheTimer() {
        Map<String, Material> materials = new HashMap<>();
        materials.put("hull", new Material("hull"));
        ObjModelRenderer model = new ObjModelRenderer(materials);
        BaseRenderContext.EntityRenderContext context = new BaseRenderContext.EntityRenderContext(null).setModelParams(boat, model, (byte) 0);
        ship.isBeingSpawned().set(true);
        // The spawn fade with timer 50 gives 0.85, then 0.745, and has settled at 0.5 by the 30th
        // render.
        ship.timer = 50;
        float[] seen = new float[30];
        for (int i = 0; i < seen.length; i++) {
            MinecraftForge.EVENT_BUS.post(new DynamXEntityRenderEvent(boat, context));
            seen[i] = materials.get("hull").transparency;
        }
        assertEquals(Arrays.asList(0.85F, 0.745F), Arrays.asList(seen[0], seen[1]));
        assertEquals(0.5F, seen[seen.length - 1]);
        ship.isBeingSpawned().set(false);
        ship.isBeingDispawned().set(true);
        // Starting from the 0.5 left by the spawn fade, one dispawn render with timerDispawn 100
        // gives 0.65.
        ship.timerDispawn = 100;
        MinecraftForge.EVENT_BUS.post(new DynamXEntityRenderEvent(boat, context));
        assertEquals(0.65F, materials.get("hull").transparency, 1e-6);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void theCannonBallRendererDrawsTheCannonBallModelAtTheBall() {
        CannonBallEntity<?> ball = new CannonBallEntity<>(mc.field_71441_e, new Vector3f(1, 2, 3), 0, 20);
        // Uses the factory registered for CannonBallEntity. doRender must point the context at
        // CANNON_BALL_MODEL and at the ball's own position (1, 2, 3).
        CannonBallRenderer renderer = (CannonBallRenderer) RenderingRegistry.FACTORIES.get(CannonBallEntity.class).createRenderFor(new RenderManager());
        renderer.doRender(ball, 1, 2, 3, 0, 0.5F);
        assertSame(DynamXContext.getDxModelRegistry().getModel(ShipModClientProxy.CANNON_BALL_MODEL), renderer.context.getModel());
        assertEquals(new Vector3f(1, 2, 3), renderer.context.getRenderPosition());
    }
}
