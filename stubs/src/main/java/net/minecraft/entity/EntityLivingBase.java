// Stand-in for Minecraft's EntityLivingBase: an entity with a main hand.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    public ItemStack heldItem = ItemStack.EMPTY;

    public EntityLivingBase(World world) {
        super(world);
    }

    /** getHeldItemMainhand */
    public ItemStack func_184614_ca() {
        return heldItem;
    }
}
