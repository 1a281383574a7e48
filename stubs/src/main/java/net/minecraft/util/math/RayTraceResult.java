// Stand-in for Minecraft's RayTraceResult: what a look ray hit.
package net.minecraft.util.math;

public class RayTraceResult {
    public final Type field_72313_a;
    private final BlockPos blockPos;

    public RayTraceResult(Type typeOfHit, BlockPos blockPos) {
        this.field_72313_a = typeOfHit;
        this.blockPos = blockPos;
    }

    public BlockPos func_178782_a() {
        return blockPos;
    }

    public enum Type {
        MISS, BLOCK, ENTITY
    }
}
