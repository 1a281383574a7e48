/*
 * Covers a ship's life on the server. ShipStats in a content pack add a ShipModModule to a boat,
 * and the stash screen spawns and stores ships while the player's ShipData stays in step on server
 * and client. Health drives destruction, respawn waits and plank repairs; boarding is limited to
 * the owner and the whitelist; death, distance, relogging and world unload store a ship that is
 * out. The module also round-trips through the boat's NBT. boat() adds an ownerless boat straight
 * to the world, while spawnFromStash goes through the screen and sets the owner.
 */
package fr.normevik.shipmod;

import static fr.normevik.shipmod.StashTest.FRIGATE;
import static fr.normevik.shipmod.StashTest.SLOOP;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import com.jme3.bullet.objects.PhysicsRigidBody;
import com.jme3.math.Vector3f;

import fr.dynamx.common.contentpack.ContentPackLoader;
import fr.dynamx.common.contentpack.DynamXObjectLoaders;
import fr.dynamx.common.entities.vehicles.BoatEntity;
import fr.normevik.shipmod.capability.ShipData;
import fr.normevik.shipmod.network.MessageSpawnBoat;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.world.WorldEvent;

class ShipTest extends GameTest {

    /**
     * Adds the boat at (0, 63, 2) and ticks once so its module exists; no owner is set.
     */
    private BoatEntity<?> boat(String name) {
        BoatEntity<?> boat = new BoatEntity<>(name, server.overworld, new Vector3f(0, 63, 2), 0, 0);
        server.overworld.func_72838_d(boat);
        server.tick();
        return boat;
    }

    private static ShipModModule module(BoatEntity<?> boat) {
        return boat.getModuleByType(ShipModModule.class);
    }

    @Test
    void aShipStatsBlockGivesTheBoatAShipModule(@org.junit.jupiter.api.io.TempDir File packs) throws Exception {
        ShipModModule frigate = module(boat(FRIGATE));
        ShipModInfo info = frigate.shipModInfo;
        // Frigate stats: 200 health, 20 damage, 15 shoot power, 3000 cooldown, 25 hp respawn and
        // 150 respawn time. The module starts at full health and full damage.
        assertEquals(Arrays.asList(200F, 20F, 15F, 3000F, 25F, 150F), Arrays.asList(info.getMaxHealth(), info.getMaxDamage(), (float) info.getShootPower(),
                (float) info.getShootCooldown(), (float) info.getHpRespawn(), (float) info.getRespawnTime()));
        assertEquals(Arrays.asList(200F, 20F, 3000), Arrays.asList(frigate.getHealth().get(), frigate.getDamage(), frigate.getShootCooldown()));
        // The left cannons mirror the right ones across x, at -1.5 against 1.5.
        assertEquals(Arrays.asList(new Vector3f(1.5F, 0.5F, -1), new Vector3f(1.5F, 0.5F, 1)), frigate.cannonsSide.get(CannonsSide.CannonSide.RIGHT).getCannonsPos());
        assertEquals(Arrays.asList(new Vector3f(-1.5F, 0.5F, -1), new Vector3f(-1.5F, 0.5F, 1)), frigate.cannonsSide.get(CannonsSide.CannonSide.LEFT).getCannonsPos());

        ShipModInfo sloop = module(boat(SLOOP)).shipModInfo;
        assertEquals(Arrays.asList(100F, 10F, 10, 60, 10, 300), Arrays.asList(sloop.getMaxHealth(), sloop.getMaxDamage(), sloop.getShootPower(), sloop.getShootCooldown(), sloop.getHpRespawn(), sloop.getRespawnTime()));
        assertTrue(module(boat(SLOOP)).cannonsSide.isEmpty());

        new File(packs, "Basic").mkdir();
        Files.write(new File(packs, "Basic/rowboat.dynx").toPath(), Arrays.asList("Name: Rowboat"));
        new File(packs, "Broken").mkdir();
        // This ShipStats block lacks required keys, so loading the packs throws, yet the Basic
        // rowboat can still be used afterwards.
        Files.write(new File(packs, "Broken/raft.dynx").toPath(), Arrays.asList("ShipStats {", "Damage: 1", "ShootPower: 1", "}"));
        assertThrows(IllegalArgumentException.class, () -> ContentPackLoader.loadPacks(packs, Collections.singletonList(ShipModInfo.class)));
        BoatEntity<?> rowboat = boat("Basic.rowboat");
        assertNull(module(rowboat), "a boat without ShipStats");
        player.heldItem = new ItemStack(ShipModAddon.ITEM_PLANK, 1);
        player.interactOn(rowboat, EnumHand.MAIN_HAND);
        // A boat without ShipStats has no module, and the plank is not used up.
        assertEquals(1, player.heldItem.getCount(), "a plank on it");
        // BOATS is shared through a static field, so the test entry is taken out again.
        DynamXObjectLoaders.BOATS.getInfos().remove("Basic.rowboat");
    }

