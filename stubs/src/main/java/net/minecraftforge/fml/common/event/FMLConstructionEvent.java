// Stand-in for FML's FMLConstructionEvent: one step of the mod's loading.
package net.minecraftforge.fml.common.event;

public class FMLConstructionEvent {
}
