// Stand-in for Minecraft's ItemStack: an item and a count; an empty stack holds air.
package net.minecraft.item;

import net.minecraft.init.Items;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item func_77973_b() {
        return count > 0 ? item : Items.AIR;
    }

    /** shrink */
    public void func_190918_g(int amount) {
        count -= amount;
    }

    public int getCount() {
        return count;
    }
}
