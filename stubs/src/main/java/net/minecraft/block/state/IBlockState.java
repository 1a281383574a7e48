// Stand-in for Minecraft's IBlockState: a block placed in the world, known here by its material.
package net.minecraft.block.state;

import net.minecraft.block.material.Material;

public interface IBlockState {
    /** getMaterial */
    Material func_185904_a();
}
