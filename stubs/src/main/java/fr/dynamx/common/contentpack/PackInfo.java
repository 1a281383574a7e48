// Stand-in for DynamX's PackInfo: the pack of an addon.
package fr.dynamx.common.contentpack;

public class PackInfo {
    private final String name;

    private PackInfo(String name) {
        this.name = name;
    }

    public static PackInfo forAddon(String modid) {
        return new PackInfo(modid);
    }
}
