/*
 * Checks the safezone feature. Right clicks with a diamond, posted as Forge RightClickBlock
 * events, select two corners, and the safezone command turns the selection into a named box in
 * ZoneWorldSave. Zones survive a save and restart of the same world folder but not a start on a
 * different folder. rightClick posts straight onto the Forge bus, so the listener sees the player,
 * hand and position exactly as given. The zone replies are partly French, and the tests compare
 * them exactly, with accents written as unicode escapes.
 */
package fr.normevik.shipmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import fr.normevik.shipmod.zones.ZoneWorldSave;
import net.minecraft.client.main.Example;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

class ZoneTest extends GameTest {

    private void rightClick(EntityPlayer clicker, EnumHand hand, BlockPos pos) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(clicker, hand, pos));
    }

    @Test
    void aDiamondPicksTheCornersOnTheServerOnly() {
        // With an empty hand nothing happens. With a diamond, only the main hand of the server
        // player counts, so the off-hand click and the client player's click leave both chats
        // empty.
        rightClick(player, EnumHand.MAIN_HAND, new BlockPos(1, 2, 3));
        player.heldItem = new ItemStack(Items.field_151045_i, 1);
        mc.field_71439_g.heldItem = player.heldItem;
        rightClick(player, EnumHand.OFF_HAND, new BlockPos(1, 2, 3));
        rightClick(mc.field_71439_g, EnumHand.MAIN_HAND, new BlockPos(1, 2, 3));
        assertEquals(Collections.emptyList(), player.chat);
        assertEquals(Collections.emptyList(), mc.field_71439_g.chat);

        // The first click sets the first point, and each later click sets the second point again,
        // replacing it.
        rightClick(player, EnumHand.MAIN_HAND, new BlockPos(1, 2, 3));
        rightClick(player, EnumHand.MAIN_HAND, new BlockPos(4, 5, 6));
        rightClick(player, EnumHand.MAIN_HAND, new BlockPos(-7, 8, 9));
        // A sneaking click clears the selection, and a second sneaking click right after adds no
        // further message.
        player.sneaking = true;
        rightClick(player, EnumHand.MAIN_HAND, new BlockPos(0, 0, 0));
        rightClick(player, EnumHand.MAIN_HAND, new BlockPos(0, 0, 0));
        assertEquals(Arrays.asList("First point set to BlockPos{x=1, y=2, z=3}", "Second point set to BlockPos{x=4, y=5, z=6}",
                "Second point set to BlockPos{x=-7, y=8, z=9}", "Zone cleared"), player.chat);
    }

    @Test
    void safezoneCommandsCreateDeleteAndListZones() {
        // Missing arguments give usage lines, and create is refused until two corners are
        // selected.
        assertEquals(Arrays.asList("Usage : /shipmod safezone <create/delete/list>"), run("/shipmod safezone"));
        assertEquals(Arrays.asList("\u00a7cUsage: /shipmod safezone create <name>"), run("/shipmod safezone create"));
        assertEquals(Arrays.asList("\u00a7cUsage: /shipmod safezone delete <name>"), run("/shipmod safezone delete"));
        assertEquals(Arrays.asList("\u00a7cVeuillez d'abord s\u00e9lectionner une zone"), run("/shipmod safezone create harbor"));
        player.heldItem = new ItemStack(Items.field_151045_i, 1);
        rightClick(player, EnumHand.MAIN_HAND, new BlockPos(10, 60, -5));
        rightClick(player, EnumHand.MAIN_HAND, new BlockPos(-10, 70, 5));
        // The dirty flag is reset first so that the next assert proves create itself marks the
        // save dirty.
        ZoneWorldSave.INSTANCE.setDirty(false);
        assertEquals(Arrays.asList("\u00a7aLa zone \u00a76harbor \u00a7a\u00e0 bien \u00e9t\u00e9 cr\u00e9e"), run("/shipmod safezone create harbor"));
        assertTrue(ZoneWorldSave.INSTANCE.isDirty());
        // The box is normalised from the two corners: (10,60,-5) and (-10,70,5) give minimum
        // (-10,60,-5) and maximum (10,70,5).
        AxisAlignedBB box = ZoneWorldSave.zones.get("harbor").getZone();
        assertEquals(Arrays.asList(-10.0, 60.0, -5.0, 10.0, 70.0, 5.0), Arrays.asList(box.field_72340_a, box.field_72338_b, box.field_72339_c, box.field_72336_d, box.field_72337_e, box.field_72334_f));
        // Names are unique. Deleting an unknown name and deleting the last zone each get their own
        // reply, and an empty list says that no zone is configured.
        assertEquals(Arrays.asList("\u00a7cUne zone de ce nom existe d\u00e9j\u00e0"), run("/shipmod safezone create harbor"));
        assertEquals(Arrays.asList("Zones : harbor", "-------------"), run("/shipmod safezone list"));
        assertEquals(Arrays.asList("\u00a7cZone introuvable"), run("/shipmod safezone delete port"));
        assertEquals(Arrays.asList("\u00a7cLa zone \u00a76harbor\u00a7c \u00e0 bien \u00e9t\u00e9 supprim\u00e9"), run("/shipmod safezone delete harbor"));
        assertEquals(Arrays.asList("\u00a7cAucune zone n'a \u00e9t\u00e9 config"), run("/shipmod safezone list"));
    }

    @Test
    void zonesLastAcrossASaveAndANewStart() throws Exception {
        player.heldItem = new ItemStack(Items.field_151045_i, 1);
        rightClick(player, EnumHand.MAIN_HAND, new BlockPos(1, 2, 3));
        rightClick(player, EnumHand.MAIN_HAND, new BlockPos(4, 5, 6));
        run("/shipmod safezone create harbor");
        // The save is what writes the zone; Example.start then builds a new ZoneWorldSave
        // instance, loaded clean, holding the harbor box from 1,2,3 to 4,5,6.
        server.save();
        ZoneWorldSave before = ZoneWorldSave.INSTANCE;
        player = Example.start(saveFolder);
        assertTrue(ZoneWorldSave.INSTANCE != before);
        assertFalse(ZoneWorldSave.INSTANCE.isDirty());
        assertEquals(Arrays.asList("Zones : harbor", "-------------"), run("/shipmod safezone list"));
        AxisAlignedBB box = ZoneWorldSave.zones.get("harbor").getZone();
        assertEquals(Arrays.asList(1.0, 2.0, 3.0, 4.0, 5.0, 6.0), Arrays.asList(box.field_72340_a, box.field_72338_b, box.field_72339_c, box.field_72336_d, box.field_72337_e, box.field_72334_f));

        // Zones belong to the world folder, so starting on another folder shows none.
        player = Example.start(new File(saveFolder, "another world"));
        assertEquals(Arrays.asList("\u00a7cAucune zone n'a \u00e9t\u00e9 config"), run("/shipmod safezone list"));
    }
}
