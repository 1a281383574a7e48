// Stand-in for Minecraft's DataParameter: the key of one entry of an entity's data manager.
package net.minecraft.network.datasync;

public class DataParameter<T> {
}
