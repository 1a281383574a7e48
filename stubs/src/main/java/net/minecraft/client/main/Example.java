// The example (the host's part): starts the integrated game with the mod and the example content pack, in a world with water
// in front of the joined player, runs each line of standard input as that player's chat command, and saves the world at the end.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import fr.normevik.shipmod.ShipModAddon;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

public class Example {

    /** Starts the game on the save folder; returns the joined player, standing at (0.5, 64, 0.5) and looking down at the water. */
    public static EntityPlayerMP start(File saveFolder) throws Exception {
        Loader.load(ShipModAddon.class, Side.CLIENT);
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayerMP player = mc.startIntegrated(saveFolder, "Steve");
        for (int x = -8; x <= 8; x++) {
            for (int z = 1; z <= 16; z++) {
                mc.integratedServer.overworld.setBlockState(new BlockPos(x, 63, z), Blocks.WATER);
            }
        }
        for (EntityPlayer each : new EntityPlayer[]{player, mc.field_71439_g}) {
            each.setPosition(0.5, 64, 0.5);
            each.field_70125_A = 45;
        }
        return player;
    }

    public static void main(String[] args) throws Exception {
        EntityPlayerMP player = start(new File(System.getProperty("save", "saves/example")));
        Minecraft mc = Minecraft.func_71410_x();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.trim().isEmpty()) {
                mc.integratedServer.executeCommand(player, line.trim());
                mc.integratedServer.tick();
            }
        }
        mc.integratedServer.save();
    }
}
