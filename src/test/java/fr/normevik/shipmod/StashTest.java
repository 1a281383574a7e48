/*
 * Drives the /shipmod command and the per-player ship stash through the GameTest harness. Each
 * test runs commands as the default player Steve and compares the lines returned by run with the
 * expected replies. Stashes are read through stash(...), either on server players or on the client
 * player mc.field_71439_g. Other players come from join, and Example.start restarts on a save
 * folder, so tests that need data to persist call server.save() first. The expected strings keep
 * their section-sign colour codes, so changing the colour of a reply breaks these checks.
 */
package fr.normevik.shipmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.jme3.math.Vector3f;

import fr.aym.acsguis.component.panel.GuiFrame;
import fr.aym.acsguis.component.panel.GuiScrollPane;
import fr.dynamx.common.contentpack.DynamXObjectLoaders;
import fr.dynamx.common.entities.vehicles.BoatEntity;
import fr.normevik.shipmod.capability.ShipData;
import fr.normevik.shipmod.guis.GuiPlayerStash;
import net.minecraft.client.main.Example;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumHand;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

class StashTest extends GameTest {
    /**
     * Full pack names, as typed in commands; the replies show the short names Frigate and Sloop.
     */
    static final String FRIGATE = "ExamplePack.frigate";
    static final String SLOOP = "ExamplePack.sloop";

    @Test
    void statsAnswersForTheShipRiddenOnly() {
        BoatEntity<?> boat = new BoatEntity<>(FRIGATE, server.overworld, new Vector3f(0, 63, 2), 0, 0);
        server.overworld.func_72838_d(boat);
        player.interactOn(boat, EnumHand.MAIN_HAND);
        assertEquals(Collections.emptyList(), run("/shipmod stats"), "a boat whose modules are not made yet");
        // One tick builds the boat's modules, and only after it does stats print the name, health,
        // damage and speed line for the ridden frigate.
        server.tick();
        assertEquals(Arrays.asList("Name : Frigate Health : 200.0 Damage : 20.0 Speed : 0.0"), run("/shipmod stats"));
        // Clearing ridingEntity makes stats answer nothing again, so the command looks only at the
        // ship the sender rides.
        player.ridingEntity = null;
        assertEquals(Collections.emptyList(), run("/shipmod stats"));
    }

    @Test
    void unlockAndRemoveChangeTheTargetsStashAndSyncItsClient() throws Exception {
        EntityPlayerMP alex = join("Alex");
        // An unknown target name gets the not-found reply.
        assertEquals(Arrays.asList("\u00a7cThat player cannot be found"), run("/shipmod UnlockShip " + FRIGATE + " Nobody"));
        // With a target name, the boat goes into Alex's stash, owned by his UUID. The confirmation
        // goes to Alex's chat, and the sender's own stash stays empty.
        run("/shipmod UnlockShip " + FRIGATE + " Alex");
        assertEquals("\u00a7aSuccessfully unlocked Frigate for Alex", alex.chat.get(alex.chat.size() - 1));
        assertEquals(alex.getPersistentID(), stash(alex).getPlayerBoats().get(0).getOwner());
        assertTrue(stash(player).getPlayerBoats().isEmpty());

        // Without a target, the sender unlocks for himself, and the change is synced so that the
        // client copy also holds one boat.
        assertEquals(Arrays.asList("\u00a7aSuccessfully unlocked Frigate for Steve"), run("/shipmod UnlockShip " + FRIGATE));
        assertEquals(1, stash(mc.field_71439_g).getPlayerBoats().size(), "the client's stash");
        // A second unlock of the same pack is refused and leaves the count at 1.
        assertEquals(Arrays.asList("\u00a7cYou already unlocked this boat"), run("/shipmod UnlockShip " + FRIGATE));
        assertEquals(1, stash(player).getPlayerBoats().size());

        // Removal is synced the same way: the client copy empties, and a second removal reports
        // that the boat is missing.
        assertEquals(Arrays.asList("\u00a7aSuccessfully removed Frigate for Steve"), run("/shipmod RemoveShip " + FRIGATE));
        assertTrue(stash(mc.field_71439_g).getPlayerBoats().isEmpty());
        assertEquals(Arrays.asList("\u00a7cThis player doesn't have Frigate"), run("/shipmod RemoveShip " + FRIGATE));
    }

    @Test
    void menuListsTheShipsAndOpensTheStashScreen() throws Exception {
        assertEquals(Arrays.asList("\u00a7eThis player doesn't own any ships."), run("/shipmod menu").subList(0, 1));
        run("/shipmod UnlockShip " + FRIGATE);
        run("/shipmod UnlockShip " + SLOOP);
        // Marking the second boat as spawned makes the menu list it as Deployed while the first
        // stays In Harbor; entries are numbered from 1 in unlock order.
        stash(player).getPlayerBoats().get(1).setSpawned(true);
        assertEquals(Arrays.asList("\u00a76=== Steve's Ships ===", "\u00a771. \u00a7bFrigate\u00a77 - \u00a7aIn Harbor", "\u00a772. \u00a7bSloop\u00a77 - \u00a7cDeployed"),
                run("/shipmod menu"));
        // The menu also opens a GuiPlayerStash frame on the client. Its scroll pane holds a panel
        // per boat, with the CSS class shipPanel for a boat in harbor and outShipPanel for a
        // deployed one.
        GuiFrame frame = ((GuiFrame.APIGuiScreen) mc.currentScreen).getFrame();
        assertInstanceOf(GuiPlayerStash.class, frame);
        GuiScrollPane list = (GuiScrollPane) frame.getChildComponents().stream().filter(GuiScrollPane.class::isInstance).findFirst().get();
        assertEquals(Arrays.asList("shipPanel", "outShipPanel"), Arrays.asList(list.getChildComponents().get(0).getCssClass(), list.getChildComponents().get(1).getCssClass()));

        EntityPlayerMP alex = join("Alex");
        // For another target, the sender gets that player's ship listing followed by a
        // confirmation that the menu was opened for them.
        assertEquals(Arrays.asList("\u00a7eThis player doesn't own any ships.", "\u00a7aShip menu opened for Alex"), run("/shipmod menu Alex"));
    }

