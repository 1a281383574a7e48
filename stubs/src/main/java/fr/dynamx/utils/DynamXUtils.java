// Stand-in for DynamX's DynamXUtils: vectors to and from bytes and Minecraft's types, and the block a player looks at.
package fr.dynamx.utils;

import com.jme3.math.Vector3f;

import io.netty.buffer.ByteBuf;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

public class DynamXUtils {

    public static void writeVector3f(ByteBuf buf, Vector3f vector) {
        buf.writeFloat(vector.x);
        buf.writeFloat(vector.y);
        buf.writeFloat(vector.z);
    }

    public static Vector3f readVector3f(ByteBuf buf) {
        return new Vector3f(buf.readFloat(), buf.readFloat(), buf.readFloat());
    }

    public static Vector3f toVector3f(BlockPos pos) {
        return new Vector3f(pos.getX(), pos.getY(), pos.getZ());
    }

    public static Vector3f toVector3f(Vec3d vec) {
        return new Vector3f((float) vec.x, (float) vec.y, (float) vec.z);
    }

    /** Walks the look vector from the eyes up to a reach of 5 blocks and hits the first block that is not air. */
    public static RayTraceResult getMouseOver(EntityPlayer player, float partialTicks) {
        Vec3d look = player.func_70040_Z();
        for (double distance = 0; distance <= 5; distance += 0.05) {
            BlockPos pos = new BlockPos(player.field_70165_t + look.x * distance, player.field_70163_u + 1.62 + look.y * distance, player.field_70161_v + look.z * distance);
            if (player.field_70170_p.func_180495_p(pos).func_185904_a() != Material.AIR) {
                return new RayTraceResult(RayTraceResult.Type.BLOCK, pos);
            }
        }
        return new RayTraceResult(RayTraceResult.Type.MISS, null);
    }
}
