/*
 * Drives a spawned Frigate as the player and follows the cannon flow. A press on mouse button 0 is
 * handled on the next server tick and spawns one ball per cannon on the side looked at; the new
 * balls are added to ShipModModule.spawnedCannonBalls. The balls then fly, leave smoke, keep their
 * damage through NBT and expire. Collision events posted on the Forge bus decide which explosions
 * harm terrain and which hits cost hull health. Safe zones and removing the ship cut this short.
 * The events are posted with the client copies' shapes, so each test relies on drive() having
 * built those copies.
 */
package fr.normevik.shipmod;

import static fr.normevik.shipmod.StashTest.FRIGATE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jme3.math.Vector3f;

import fr.dynamx.api.events.PhysicsEvent;
import fr.dynamx.api.physics.BulletShapeType;
import fr.dynamx.api.physics.EnumBulletShapeType;
import fr.dynamx.common.entities.ModularPhysicsEntity;
import fr.dynamx.common.entities.vehicles.BoatEntity;
import fr.normevik.shipmod.zones.ZoneData;
import fr.normevik.shipmod.zones.ZoneWorldSave;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;

class CannonTest extends GameTest {
    /**
     * The server-side boat from the stash. clientBoat is its copy in mc.field_71441_e with the
     * same identity, and ship is the server module whose ball list the tests read.
     */
    BoatEntity<?> boat;
    BoatEntity<?> clientBoat;
    ShipModModule ship;

    /** The player drives a spawned Frigate, on the server and on the client, looking east (its right side). */
    @BeforeEach
    void drive() {
        // spawnFromStash finds the ship by its panel in the stash screen, so the Frigate must be
        // unlocked first.
        run("/shipmod UnlockShip " + FRIGATE);
        boat = spawnFromStash("Frigate");
        ship = boat.getModuleByType(ShipModModule.class);
        // Seats the player as driver of the server boat; firing is checked against this seat.
        player.interactOn(boat, EnumHand.MAIN_HAND);
        // The copy is placed at (0, 63, 2), where the stash spawn puts the server boat.
        clientBoat = clientCopy(new BoatEntity<>(FRIGATE, mc.field_71441_e, new Vector3f(0, 63, 2), 0, 0), boat);
        mc.field_71439_g.ridingEntity = clientBoat;
        player.field_70177_z = -90;
        player.field_70125_A = 0;
        // Each test starts with button 0 released, so the first press counts as new.
        mc.mouseInput(0, false);
    }

    /**
     * Copies the original's identity onto a freshly built entity in mc.field_71441_e and runs one
     * client tick. After that tick the copy is set up and can be matched to the server entity.
     */
    private <T extends ModularPhysicsEntity<?>> T clientCopy(T copy, ModularPhysicsEntity<?> original) {
        copy.copyIdentity(original);
        mc.field_71441_e.func_72838_d(copy);
        mc.runTick();
        return copy;
    }

    /**
     * The list is snapshotted before the press, so only balls spawned by this press and its server
     * tick are returned. An empty list means nothing fired.
     */
    private List<CannonBallEntity<?>> fire() {
        List<CannonBallEntity<?>> before = new ArrayList<>(ship.spawnedCannonBalls);
        mc.mouseInput(0, true);
        mc.mouseInput(0, false);
        server.tick();
        return ship.spawnedCannonBalls.stream().filter(ball -> !before.contains(ball)).collect(Collectors.toList());
    }

    /**
     * Reads the BulletShapeType stored as the collision object's user object; PhysicsCollision
     * events carry this value.
     */
    private static BulletShapeType<?> shape(ModularPhysicsEntity<?> entity) {
        return (BulletShapeType<?>) entity.physicsHandler.getCollisionObject().getUserObject();
    }

    @Test
    void aPressFiresTheCannonsOfTheSideLookedToOncePerCooldown() {
        // Two presses before one tick still fire once: the asserts find exactly one ball per
        // cannon.
        mc.mouseInput(0, true);
        mc.mouseInput(0, true);
        server.tick();
        List<CannonBallEntity<?>> balls = ship.spawnedCannonBalls;
        // The right-side cannon offsets (1.5, 0.5, -1) and (1.5, 0.5, 1), added to the boat at (0,
        // 63, 2), give (1.5, 63.5, 1) and (1.5, 63.5, 3).
        assertEquals(Arrays.asList(new Vector3f(1.5F, 63.5F, 1), new Vector3f(1.5F, 63.5F, 3)), balls.stream().map(ball -> ball.physicsPosition).collect(Collectors.toList()));
        assertTrue(server.overworld.field_72996_f.containsAll(balls));
        // 20 is the Frigate's maximum damage from its ShipStats.
        assertEquals(20F, balls.get(0).getDamageToDeal());
        mc.mouseInput(0, false);
        // The Frigate's cooldown of 3000 has not run out, so a second press adds no ball.
        assertEquals(0, fire().size(), "cooling down");
        // Zeroing the cooldown and ticking once lets the next press fire both cannons again.
        ship.setShootCooldown(0);
        server.tick();
        assertEquals(2, fire().size());

        // Once LEFT is taken out of cannonsSide, turning to the other side finds no cannons there.
        ship.cannonsSide.remove(CannonsSide.CannonSide.LEFT);
        player.field_70177_z = 90;
        assertEquals(0, fire().size(), "a side without cannons");
    }

