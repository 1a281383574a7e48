// Stand-in for Minecraft's CommandException: a command's refusal, shown in red.
package net.minecraft.command;

public class CommandException extends Exception {

    public CommandException(String message) {
        super(message);
    }
}
