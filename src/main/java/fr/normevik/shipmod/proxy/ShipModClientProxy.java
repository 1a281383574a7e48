/*
 * Client-side proxy. It registers the cannon ball OBJ model with the DynamX model registry under
 * the addon's pack. In preInit it binds CannonBallRenderer to CannonBallEntity and preloads the
 * stash and ship controller style sheets. Init keeps the common event handler and adds the client
 * one.
 */
package fr.normevik.shipmod.proxy;

import fr.aym.acsguis.api.ACsGuiApi;
import fr.dynamx.api.dxmodel.DxModelPath;
import fr.dynamx.common.DynamXContext;
import fr.dynamx.common.contentpack.PackInfo;
import fr.normevik.shipmod.CannonBallEntity;
import fr.normevik.shipmod.CannonBallRenderer;
import fr.normevik.shipmod.ShipModAddon;
import fr.normevik.shipmod.ShipController;
import fr.normevik.shipmod.guis.GuiPlayerStash;
import fr.normevik.shipmod.handlers.ClientEventHandler;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

public class ShipModClientProxy extends ShipModCommonProxy {

    /**
     * Resolves to models/cannon_ball.obj in the addon's resource domain.
     */
    public static final ResourceLocation CANNON_BALL_MODEL = new ResourceLocation(ShipModAddon.ID, "models/cannon_ball.obj");

    @Override
    public void registerModels() {
        DynamXContext.getDxModelRegistry().registerModel(new DxModelPath(PackInfo.forAddon(ShipModAddon.ID), CANNON_BALL_MODEL));
    }

    @Override
    public void preInit() {
        RenderingRegistry.registerEntityRenderingHandler(CannonBallEntity.class, CannonBallRenderer::new);
        ACsGuiApi.registerStyleSheetToPreload(GuiPlayerStash.STYLE);
        ACsGuiApi.registerStyleSheetToPreload(ShipController.STYLE);
    }

    @Override
    public void init() {
        // Keeps CommonEventHandler registered on the client as well; skipping super would drop it.
        super.init();
        MinecraftForge.EVENT_BUS.register(new ClientEventHandler());
    }
}
