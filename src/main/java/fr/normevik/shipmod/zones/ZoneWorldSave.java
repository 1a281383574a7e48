/*
 * Keeps the world's zones, keyed by string, as world saved data under "BeyondTheSeasZones".
 * createInstance must run for each world before the zones are used: it clears the static map, then
 * loads the saved data or creates and registers it. Loading and saving go through NBTSerializer,
 * which reads and replaces the static map through getObjectsToSave and populateWithSavedObjects.
 */
package fr.normevik.shipmod.zones;

import fr.aym.acslib.utils.nbtserializer.ISerializable;
import fr.aym.acslib.utils.nbtserializer.NBTSerializer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.storage.WorldSavedData;

public class ZoneWorldSave extends WorldSavedData implements ISerializable {

    public static ZoneWorldSave INSTANCE;
    /**
     * Static, so every instance shares one map; populateWithSavedObjects swaps in a new map
     * object.
     */
    public static Map<String, ZoneData> zones = new HashMap<>();

    public ZoneWorldSave(String name) {
        super(name);
    }

    public static void createInstance(World world) {
        // A world without saved zones starts with none, not with the last world's.
        zones = new HashMap<>();
        // When saved data exists, loading it calls func_76184_a, which fills zones.
        INSTANCE = (ZoneWorldSave) world.func_175693_T().func_75742_a(ZoneWorldSave.class, "BeyondTheSeasZones");
        if (INSTANCE == null) {
            INSTANCE = new ZoneWorldSave("BeyondTheSeasZones");
            // Registering the new instance lets the world's storage save it later.
            world.func_175693_T().func_75745_a("BeyondTheSeasZones", INSTANCE);
        }
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public Object[] getObjectsToSave() {
        return new Object[]{zones};
    }

    @Override
    public void populateWithSavedObjects(Object[] objects) {
        // The map must sit at index 0, matching getObjectsToSave.
        zones = (Map<String, ZoneData>) objects[0];
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt) { // readFromNBT
        NBTSerializer.unserialize(nbt, this);
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound compound) { // writeToNBT
        // Returns a fresh compound from the serializer; the compound passed in is not written to.
        return (NBTTagCompound) NBTSerializer.serialize(this);
    }

}
