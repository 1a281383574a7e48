// Stand-in for Minecraft's PlayerNotFoundException.
package net.minecraft.command;

public class PlayerNotFoundException extends CommandException {

    /**
     * The message is shown as given, not translated as in Minecraft.
     */
    public PlayerNotFoundException(String message) {
        super(message);
    }
}
