/*
 * A named axis-aligned box that saves to and loads from NBT. write stores the six corner
 * coordinates as doubles under minX through maxZ, plus the name. read rebuilds the box from the
 * same keys.
 */
package fr.normevik.shipmod.zones;

import fr.aym.acslib.utils.nbtserializer.ISaveable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;

public class ZoneData implements ISaveable {

    private AxisAlignedBB zone;
    private String name;

    /**
     * Leaves zone and name null until read fills them; write needs zone to be set.
     */
    public ZoneData (){

    }

    public ZoneData(String name, AxisAlignedBB zone){
        this.zone = zone;
        this.name = name;
    }

    @Override
    public void write(NBTTagCompound nbtTagCompound) {
        nbtTagCompound.func_74780_a("minX", zone.field_72340_a);
        nbtTagCompound.func_74780_a("minY", zone.field_72338_b);
        nbtTagCompound.func_74780_a("minZ", zone.field_72339_c);
        nbtTagCompound.func_74780_a("maxX", zone.field_72336_d);
        nbtTagCompound.func_74780_a("maxY", zone.field_72337_e);
        nbtTagCompound.func_74780_a("maxZ", zone.field_72334_f);
        nbtTagCompound.func_74778_a("name", name);
    }

    @Override
    public void read(NBTTagCompound nbtTagCompound) {
        // These keys must stay identical to those in write, or the stored box cannot be restored.
        zone = new AxisAlignedBB(nbtTagCompound.func_74769_h("minX"), nbtTagCompound.func_74769_h("minY"), nbtTagCompound.func_74769_h("minZ"),
                nbtTagCompound.func_74769_h("maxX"), nbtTagCompound.func_74769_h("maxY"), nbtTagCompound.func_74769_h("maxZ"));
        name = nbtTagCompound.func_74779_i("name");
    }

    public AxisAlignedBB getZone() {
        return zone;
    }

    public String getName() {
        return name;
    }
}
