package fr.normevik.shipmod;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import fr.normevik.shipmod.capability.CapabilityProvider;
import fr.normevik.shipmod.capability.PlayerStashCapability;
import fr.normevik.shipmod.zones.ZoneWorldSave;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Example;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

/** Starts the example game, with the mod loaded, on a new save folder for each test. */
abstract class GameTest {
    @TempDir
    File saveFolder;
    final Minecraft mc = Minecraft.func_71410_x();
    MinecraftServer server;
    EntityPlayerMP player;

    @BeforeEach
    void startGame() throws Exception {
        ZoneWorldSave.zones.clear();
        player = Example.start(saveFolder);
        server = mc.integratedServer;
    }

    /** Runs a chat command as the player and returns the chat lines it added. */
    List<String> run(String command) {
        int before = player.chat.size();
        mc.integratedServer.executeCommand(player, command);
        return player.chat.subList(before, player.chat.size());
    }

    /** Another player joins the server. */
    EntityPlayerMP join(String name) throws Exception {
        EntityPlayerMP other = new EntityPlayerMP(mc.integratedServer, mc.integratedServer.overworld, name);
        mc.integratedServer.func_184103_al().playerLoggedIn(other);
        return other;
    }

    static PlayerStashCapability.PlayerStash stash(EntityPlayer owner) {
        return owner.getCapability(CapabilityProvider.MAIN, null).getPlayerStash();
    }
}
