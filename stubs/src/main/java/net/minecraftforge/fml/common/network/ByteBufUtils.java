// Stand-in for FML's ByteBufUtils: strings and compounds written as a length and their bytes.
package net.minecraftforge.fml.common.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

public class ByteBufUtils {

    public static void writeUTF8String(ByteBuf buf, String string) {
        writeBytes(buf, string.getBytes(StandardCharsets.UTF_8));
    }

    public static String readUTF8String(ByteBuf buf) {
        return new String(readBytes(buf), StandardCharsets.UTF_8);
    }

    public static void writeTag(ByteBuf buf, NBTTagCompound tag) {
        writeBytes(buf, CompressedStreamTools.toBytes(tag));
    }

    public static NBTTagCompound readTag(ByteBuf buf) {
        return CompressedStreamTools.fromBytes(readBytes(buf));
    }

    private static void writeBytes(ByteBuf buf, byte[] bytes) {
        // Lengths are a four-byte int here, while FML prefixes strings with a variable-length int,
        // so the bytes differ.
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    private static byte[] readBytes(ByteBuf buf) {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        return bytes;
    }
}
