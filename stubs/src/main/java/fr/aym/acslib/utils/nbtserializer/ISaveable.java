// Stand-in for ACsLib's ISaveable: an object that writes itself into a compound and reads itself back.
package fr.aym.acslib.utils.nbtserializer;

import net.minecraft.nbt.NBTTagCompound;

public interface ISaveable {
    void write(NBTTagCompound tag);

    void read(NBTTagCompound tag);
}
