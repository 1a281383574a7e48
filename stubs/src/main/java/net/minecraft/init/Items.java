// Stand-in for Minecraft's Items: the items the mod and the host use.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {
    public static final Item AIR = new Item();
    /** DIAMOND */
    public static final Item field_151045_i = new Item();
}
