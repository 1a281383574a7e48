// Stand-in for FML's FMLInitializationEvent: one step of the mod's loading.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