    @Test
    void whitelistWorksOnTheSendersOwnListWithEachRefusal() throws Exception {
        EntityPlayerMP alex = join("Alex");
        // Each refusal is a single reply line: empty list, missing argument, the sender himself
        // (matched without case, as steve shows) and a duplicate.
        assertEquals(Arrays.asList("\u00a7cThe whitelist is empty"), run("/shipmod whitelist list"));
        assertEquals(Arrays.asList("Usage : /shipmod whitelist add <player>"), run("/shipmod whitelist add"));
        assertEquals(Arrays.asList("\u00a7cYou can't add yourself to the whitelist"), run("/shipmod whitelist add steve"));
        assertEquals(Arrays.asList("\u00a7aSuccessfully added \u00a76Alex \u00a7ato the whitelist"), run("/shipmod whitelist add Alex"));
        assertEquals(Arrays.asList("\u00a7cThis player is already in the whitelist"), run("/shipmod whitelist add Alex"));
        // Entries are stored as UUIDs in the sender's stash only; Alex's own list stays empty.
        assertEquals(Arrays.asList(alex.getPersistentID()), stash(player).getPlayersWhitelist());
        assertTrue(stash(alex).getPlayersWhitelist().isEmpty());
        assertEquals(Arrays.asList("\u00a7aAlex"), run("/shipmod whitelist list"));

        // Once Alex logs out, the list prints his raw UUID, and removing him by name cannot
        // resolve him.
        server.func_184103_al().playerLoggedOut(alex);
        assertEquals(Arrays.asList("\u00a7a" + alex.getPersistentID()), run("/shipmod whitelist list"));
        assertEquals(Arrays.asList("\u00a7cThat player cannot be found"), run("/shipmod whitelist remove Alex"));
        // After he joins again the name resolves and removal works; a repeated removal is then
        // refused.
        EntityPlayerMP alexAgain = join("Alex");
        assertEquals(Arrays.asList("\u00a7aSuccessfully removed \u00a76Alex \u00a7afrom the whitelist"), run("/shipmod whitelist remove Alex"));
        assertEquals(Arrays.asList("\u00a7cThis player is not in the whitelist"), run("/shipmod whitelist remove Alex"));

        // Alex whitelisting Steve must not push Alex's stash to Steve's client, which still shows
        // Steve's one boat.
        run("/shipmod UnlockShip " + FRIGATE);
        server.executeCommand(alexAgain, "/shipmod whitelist add Steve");
        assertEquals(1, stash(mc.field_71439_g).getPlayerBoats().size(), "Alex's stash is not sent to Steve's client");
    }

    @Test
    void tabCompletionOffersSubcommandsShipsAndPlayers() throws Exception {
        join("Alex");
        ShipModCommand command = (ShipModCommand) server.commands.get("shipmod");
        // Completion matches by prefix: s gives the two subcommands that start with s, ship names
        // match without case, and an empty third argument offers the online players.
        assertEquals(Arrays.asList("stats", "safezone"), command.func_184883_a(server, player, new String[]{"s"}, null));
        assertEquals(Arrays.asList(FRIGATE), command.func_184883_a(server, player, new String[]{"UnlockShip", "examplepack.f"}, null));
        assertEquals(Arrays.asList("Steve", "Alex"), command.func_184883_a(server, player, new String[]{"UnlockShip", FRIGATE, ""}, null));
    }

    @Test
    void theStashIsSavedCopiedOnRespawnAndSentToTheClient() throws Exception {
        run("/shipmod UnlockShip " + FRIGATE);
        // Restarting on the saved folder gives a fresh Steve whose stash is read back with the
        // full pack name, and his client receives it on login.
        server.save();
        player = Example.start(saveFolder);
        List<ShipData> boats = stash(player).getPlayerBoats();
        assertEquals(FRIGATE, boats.get(0).getBoatInfo().getFullName());
        assertEquals(1, stash(mc.field_71439_g).getPlayerBoats().size(), "sent on login");

        // A Clone event for a new Steve entity must carry the old boats over; the two lists are
        // compared by equality.
        EntityPlayerMP respawned = new EntityPlayerMP(mc.integratedServer, mc.integratedServer.overworld, "Steve");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player));
        assertEquals(boats, stash(respawned).getPlayerBoats());

        // Later events resend the server stash to the client. Tracking another player pushes the
        // two-boat list, and a spawn event after clearing pushes the empty one.
        stash(player).addBoat(DynamXObjectLoaders.BOATS.findInfo(SLOOP));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, join("Alex")));
        assertEquals(2, stash(mc.field_71439_g).getPlayerBoats().size(), "sent on tracking a player");
        stash(player).getPlayerBoats().clear();
        MinecraftForge.EVENT_BUS.post(new LivingSpawnEvent(player));
        assertTrue(stash(mc.field_71439_g).getPlayerBoats().isEmpty(), "sent on spawning");
        // A newly joined player has a stash from the start.
        assertNotNull(stash(join("Bob")));
    }
}
