// Stand-in for DynamX's DynamXItem: an item with pack info and a model, registered under its mod id and name.
package fr.dynamx.common.items;

import fr.dynamx.api.dxmodel.DxModelPath;
import fr.dynamx.common.DynamXContext;
import fr.dynamx.common.contentpack.PackInfo;
import fr.dynamx.common.contentpack.type.objects.AbstractItemObject;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class DynamXItem<T extends AbstractItemObject<T, ?>> extends Item {
    protected final T itemInfo;

    @SuppressWarnings("unchecked")
    public DynamXItem(String modid, String itemName, ResourceLocation model) {
        itemInfo = (T) new AbstractItemObject();
        DynamXContext.getDxModelRegistry().registerModel(new DxModelPath(PackInfo.forAddon(modid), model));
        DynamXItemRegistry.ITEMS.put(new ResourceLocation(modid, itemName.toLowerCase()), this);
    }

    public T getInfo() {
        return itemInfo;
    }
}
