// Stand-in for Minecraft's MapStorage: a world's saved data, one file a name in the save's data folder.
package net.minecraft.world.storage;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

public class MapStorage {
    private final File folder;
    private final Map<String, WorldSavedData> loaded = new HashMap<>();

    public MapStorage(File folder) {
        this.folder = folder;
    }

    /** getOrLoadData: built with its (String) constructor and read when saved data exists, else null. */
    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> type, String name) {
        WorldSavedData data = loaded.get(name);
        if (data != null) {
            return data;
        }
        try {
            NBTTagCompound saved = CompressedStreamTools.read(new File(folder, name + ".dat"));
            if (saved == null) {
                return null;
            }
            data = type.getConstructor(String.class).newInstance(name);
            data.func_76184_a(saved);
        } catch (ReflectiveOperationException | IOException e) {
            // The failure is thrown here, while Minecraft prints the stack trace and goes on.
            throw new IllegalStateException("Cannot load " + name, e);
        }
        loaded.put(name, data);
        return data;
    }

    /** setData */
    public void func_75745_a(String name, WorldSavedData data) {
        loaded.put(name, data);
    }

    public void save() throws IOException {
        for (WorldSavedData data : loaded.values()) {
            if (data.isDirty()) {
                // The returned compound is saved as it is, while Minecraft puts it under a data
                // key in a compressed file.
                CompressedStreamTools.write(data.func_189551_b(new NBTTagCompound()), new File(folder, data.mapName + ".dat"));
                data.setDirty(false);
            }
        }
    }
}
