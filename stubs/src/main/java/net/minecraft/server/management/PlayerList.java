// Stand-in for Minecraft's PlayerList: the online players, their login, logout and saved data.
package net.minecraft.server.management;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class PlayerList {
    private final File folder;
    public final List<EntityPlayerMP> players = new ArrayList<>();

    public PlayerList(File folder) {
        this.folder = folder;
    }

    /** getPlayerByUUID */
    public EntityPlayerMP func_177451_a(UUID id) {
        return players.stream().filter(player -> player.getPersistentID().equals(id)).findFirst().orElse(null);
    }

    /** Reads the player's saved data, puts it in its world and posts PlayerLoggedInEvent. */
    public void playerLoggedIn(EntityPlayerMP player) throws IOException {
        // Every player, the host too, reads its own file here, while in single player Minecraft
        // gives the host the player data kept in level.dat.
        NBTTagCompound saved = CompressedStreamTools.read(file(player));
        if (saved != null) {
            player.readFromNBT(saved);
        }
        players.add(player);
        player.field_70170_p.func_72838_d(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Posts PlayerLoggedOutEvent, saves the player and takes it out of its world. */
    public void playerLoggedOut(EntityPlayerMP player) throws IOException {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        CompressedStreamTools.write(player.writeToNBT(new NBTTagCompound()), file(player));
        players.remove(player);
        player.field_70170_p.field_72996_f.remove(player);
    }

    public void saveAll() throws IOException {
        for (EntityPlayerMP player : players) {
            CompressedStreamTools.write(player.writeToNBT(new NBTTagCompound()), file(player));
        }
    }

    private File file(EntityPlayerMP player) {
        return new File(folder, player.getPersistentID() + ".dat");
    }
}
