// Stand-in for FML's FMLPreInitializationEvent: one step of the mod's loading.
package net.minecraftforge.fml.common.event;

public class FMLPreInitializationEvent {
}
