// Stand-in for Minecraft's MinecraftServer (the integrated one): its overworld, players, scheduled tasks, commands, tick and save.
package net.minecraft.server;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.Entity;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class MinecraftServer implements ICommandSender {
    public final World overworld;
    private final PlayerList playerList;
    private final Queue<Runnable> scheduledTasks = new ArrayDeque<>();
    public final Map<String, CommandBase> commands = new HashMap<>();

    /** A server on the save folder that the caller names; the mod must be loaded. */
    public MinecraftServer(File saveFolder) throws Exception {
        overworld = new World(false, new MapStorage(new File(saveFolder, "data")));
        playerList = new PlayerList(new File(saveFolder, "playerdata"));
        Loader.serverStarting(this);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(overworld));
    }

    public PlayerList func_184103_al() {
        return playerList;
    }

    /** getOnlinePlayerNames */
    public String[] func_71213_z() {
        return playerList.players.stream().map(Entity::func_70005_c_).toArray(String[]::new);
    }

    /** addScheduledTask: runs at the start of the next tick. */
    public void func_152344_a(Runnable task) {
        // Always queued here, while Minecraft runs the task at once when called on the server
        // thread.
        scheduledTasks.add(task);
    }

    public void tick() {
        // Tasks queued while these run wait for the next tick, while Minecraft keeps polling until
        // the queue is empty.
        for (int i = scheduledTasks.size(); i > 0; i--) {
            scheduledTasks.poll().run();
        }
        overworld.updateEntities();
        // As in Minecraft, the players tick from their connections after the world's dead entities are gone.
        playerList.players.forEach(player -> MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(player)));
    }

    /** Runs a chat command and shows its errors to the sender as Minecraft does. */
    public void executeCommand(ICommandSender sender, String line) {
        String[] words = (line.startsWith("/") ? line.substring(1) : line).split(" ");
        CommandBase command = commands.get(words[0]);
        try {
            if (command == null) {
                throw new CommandException("Unknown command. Try /help for a list of commands");
            }
            // There is no permission check here, while Minecraft's command handler refuses a
            // sender without the command's permission.
            command.func_184881_a(this, sender, Arrays.copyOfRange(words, 1, words.length));
        } catch (WrongUsageException e) {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "Usage: " + e.getMessage()));
        } catch (CommandException e) {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + e.getMessage()));
        } catch (RuntimeException e) {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "An unexpected error occurred trying to execute that command"));
            func_145747_a(new TextComponentString("Couldn't process command: " + e));
        }
    }

    public void save() throws IOException {
        playerList.saveAll();
        overworld.func_175693_T().save();
    }

    @Override
    public String func_70005_c_() {
        return "Server";
    }

    @Override
    public void func_145747_a(TextComponentString component) {
        System.out.println("[Server] " + component.getText());
    }

    @Override
    public Entity func_174793_f() {
        return null;
    }
}
