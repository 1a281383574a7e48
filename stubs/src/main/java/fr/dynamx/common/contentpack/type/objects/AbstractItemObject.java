// Stand-in for DynamX's AbstractItemObject: an item's pack info.
package fr.dynamx.common.contentpack.type.objects;

import net.minecraft.creativetab.CreativeTabs;

public class AbstractItemObject<T extends AbstractItemObject<?, ?>, A> {
    private final String packName;
    private final String name;

    public AbstractItemObject(String packName, String name) {
        this.packName = packName;
        this.name = name;
    }

    /** The tab given, as no pack names another. */
    public CreativeTabs getCreativeTab(CreativeTabs defaultTab) {
        return defaultTab;
    }
}