    @Test
    void aPassengerFiresNothing() throws Exception {
        // This boat is added straight to the world, not through a stash, and sits at z 8, clear of
        // the player's Frigate.
        BoatEntity<?> other = new BoatEntity<>(FRIGATE, server.overworld, new Vector3f(0, 63, 8), 0, 0);
        server.overworld.func_72838_d(other);
        server.tick();
        // Alex boards first and becomes the driver of the other boat.
        join("Alex").interactOn(other, EnumHand.MAIN_HAND);
        // Only the client seats the player here, so the press reaches the server from a player who
        // is not aboard there.
        mc.field_71439_g.ridingEntity = clientCopy(new BoatEntity<>(FRIGATE, mc.field_71441_e, new Vector3f(0, 63, 8), 0, 0), other);
        mc.mouseInput(0, true);
        server.tick();
        assertTrue(other.getModuleByType(ShipModModule.class).spawnedCannonBalls.isEmpty(), "not yet seated on the server");
        mc.mouseInput(0, false);
        // The player now boards on the server as well, but as a passenger behind Alex; the press
        // still fires nothing.
        player.interactOn(other, EnumHand.MAIN_HAND);
        mc.mouseInput(0, true);
        server.tick();
        assertTrue(other.getModuleByType(ShipModModule.class).spawnedCannonBalls.isEmpty());
    }

    @Test
    void theBallsFlyOnTheNextTickOnBothSidesAndLive600Ticks() {
        List<CannonBallEntity<?>> balls = fire();
        CannonBallEntity<?> copy = clientCopy(new CannonBallEntity<>(mc.field_71441_e, balls.get(0).physicsPosition, 0, 20), balls.get(0));
        // One more tick on each side sets the balls moving. The velocity (15, 0, 0) equals the
        // Frigate's shoot power of 15.
        server.tick();
        mc.runTick();
        for (ModularPhysicsEntity<?> ball : Arrays.asList(balls.get(0), balls.get(1), copy)) {
            assertEquals(new Vector3f(15, 0, 0), ball.physicsHandler.getCollisionObject().getLinearVelocity(null));
        }
        // Each ball ignores its own ship's collision object, on the server and on the client.
        assertTrue(balls.get(0).physicsHandler.getCollisionObject().ignores(boat.physicsHandler.getCollisionObject()));
        assertTrue(copy.physicsHandler.getCollisionObject().ignores(clientBoat.physicsHandler.getCollisionObject()));

        // The particle count is taken before the tick, so exactly one SMOKE_NORMAL at the first
        // ball's position must be added.
        int particles = mc.field_71441_e.particles.size();
        mc.runTick();
        assertEquals(Arrays.asList(EnumParticleTypes.SMOKE_NORMAL, 1.5, 63.5, 1.0), Arrays.asList(mc.field_71441_e.particles.get(particles)));
        assertEquals(particles + 1, mc.field_71441_e.particles.size());

        NBTTagCompound tag = balls.get(0).writeToNBT(new NBTTagCompound());
        // A ball built without damage defaults to 1; reading the tag brings back 20.
        CannonBallEntity<?> read = new CannonBallEntity<>(server.overworld);
        assertEquals(1F, read.getDamageToDeal());
        read.readFromNBT(tag);
        assertEquals(20F, read.getDamageToDeal());

        // Counting the spawning tick and the tick above, the ball survives its 599th server tick
        // and is dead after the 600th.
        tick(597);
        assertFalse(balls.get(0).field_70128_L);
        server.tick();
        assertTrue(balls.get(0).field_70128_L);
    }

