// Stand-in for Minecraft's TextFormatting: each colour prints as "§" and its code.
package net.minecraft.util.text;

public enum TextFormatting {
    GREEN('a'), RED('c'), GOLD('6'), AQUA('b'), YELLOW('e'), GRAY('7');

    private final char code;

    TextFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
