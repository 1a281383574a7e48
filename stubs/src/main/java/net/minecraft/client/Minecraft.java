// Stand-in for Minecraft's client, joined to its integrated server: its world, player, screen, resources and mouse.
package net.minecraft.client;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.input.Mouse;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public EntityPlayerSP field_71439_g;
    public World field_71441_e;
    public final FontRenderer field_71466_p = new FontRenderer();
    private final TextureManager textureManager = new TextureManager();
    public GuiScreen currentScreen;
    public MinecraftServer integratedServer;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    /** Starts the integrated server on the save folder and joins it as the named player; returns the server's player. */
    public EntityPlayerMP startIntegrated(File saveFolder, String playerName) throws Exception {
        integratedServer = new MinecraftServer(saveFolder);
        EntityPlayerMP player = new EntityPlayerMP(integratedServer, integratedServer.overworld, playerName);
        field_71441_e = new World(true, null);
        field_71439_g = new EntityPlayerSP(field_71441_e, playerName);
        field_71439_g.copyIdentity(player);
        field_71441_e.func_72838_d(field_71439_g);
        currentScreen = null;
        integratedServer.func_184103_al().playerLoggedIn(player);
        return player;
    }

    /** addScheduledTask: the stand-in's one thread is the client's, so the task runs at once, as Minecraft runs one added on its own thread. */
    public void func_152344_a(Runnable task) {
        task.run();
    }

    /** The client's tick: updates its world's entities. */
    public void runTick() {
        field_71441_e.updateEntities();
    }

    /** A mouse button pressed or released: sets the Mouse state, then posts MouseEvent. */
    public void mouseInput(int button, boolean down) {
        Mouse.setButtonDown(button, down);
        MinecraftForge.EVENT_BUS.post(new MouseEvent());
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    /** displayGuiScreen: null closes the screen. */
    public void func_147108_a(GuiScreen screen) {
        currentScreen = screen;
    }

    /** setIngameFocus */
    public void func_71381_h() {
    }

    /** Reads assets/namespace/path from the classpath; a missing resource is an error. */
    public static byte[] readResource(ResourceLocation location) {
        try (InputStream in = Minecraft.class.getResourceAsStream("/assets/" + location.getNamespace() + "/" + location.getPath())) {
            if (in == null) {
                throw new IllegalStateException("Missing resource " + location);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
