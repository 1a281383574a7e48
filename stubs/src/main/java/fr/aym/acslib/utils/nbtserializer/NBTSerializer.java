// Stand-in for ACsLib's NBTSerializer: writes maps, lists, strings, numbers and ISaveable objects into compounds, and rebuilds them.
package fr.aym.acslib.utils.nbtserializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class NBTSerializer {

    public static NBTBase serialize(ISerializable serializable) {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74768_a("Version", serializable.getVersion());
        NBTTagList objects = new NBTTagList();
        for (Object object : serializable.getObjectsToSave()) {
            objects.func_74742_a(write(object));
        }
        tag.func_74782_a("Objects", objects);
        return tag;
    }

    public static void unserialize(NBTTagCompound tag, ISerializable serializable) {
        NBTTagList objects = tag.func_150295_c("Objects", 10);
        Object[] read = new Object[objects.func_74745_c()];
        for (int i = 0; i < read.length; i++) {
            read[i] = read(objects.func_150305_b(i));
        }
        serializable.populateWithSavedObjects(read);
    }

    private static NBTTagCompound write(Object object) {
        NBTTagCompound tag = new NBTTagCompound();
        NBTTagList entries = new NBTTagList();
        if (object instanceof Map) {
            ((Map<?, ?>) object).forEach((key, value) -> {
                entries.func_74742_a(write(key));
                entries.func_74742_a(write(value));
            });
            tag.func_74778_a("Type", "map");
        } else if (object instanceof List) {
            ((List<?>) object).forEach(value -> entries.func_74742_a(write(value)));
            tag.func_74778_a("Type", "list");
        } else if (object instanceof ISaveable) {
            NBTTagCompound data = new NBTTagCompound();
            ((ISaveable) object).write(data);
            tag.func_74782_a("Data", data);
            tag.func_74778_a("Type", "saveable");
        } else if (object instanceof String || object instanceof Number) {
            tag.func_74778_a("Value", object.toString());
            tag.func_74778_a("Type", "value");
        } else {
            throw new IllegalArgumentException("Cannot serialize " + object);
        }
        tag.func_74782_a("Entries", entries);
        tag.func_74778_a("Class", object.getClass().getName());
        return tag;
    }

    private static Object read(NBTTagCompound tag) {
        NBTTagList entries = tag.func_150295_c("Entries", 10);
        try {
            Class<?> type = Class.forName(tag.func_74779_i("Class"));
            switch (tag.func_74779_i("Type")) {
                case "map":
                    Map<Object, Object> map = new HashMap<>();
                    for (int i = 0; i < entries.func_74745_c(); i += 2) {
                        map.put(read(entries.func_150305_b(i)), read(entries.func_150305_b(i + 1)));
                    }
                    return map;
                case "list":
                    List<Object> list = new ArrayList<>();
                    for (int i = 0; i < entries.func_74745_c(); i++) {
                        list.add(read(entries.func_150305_b(i)));
                    }
                    return list;
                case "saveable":
                    ISaveable saveable = (ISaveable) type.getConstructor().newInstance();
                    saveable.read(tag.func_74775_l("Data"));
                    return saveable;
                default:
                    String value = tag.func_74779_i("Value");
                    return type == String.class ? value : type.getMethod("valueOf", String.class).invoke(null, value);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot rebuild " + tag.func_74779_i("Class"), e);
        }
    }
}