    @Test
    void theStashScreenSpawnsTheShipOnTheWaterLookedAt() {
        run("/shipmod UnlockShip " + FRIGATE);
        BoatEntity<?> boat = spawnFromStash("Frigate");
        assertNull(mc.currentScreen);
        // The ship lands at (0, 63, 2) on the water being looked at.
        assertEquals(Arrays.asList(0.0, 63.0, 2.0), Arrays.asList(boat.field_70165_t, boat.field_70163_u, boat.field_70161_v));
        ShipData ship = stash(player).getPlayerBoats().get(0);
        assertTrue(ship.isSpawned());
        // The stash entry records the spawned entity's persistent id.
        assertEquals(boat.getPersistentID(), ship.getEntityIn());
        assertSame(player, module(boat).getTmpOwner());
        assertEquals(player.getPersistentID(), module(boat).tmpOwnerId);
        assertTrue(stash(mc.field_71439_g).getPlayerBoats().get(0).isSpawned(), "the client's stash");
        assertTrue(module(boat).isBeingSpawned().get());
        // The spawn fade is over within 100 ticks.
        tick(100);
        assertFalse(module(boat).isBeingSpawned().get());

        clickInStash("Frigate", "spawnLabel");
        run("/shipmod UnlockShip " + SLOOP);
        clickInStash("Sloop", "spawnLabel");
        // Spawning a ship that is already out, and a second ship while one is out, are both
        // refused in the client player's chat, and no boat is added.
        assertEquals(Arrays.asList("\u00a7cThis ship is already out !", "\u00a7cYou can't have more than one ship out !"), mc.field_71439_g.chat);
        assertSame(boat, lastBoat());
    }

    @Test
    void spawningIsRefusedAwayFromWaterForAShipNotInTheStashAndDuringTheRespawnWait() {
        player.field_70125_A = -45;
        run("/shipmod UnlockShip " + FRIGATE);
        spawnFromStash("Frigate");
        assertEquals("\u00a7cYou have to look at a water source to spawn your boat", player.chat.get(player.chat.size() - 1));
        assertNull(lastBoat());

        // field_70125_A goes back to 45, so only the Sloop's absence from the stash can explain
        // this refusal.
        player.field_70125_A = 45;
        // The message is sent directly, bypassing the screen's own checks.
        ShipModAddon.getNETWORK().sendToServer(new MessageSpawnBoat(player.func_145782_y(), SLOOP, 0, 0));
        server.tick();
        assertNull(lastBoat());

        ShipData ship = stash(player).getPlayerBoats().get(0);
        ship.shouldWaitToRespawn = true;
        ship.maxRespawnTime = 1500;
        assertNull(spawnFromStash("Frigate"));
        // A maxRespawnTime of 1500 is shown as 75 seconds: 1500 / 20 = 75, that is 1 min 15 s.
        assertEquals("\u00a7cYou can't spawn this boat right now. You still have to wait 1 mins and 15 secs", player.chat.get(player.chat.size() - 1));
    }

