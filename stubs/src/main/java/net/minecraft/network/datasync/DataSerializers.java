// Stand-in for Minecraft's DataSerializers.
package net.minecraft.network.datasync;

public class DataSerializers {
    /** FLOAT */
    public static final DataSerializer<Float> field_187193_c = new DataSerializer<>();
}
