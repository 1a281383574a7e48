// Stand-in for Minecraft's WorldProvider: which dimension a world is.
package net.minecraft.world;

public class WorldProvider {
    private final DimensionType dimensionType;

    public WorldProvider(DimensionType dimensionType) {
        this.dimensionType = dimensionType;
    }

    public DimensionType func_186058_p() {
        return dimensionType;
    }
}