    @Test
    void aShipComesBackWithItsStoredHealthOrHpRespawnAfterAKill() {
        run("/shipmod UnlockShip " + FRIGATE);
        ShipData ship = stash(player).getPlayerBoats().get(0);
        ship.setLastHealth(120);
        assertEquals(120F, module(spawnFromStash("Frigate")).getHealth().get());
        // Marking the ship as not spawned is needed; otherwise the second spawn fails as already
        // out.
        ship.setSpawned(false);
        ship.setDispawnCause(ShipData.EnumDispawnCauses.KILL);
        // After a KILL the ship returns at its hp respawn share of max health: 25 % of 200 = 50.
        assertEquals(50F, module(spawnFromStash("Frigate")).getHealth().get());
    }

    @Test
    void theStashScreenStoresAShipThatIsOut() {
        run("/shipmod UnlockShip " + SLOOP);
        run("/shipmod UnlockShip " + FRIGATE);
        clickInStash("Frigate", "dispawnLabel");
        // Storing a ship that is not out is refused.
        assertEquals(Arrays.asList("\u00a7cThis ship is not out !"), mc.field_71439_g.chat);
        BoatEntity<?> boat = spawnFromStash("Frigate");
        module(boat).getHealth().set(150F);
        clickInStash("Frigate", "dispawnLabel");
        server.tick();
        // The Frigate is entry 1 because the Sloop was unlocked first. The store is confirmed
        // after one tick.
        assertEquals("\u00a7aYour ship has been successfully stored in your stash", player.chat.get(player.chat.size() - 1));
        tick(98);
        assertFalse(boat.field_70128_L);
        int chatLines = player.chat.size();
        // The boat stays through tick 99 and is gone on the 100th, with no further chat line.
        server.tick();
        assertFalse(server.overworld.field_72996_f.contains(boat));
        ShipData ship = stash(player).getPlayerBoats().get(1);
        assertEquals(Arrays.asList(false, ShipData.EnumDispawnCauses.GUI_DISPAWN, 150F, false), Arrays.asList(ship.isSpawned(), ship.getDispawnCause(), ship.getLastHealth(), ship.shouldWaitToRespawn));
        assertEquals(chatLines, player.chat.size());
        assertFalse(stash(mc.field_71439_g).getPlayerBoats().get(1).isSpawned(), "the client's stash");
    }

    @Test
    void aShipAtZeroHealthIsDestroyedAndWaitsItsRespawnTime() {
        run("/shipmod UnlockShip " + FRIGATE);
        BoatEntity<?> boat = spawnFromStash("Frigate");
        // Negative health counts as destroyed; within 102 ticks the boat dies and the wait of 150
        // s starts.
        module(boat).getHealth().set(-5F);
        tick(102);
        assertTrue(boat.field_70128_L);
        assertEquals("\u00a76Your 'Frigate' has been destroyed ! You'll be able to respawn it in 2 mins and 30 secs", player.chat.get(player.chat.size() - 1));
        ShipData ship = stash(player).getPlayerBoats().get(0);
        assertEquals(ShipData.EnumDispawnCauses.KILL, ship.getDispawnCause());
        // During the wait a spawn yields no boat. After 150 more ticks the wait flag is cleared
        // and the ship spawns again.
        assertNull(spawnFromStash("Frigate"));
        tick(150);
        assertFalse(ship.shouldWaitToRespawn);
        assertFalse(spawnFromStash("Frigate").field_70128_L);

        BoatEntity<?> copy = new BoatEntity<>(FRIGATE, mc.field_71441_e, new Vector3f(0, 63, 2), 0, 0);
        mc.field_71441_e.func_72838_d(copy);
        mc.runTick();
        module(copy).getHealth().set(0F);
        mc.runTick();
        mc.runTick();
        // On the client, a zero-health boat's rigid body reaches a mass of 1210 after two ticks.
        assertEquals(1210F, ((PhysicsRigidBody) copy.physicsHandler.getCollisionObject()).getMass(), 0.01F);
    }

    @Test
    void aPlankRepairsATenthOfTheMaximumHealth() {
        ShipModModule ship = module(boat(FRIGATE));
        player.heldItem = new ItemStack(ShipModAddon.ITEM_PLANK, 2);
        ship.getHealth().set(150F);
        // A plank adds a tenth of 200, so 150 becomes 170 and one plank is used.
        player.interactOn(lastBoat(), EnumHand.MAIN_HAND);
        assertEquals(Arrays.asList(170F, 1), Arrays.asList(ship.getHealth().get(), player.heldItem.getCount()));
        ship.getHealth().set(190F);
        // At 190 a repair would pass 200, so it is refused and no plank is used.
        player.interactOn(lastBoat(), EnumHand.MAIN_HAND);
        assertEquals(Arrays.asList(190F, 1), Arrays.asList(ship.getHealth().get(), player.heldItem.getCount()));
    }

