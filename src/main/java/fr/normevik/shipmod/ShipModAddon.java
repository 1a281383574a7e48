/*
 * Mod entry point for the ship addon. During pre-init and init it delegates to the sided proxy and
 * registers the cannon ball entity, the player stash capability and eight network messages on one
 * channel. DynamX calls initAddon to register models and create the plank item, and server start
 * adds the addon's command.
 */
package fr.normevik.shipmod;

import fr.dynamx.api.contentpack.DynamXAddon;
import fr.normevik.shipmod.capability.PlayerStashCapability;
import fr.normevik.shipmod.capability.PlayerStashCapabilityStorage;
import fr.normevik.shipmod.network.MessageApplyPhysics;
import fr.normevik.shipmod.network.MessageDispawnBoat;
import fr.normevik.shipmod.network.MessageKillEntity;
import fr.normevik.shipmod.network.MessageOpenGui;
import fr.normevik.shipmod.network.MessageSpawnBoat;
import fr.normevik.shipmod.network.MessageSpawnCannonBall;
import fr.normevik.shipmod.network.MessageUpdateCapability;
import fr.normevik.shipmod.network.MessageUpdateShipStats;
import fr.normevik.shipmod.proxy.ShipModCommonProxy;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLConstructionEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The dependency string asks Forge to load this mod before the DynamX mod.
 */
@Mod(modid = ShipModAddon.ID, version = "1.0.0", name = "DynamX Ship Addon", dependencies = "before: dynamxmod")
@DynamXAddon(modid = ShipModAddon.ID, name = "DynamX Ship Mod", version = "1.0.0")
public class ShipModAddon {

    public static final String ID = "shipmod_addon";
    /**
     * Forge fills this with the client proxy on the client and the common proxy on a dedicated
     * server.
     */
    @SidedProxy(clientSide = "fr.normevik.shipmod.proxy.ShipModClientProxy", serverSide = "fr.normevik.shipmod.proxy.ShipModCommonProxy")
    public static ShipModCommonProxy proxy;

    /**
     * One channel named after the mod ID carries every message registered in init.
     */
    private static final SimpleNetworkWrapper NETWORK = NetworkRegistry.INSTANCE.newSimpleChannel(ID);

    public static ItemPlank<?> ITEM_PLANK;

    /**
     * Construction handler, left empty.
     */
    @Mod.EventHandler
    public void construct(FMLConstructionEvent event) {
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        proxy.preInit();
        // Entity ID 100 within this mod, tracking range 200, updates every 4 ticks and no velocity
        // packets, so movement relies on the entity's own physics sync.
        EntityRegistry.registerModEntity(new ResourceLocation(ID, "entity_cannon_ball"), CannonBallEntity.class, "entity_cannon_ball", 100, this, 200, 4, false);
        // The factory builds a fresh capability for each player, and the storage object handles
        // its saving and loading.
        CapabilityManager.INSTANCE.register(PlayerStashCapability.class, new PlayerStashCapabilityStorage(), PlayerStashCapability::new);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent e) {
        proxy.init();
        // Discriminators 0 to 7 must be identical on client and server; the Side argument is where
        // each handler runs, so types 0, 2, 4, 6 and 7 are handled on the server and 1, 3 and 5 on
        // the client.
        NETWORK.registerMessage(MessageSpawnCannonBall.ServerHandler.class, MessageSpawnCannonBall.class, 0, Side.SERVER);
        NETWORK.registerMessage(MessageApplyPhysics.ClientHandler.class, MessageApplyPhysics.class, 1, Side.CLIENT);
        NETWORK.registerMessage(MessageKillEntity.ServerHandler.class, MessageKillEntity.class, 2, Side.SERVER);
        NETWORK.registerMessage(MessageUpdateCapability.ClientHandler.class, MessageUpdateCapability.class, 3, Side.CLIENT);
        NETWORK.registerMessage(MessageUpdateShipStats.ServerHandler.class, MessageUpdateShipStats.class, 4, Side.SERVER);
        NETWORK.registerMessage(MessageOpenGui.ClientHandler.class, MessageOpenGui.class, 5, Side.CLIENT);
        NETWORK.registerMessage(MessageSpawnBoat.ServerHandler.class, MessageSpawnBoat.class, 6, Side.SERVER);
        NETWORK.registerMessage(MessageDispawnBoat.ServerHandler.class, MessageDispawnBoat.class, 7, Side.SERVER);
    }

    @DynamXAddon.AddonEventSubscriber
    public static void initAddon() {
        // Models are registered before the plank item is created.
        proxy.registerModels();
        ITEM_PLANK = new ItemPlank<>();
    }

    @Mod.EventHandler
    public void onServerStarting(FMLServerStartingEvent event) {
        // Registered at each server start, so the command also exists in single-player worlds.
        event.registerServerCommand(new ShipModCommand());
    }

    public static SimpleNetworkWrapper getNETWORK() {
        return NETWORK;
    }
}
