// Stand-in for Minecraft's Blocks: the block states the host places.
package net.minecraft.init;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public class Blocks {
    public static final IBlockState AIR = () -> Material.AIR;
    public static final IBlockState WATER = () -> Material.WATER;
}
