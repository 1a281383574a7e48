// Stand-in for Minecraft's CommandBase: a command and the helpers it uses to find players and complete words.
package net.minecraft.command;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase {

    /** getName */
    public abstract String func_71517_b();

    /** getUsage */
    public abstract String func_71518_a(ICommandSender sender);

    /** execute */
    public abstract void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException;

    /** getTabCompletions */
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos) {
        return Collections.emptyList();
    }

    /** getPlayer: an online player by name. */
    public static EntityPlayerMP func_184888_a(MinecraftServer server, ICommandSender sender, String name) throws PlayerNotFoundException {
        // Matches names only, ignoring case; Minecraft's version also takes target selectors such
        // as @p, and UUIDs.
        return server.func_184103_al().players.stream().filter(player -> player.func_70005_c_().equalsIgnoreCase(name)).findFirst()
                .orElseThrow(() -> new PlayerNotFoundException("That player cannot be found"));
    }

    /** getCommandSenderAsPlayer */
    public static EntityPlayerMP func_71521_c(ICommandSender sender) throws PlayerNotFoundException {
        if (sender instanceof EntityPlayerMP) {
            return (EntityPlayerMP) sender;
        }
        // The message is literal English, where Minecraft's passes a translation key.
        throw new PlayerNotFoundException("You must specify which player you wish to perform this action on.");
    }

    /** getListOfStringsMatchingLastWord */
    public static List<String> func_175762_a(String[] args, Collection<?> possibilities) {
        String last = args[args.length - 1].toLowerCase();
        return possibilities.stream().map(String::valueOf).filter(s -> s.toLowerCase().startsWith(last)).collect(Collectors.toList());
    }

    public static List<String> func_71530_a(String[] args, String... possibilities) {
        return func_175762_a(args, Arrays.asList(possibilities));
    }
}
