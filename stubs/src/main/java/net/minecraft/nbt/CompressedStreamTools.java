// Stand-in for Minecraft's CompressedStreamTools: turns a compound into bytes and a file, and back.
package net.minecraft.nbt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public class CompressedStreamTools {

    /**
     * Tags are written with Java serialization here, unlike Minecraft, which writes its own NBT
     * binary format, so the two cannot read each other's bytes.
     */
    public static byte[] toBytes(NBTTagCompound tag) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(tag);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    public static NBTTagCompound fromBytes(byte[] data) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return (NBTTagCompound) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Unreadable tag", e);
        }
    }

    public static void write(NBTTagCompound tag, File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), toBytes(tag));
    }

    /** The saved compound, or null when the file does not exist. */
    public static NBTTagCompound read(File file) throws IOException {
        return file.isFile() ? fromBytes(Files.readAllBytes(file.toPath())) : null;
    }
}
