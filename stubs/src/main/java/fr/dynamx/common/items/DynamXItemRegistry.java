// Stand-in for DynamX's item registry: its creative tab and the items made.
package fr.dynamx.common.items;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class DynamXItemRegistry {
    public static final CreativeTabs objectTab = new CreativeTabs("dynamx_objects");
    public static final Map<ResourceLocation, Item> ITEMS = new HashMap<>();
}
