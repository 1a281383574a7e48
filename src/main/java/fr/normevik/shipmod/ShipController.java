/*
 * Client-side vehicle controller for boats: it packs the driver's input flags into a bitmask for
 * the propeller module and builds the HUD. The HUD shows engine speed and a colour-coded health
 * percentage read from the ship module. Both labels are recomputed as they update, so they reflect
 * the module's current state rather than values taken when the HUD was built.
 */
package fr.normevik.shipmod;

import fr.aym.acsguis.component.GuiComponent;
import fr.aym.acsguis.component.panel.GuiPanel;
import fr.aym.acsguis.component.textarea.UpdatableGuiLabel;
import fr.aym.acsguis.utils.ComponentRenderContext;
import fr.dynamx.api.entities.VehicleEntityProperties;
import fr.dynamx.api.events.VehicleEntityEvent;
import fr.dynamx.client.handlers.hud.BaseController;
import fr.dynamx.client.handlers.hud.HudIcons;
import fr.dynamx.common.entities.BaseVehicleEntity;
import fr.dynamx.common.entities.modules.engines.BasicEngineModule;
import fr.dynamx.common.entities.modules.engines.BoatPropellerModule;

import java.util.Collections;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ShipController extends BaseController {

    public static final ResourceLocation STYLE = new ResourceLocation(ShipModAddon.ID, "ship_hud.css");
    private static HudIcons hudIcons;
    protected final BoatPropellerModule engine;
    private final ShipModModule shipModule;

    /**
     * The engine is cast to a propeller module, so building this controller with another engine
     * type fails with a ClassCastException.
     */
    public ShipController(BaseVehicleEntity<?> entity, BasicEngineModule engine, ShipModModule shipModModule) {
        super(entity, engine);
        this.engine = (BoatPropellerModule) engine;
        this.shipModule = shipModModule;
    }

    @Override
    protected void updateControls() {
        // Sends no controls while the engine has no properties.
        if(engine.getEngineProperties() != null) {
            MinecraftForge.EVENT_BUS.post(new VehicleEntityEvent.ControllerUpdate(entity, this));
            // Control bits: 1 engine, 2 accelerate, 4 reverse, 8 left, 16 right, 32 handbrake
            int controls = 0;
            // For example, accelerating and turning left with the engine started gives 2 | 8 | 1 =
            // 11.
            if (accelerating)
                controls |= 2;
            if (handbraking)
                controls |= 0x20;
            if (reversing)
                controls |= 4;
            if (turningLeft)
                controls |= 8;
            if (turningRight)
                controls |= 0x10;
            if (isEngineStarted)
                controls |= 1;
            engine.setControls(controls);
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public GuiComponent<?> createHud() {
        // Computes health as a whole percentage, truncated: 37.5 of 50 gives 75, which falls in
        // the 51 to 75 band; 0 or less and above 100 get no colour code.
        UpdatableGuiLabel shipHealth = (UpdatableGuiLabel) new UpdatableGuiLabel("%s", s -> {
            String color = "";
            int currentHealth = (int) (shipModule.getHealth().get()*100/ shipModule.getMaxHealth());
            if (currentHealth <= 100 && currentHealth > 75) {
                color = "§a";
            } else if (currentHealth <= 75 && currentHealth > 50) {
                color = "§6";
            } else if (currentHealth <= 50 && currentHealth > 0) {
                color = "§4";
            }
            // Unlike the panel's render override, this formats the label's own pattern and appends
            // a space and a percent sign.
            return color + String.format(s, currentHealth) + " %";
        }).setCssId("ship_health");
        //Main container
        GuiPanel panel = new GuiPanel();
        //Containers
        GuiPanel speed = new GuiPanel();
        // Recomputes the same percentage on every render and overwrites the label's text, so the
        // health text follows the module each frame.
        GuiPanel health = new GuiPanel()
        {
            @Override
            public void render(int mouseX, int mouseY, float partialTicks, ComponentRenderContext renderContext) {
                super.render(mouseX, mouseY, partialTicks, renderContext);
                String color = "";
                int currentHealth = (int) (shipModule.getHealth().get()*100/ shipModule.getMaxHealth());
                if (currentHealth <= 100 && currentHealth > 75) {
                    color = "§a";
                } else if (currentHealth <= 75 && currentHealth > 50) {
                    color = "§6";
                } else if (currentHealth <= 50 && currentHealth > 0) {
                    color = "§4";
                }
                shipHealth.setText(color + String.format("%s", currentHealth) + " %");
            }
        };

        health.setCssClass("speed_pane");
        health.add(shipHealth);

        speed.setCssClass("speed_pane");
        speed.setCssId("speedometer_texture");
        // The array is captured once, and the lambda reads its SPEED slot on every update, showing
        // "--" while the engine is off.
        float[] engineProperties = engine.getEngineProperties();
        speed.add(new UpdatableGuiLabel("%s", s -> String.format(s, engine.isEngineStarted() ? (int) engineProperties[VehicleEntityProperties.EnumEngineProperties.SPEED.ordinal()] : "--", "")).setCssId("engine_speed"));

        panel.add(speed);
        panel.add(health);
        panel.setCssId("engine_hud");
        return panel;
    }

    @Override
    public List<ResourceLocation> getHudCssStyles() {
        // The HUD uses only this addon's stylesheet.
        return Collections.singletonList(STYLE);
    }

    /**
     * Static holder for HUD icons shared by all controllers, and null until it is set.
     */
    public static HudIcons getHudIcons() {
        return hudIcons;
    }

    public static void setHudIcons(HudIcons hudIcons) {
        ShipController.hudIcons = hudIcons;
    }
}
