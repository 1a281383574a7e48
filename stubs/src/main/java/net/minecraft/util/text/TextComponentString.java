// Stand-in for Minecraft's TextComponentString: a chat line of plain text, colour codes included.
package net.minecraft.util.text;

public class TextComponentString {
    private final String text;

    public TextComponentString(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
