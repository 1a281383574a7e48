// Stand-in for DynamX's PackInfo: the pack of an addon.
package fr.dynamx.common.contentpack;

public class PackInfo {
    public static PackInfo forAddon(String modid) {
        return new PackInfo();
    }
}