    @Test
    void onlyTheOwnerAndTheWhitelistedBoard() throws Exception {
        EntityPlayerMP alex = join("Alex");
        EntityPlayerMP bob = join("Bob");
        run("/shipmod UnlockShip " + FRIGATE);
        // The owner whitelists Bob before spawning; Alex is not on the list.
        run("/shipmod whitelist add Bob");
        BoatEntity<?> boat = spawnFromStash("Frigate");
        alex.interactOn(boat, EnumHand.MAIN_HAND);
        assertNull(alex.ridingEntity);
        assertEquals("\u00a7cYou are not allowed to enter this boat", alex.chat.get(alex.chat.size() - 1));
        player.interactOn(boat, EnumHand.MAIN_HAND);
        bob.interactOn(boat, EnumHand.MAIN_HAND);
        assertEquals(Arrays.asList(boat, boat), Arrays.asList(player.ridingEntity, bob.ridingEntity));
    }

    @Test
    void aShipOutIsStoredOnDeathReloginUnloadAndDistance() throws Exception {
        run("/shipmod UnlockShip " + FRIGATE);
        spawnFromStash("Frigate");
        // The first ship is stored and 100 ticks pass, so it can come out a second time.
        clickInStash("Frigate", "dispawnLabel");
        tick(100);
        ShipModModule ship = module(spawnFromStash("Frigate"));
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player));
        assertTrue(ship.isBeingDispawned().get(), "death, the ship being out a second time");

        ship.isBeingDispawned().set(false);
        // z 153 is about 150 blocks from the spawn at z 2.
        player.setPosition(0, 64, 153);
        server.tick();
        assertTrue(ship.isBeingDispawned().get(), "150 blocks away");

        ship.isBeingDispawned().set(false);
        server.func_184103_al().playerLoggedOut(player);
        join("Steve");
        assertTrue(ship.isBeingDispawned().get(), "log in again");
        // Joining again gives a new player object, which is fetched from the list to read its
        // chat.
        player = server.func_184103_al().players.get(0);
        assertEquals("\u00a7cYour Frigate has been stored to your stash.", player.chat.get(player.chat.size() - 1));

        ship.isBeingDispawned().set(false);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(server.overworld));
        assertTrue(ship.isBeingDispawned().get(), "unload");
    }

    @Test
    void theModuleIsSavedWithTheBoat() {
        BoatEntity<?> boat = boat(FRIGATE);
        ShipModModule ship = module(boat);
        ship.tmpOwnerId = player.getPersistentID();
        ship.getHealth().set(42F);
        ship.setDamage(7);
        ship.setSpeed(3);
        ship.isBeingSpawned().set(true);
        // Storing with PLAYER_DEATH sets the dispawn flag, and the boat's tag keeps the cause's
        // ordinal under TmpCause.
        ship.killAndGetIn(ShipData.EnumDispawnCauses.PLAYER_DEATH);
        NBTTagCompound tag = boat.writeToNBT(new NBTTagCompound());
        BoatEntity<?> copy = new BoatEntity<>(FRIGATE, server.overworld, new Vector3f(), 0, 0);
        copy.readFromNBT(tag);
        // Every field checked below, including both flags, is read back after a single
        // func_70071_h_ call on the copy.
        copy.func_70071_h_();
        ShipModModule read = module(copy);
        assertEquals(Arrays.asList(player.getPersistentID(), 42F, 7F, 3F, true, true),
                Arrays.asList(read.tmpOwnerId, read.getHealth().get(), read.getDamage(), read.getSpeed(), read.isBeingSpawned().get(), read.isBeingDispawned().get()));
        assertEquals(ShipData.EnumDispawnCauses.PLAYER_DEATH.ordinal(), tag.func_74762_e("TmpCause"));
    }
}