    @Test
    void aHitOnABoatExplodesHarmingTerrainAndDamagesTheShipOnceFromTheShootersShipOnly() {
        CannonBallEntity<?> ball = fire().get(0);
        CannonBallEntity<?> copy = clientCopy(new CannonBallEntity<>(mc.field_71441_e, ball.physicsPosition, 0, 20), ball);
        // The same ball's contact is posted twice, yet health drops only once, from 200 to 180.
        MinecraftForge.EVENT_BUS.post(new PhysicsEvent.PhysicsCollision(shape(copy), shape(clientBoat)));
        MinecraftForge.EVENT_BUS.post(new PhysicsEvent.PhysicsCollision(shape(copy), shape(clientBoat)));
        server.tick();
        assertTrue(ball.field_70128_L);
        // The explosion at the ball turns (1, 63, 1) to air. (8, 63, 1) is 6.5 blocks from x 1.5,
        // beyond the strength 20 / 5 = 4.
        assertSame(Blocks.AIR, server.overworld.func_180495_p(new BlockPos(1, 63, 1)));
        assertSame(Blocks.WATER, server.overworld.func_180495_p(new BlockPos(8, 63, 1)), "beyond the strength, 20 / 5");
        assertEquals(180F, ship.getHealth().get(), "two contacts of one ball");

        // This ball is spawned directly at (-3, 63.5, 2), so no ship fired it; its hit leaves both
        // the ball and the hull untouched.
        CannonBallEntity<?> othersBall = new CannonBallEntity<>(server.overworld, new Vector3f(-3, 63.5F, 2), 0, 20);
        server.overworld.func_72838_d(othersBall);
        server.tick();
        MinecraftForge.EVENT_BUS.post(new PhysicsEvent.PhysicsCollision(shape(clientCopy(new CannonBallEntity<>(mc.field_71441_e, othersBall.physicsPosition, 0, 20), othersBall)), shape(clientBoat)));
        server.tick();
        assertFalse(othersBall.field_70128_L, "a ball another ship fired");
        assertEquals(180F, ship.getHealth().get());
    }

    @Test
    void aHitOnAnythingElseExplodesSparingTerrain() {
        CannonBallEntity<?> ball = fire().get(0);
        CannonBallEntity<?> copy = clientCopy(new CannonBallEntity<>(mc.field_71441_e, ball.physicsPosition, 0, 20), ball);
        // Terrain comes first in this event and the ball second. The ball still dies, but no block
        // changes and health stays 200.
        MinecraftForge.EVENT_BUS.post(new PhysicsEvent.PhysicsCollision(new BulletShapeType<>(EnumBulletShapeType.TERRAIN, null), shape(copy)));
        server.tick();
        assertTrue(ball.field_70128_L);
        assertSame(Blocks.WATER, server.overworld.func_180495_p(new BlockPos(1, 63, 1)));
        assertEquals(200F, ship.getHealth().get());
    }

    @Test
    void noBallIsFiredNorDamagesInsideASafeZone() {
        CannonBallEntity<?> ball = fire().get(0);
        CannonBallEntity<?> copy = clientCopy(new CannonBallEntity<>(mc.field_71441_e, ball.physicsPosition, 0, 20), ball);
        // The zone spans -10..10 in x and z and 60..70 in y, which holds both the boat and the
        // ball. It is added after firing, so only the hit is refused.
        ZoneWorldSave.zones.put("harbor", new ZoneData("harbor", new AxisAlignedBB(-10, 60, -10, 10, 70, 10)));
        MinecraftForge.EVENT_BUS.post(new PhysicsEvent.PhysicsCollision(shape(clientBoat), shape(copy)));
        server.tick();
        // The refused hit is reported in the client player's chat; the refused shot below goes to
        // the server player's chat.
        assertEquals("\u00a7cYou can't shoot in this zone", mc.field_71439_g.chat.get(mc.field_71439_g.chat.size() - 1));
        assertTrue(ball.field_70128_L);
        assertSame(Blocks.WATER, server.overworld.func_180495_p(new BlockPos(1, 63, 1)));
        assertEquals(200F, ship.getHealth().get());

        // Resetting the cooldown makes sure the empty fire() comes from the zone, not from cooling
        // down.
        ship.setShootCooldown(0);
        server.tick();
        assertEquals(0, fire().size());
        assertEquals("\u00a7cYou can't shoot in this zone", player.chat.get(player.chat.size() - 1));
    }

    @Test
    void removingTheShipRemovesItsFlyingBalls() {
        List<CannonBallEntity<?>> balls = fire();
        // No tick is needed: removing the boat kills its listed balls at once.
        boat.func_70106_y();
        assertTrue(balls.stream().allMatch(ball -> ball.field_70128_L));
    }
}
