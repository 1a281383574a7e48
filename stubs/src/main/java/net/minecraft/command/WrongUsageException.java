// Stand-in for Minecraft's WrongUsageException: shown in red as "Usage: ...".
package net.minecraft.command;

public class WrongUsageException extends CommandException {

    public WrongUsageException(String message) {
        super(message);
    }
}
