// Stand-in for Minecraft's NBTBase: a tag of named binary data, saved here with Java serialization.
package net.minecraft.nbt;

import java.io.Serializable;

public abstract class NBTBase implements Serializable {
}
