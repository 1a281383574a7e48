package fr.normevik.shipmod;

import java.io.File;
import java.util.List;

import java.util.function.Predicate;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import fr.aym.acsguis.component.GuiComponent;
import fr.aym.acsguis.component.panel.GuiFrame;
import fr.aym.acsguis.component.panel.GuiPanel;
import fr.aym.acsguis.component.textarea.GuiLabel;
import fr.dynamx.common.entities.vehicles.BoatEntity;
import fr.normevik.shipmod.capability.CapabilityProvider;
import fr.normevik.shipmod.capability.PlayerStashCapability;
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

    /** Opens the stash screen with /shipmod menu, clicks the ship's panel, then the label of the given CSS class. */
    void clickInStash(String shipName, String labelClass) {
        mc.integratedServer.executeCommand(player, "/shipmod menu");
        GuiFrame frame = ((GuiFrame.APIGuiScreen) mc.currentScreen).getFrame();
        GuiPanel list = (GuiPanel) find(frame, c -> c.getCssClass().equals("shipList"));
        find(list, c -> c instanceof GuiPanel && find((GuiPanel) c, l -> l instanceof GuiLabel && ((GuiLabel) l).getText().equals(shipName.toUpperCase())) != null).click();
        find(frame, c -> c.getCssClass().equals(labelClass)).click();
    }

    static GuiComponent<?> find(GuiPanel panel, Predicate<GuiComponent<?>> test) {
        for (GuiComponent<?> child : panel.getChildComponents()) {
            GuiComponent<?> found = test.test(child) ? child : child instanceof GuiPanel ? find((GuiPanel) child, test) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Spawns the ship from the stash screen and runs the tick that sets it up. */
    BoatEntity<?> spawnFromStash(String shipName) {
        clickInStash(shipName, "spawnLabel");
        mc.integratedServer.tick();
        return lastBoat();
    }

    BoatEntity<?> lastBoat() {
        return (BoatEntity<?>) mc.integratedServer.overworld.field_72996_f.stream().filter(BoatEntity.class::isInstance).reduce((a, b) -> b).orElse(null);
    }

    void tick(int times) {
        for (int i = 0; i < times; i++) {
            mc.integratedServer.tick();
        }
    }
}
