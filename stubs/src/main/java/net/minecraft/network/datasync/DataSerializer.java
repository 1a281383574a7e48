// Stand-in for Minecraft's DataSerializer: the type of a data manager entry.
package net.minecraft.network.datasync;

public class DataSerializer<T> {
}
