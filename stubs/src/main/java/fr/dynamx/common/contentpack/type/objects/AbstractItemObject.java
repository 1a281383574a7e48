// Stand-in for DynamX's AbstractItemObject: an item's pack info.
package fr.dynamx.common.contentpack.type.objects;

import net.minecraft.creativetab.CreativeTabs;

public class AbstractItemObject<T extends AbstractItemObject<?, ?>, A> {
    /** The tab given, as no pack names another. */
    public CreativeTabs getCreativeTab(CreativeTabs defaultTab) {
        return defaultTab;
    }
}
