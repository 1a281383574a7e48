/*
 * Checks what loading the mod registers, read back from the game's registries: the shipmod
 * command, the stash capability on a player, the side of each network message, both event
 * handlers, the plank item, and the cannon ball entity with its renderer and model. It then checks
 * the command's replies to a bare call, an unknown ship name and a missing argument.
 */
package fr.normevik.shipmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import fr.dynamx.common.DynamXContext;
import fr.dynamx.common.items.DynamXItemRegistry;
import fr.normevik.shipmod.capability.CapabilityProvider;
import fr.normevik.shipmod.capability.PlayerStashCapability;
import fr.normevik.shipmod.handlers.ClientEventHandler;
import fr.normevik.shipmod.handlers.CommonEventHandler;
import fr.normevik.shipmod.network.*;
import fr.normevik.shipmod.proxy.ShipModClientProxy;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.relauncher.Side;

class LoadingTest extends GameTest {

    @Test
    void loadingRegistersAllTheModSetsOutTo() {
        assertInstanceOf(ShipModCommand.class, server.commands.get("shipmod"));
        assertInstanceOf(PlayerStashCapability.class, CapabilityProvider.MAIN.getDefaultInstance());
        assertNotNull(player.getCapability(CapabilityProvider.MAIN, null));

        // The whole map is compared, so exactly these eight messages must be registered, five to
        // the server and three to the client.
        Map<Class<?>, Side> sides = new HashMap<>();
        Arrays.asList(MessageSpawnCannonBall.class, MessageKillEntity.class, MessageUpdateShipStats.class, MessageSpawnBoat.class, MessageDispawnBoat.class)
                .forEach(type -> sides.put(type, Side.SERVER));
        Arrays.asList(MessageApplyPhysics.class, MessageUpdateCapability.class, MessageOpenGui.class).forEach(type -> sides.put(type, Side.CLIENT));
        assertEquals(sides, ShipModAddon.getNETWORK().sides);

        // The handlers are found by their type among the bus listeners.
        assertTrue(MinecraftForge.EVENT_BUS.listeners.stream().anyMatch(CommonEventHandler.class::isInstance));
        assertTrue(MinecraftForge.EVENT_BUS.listeners.stream().anyMatch(ClientEventHandler.class::isInstance));
        assertSame(ShipModAddon.ITEM_PLANK, DynamXItemRegistry.ITEMS.get(new ResourceLocation(ShipModAddon.ID, "plank")));
        assertSame(CannonBallEntity.class, EntityRegistry.ENTITIES.get(new ResourceLocation(ShipModAddon.ID, "entity_cannon_ball")));
        assertInstanceOf(CannonBallRenderer.class, RenderingRegistry.FACTORIES.get(CannonBallEntity.class).createRenderFor(new RenderManager()));
        assertNotNull(DynamXContext.getDxModelRegistry().getModel(ShipModClientProxy.CANNON_BALL_MODEL));
    }

    @Test
    void shipmodAloneAnswersItsUsageAndAnUnknownShipIsAUsageError() {
        // run returns only the chat lines this command added.
        assertEquals(Arrays.asList("/shipmod <subCommand> [<arguments>...]"), run("/shipmod"));
        assertEquals(Arrays.asList("\u00a7cUsage: Unknown ship name nosuchship"), run("/shipmod UnlockShip nosuchship"));
        assertEquals(Arrays.asList("\u00a7cUsage: /shipmod RemoveShip <shipName> [<player>]"), run("/shipmod RemoveShip"));
    }
}
