/*
 * Base proxy: the model and pre-init hooks do nothing, and init registers CommonEventHandler on
 * the Forge event bus.
 */
package fr.normevik.shipmod.proxy;

import fr.normevik.shipmod.handlers.CommonEventHandler;

import net.minecraftforge.common.MinecraftForge;

public class ShipModCommonProxy {

    public void registerModels() {}

    public void preInit() {}

    public void init() {
        MinecraftForge.EVENT_BUS.register(new CommonEventHandler());
    }
}
