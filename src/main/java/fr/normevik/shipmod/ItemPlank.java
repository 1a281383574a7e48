/*
 * Registers a DynamX item named "Plank" with an OBJ model from this addon and places it in
 * DynamX's object creative tab.
 */
package fr.normevik.shipmod;

import fr.dynamx.common.contentpack.type.objects.AbstractItemObject;
import fr.dynamx.common.items.DynamXItem;
import fr.dynamx.common.items.DynamXItemRegistry;

import net.minecraft.util.ResourceLocation;

public class ItemPlank<T extends AbstractItemObject<T, ?>> extends DynamXItem<T> {

    public ItemPlank() {
        super(ShipModAddon.ID, "Plank", new ResourceLocation(ShipModAddon.ID, "models/plank.obj"));
        // The tab is resolved through itemInfo, so it depends on item info already being set up by
        // the super constructor.
        this.func_77637_a(itemInfo.getCreativeTab(DynamXItemRegistry.objectTab));
    }
}
