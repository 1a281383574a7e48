// Stand-in for Minecraft's Material: whether a block is liquid.
package net.minecraft.block.material;

public class Material {
    public static final Material AIR = new Material(false);
    public static final Material WATER = new Material(true);
    private final boolean liquid;

    private Material(boolean liquid) {
        this.liquid = liquid;
    }

    /** isLiquid */
    public boolean func_76224_d() {
        return liquid;
    }
}
