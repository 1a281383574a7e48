// Stand-in for DynamX's content pack loading: each folder in the packs folder is a pack, each .dynx file in it a boat,
// with "Key: value" lines and "Block {" ... "}" blocks read by the registered sub info types.
package fr.dynamx.common.contentpack;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.jme3.math.Vector3f;

import fr.dynamx.api.contentpack.object.subinfo.ISubInfoType;
import fr.dynamx.api.contentpack.object.subinfo.ISubInfoTypeOwner;
import fr.dynamx.api.contentpack.registry.DefinitionType;
import fr.dynamx.api.contentpack.registry.PackFileProperty;
import fr.dynamx.api.contentpack.registry.RegisteredSubInfoType;
import fr.dynamx.api.contentpack.registry.SubInfoTypeRegistries;
import fr.dynamx.common.contentpack.type.vehicle.ModularVehicleInfo;

public class ContentPackLoader {

    public static void loadPacks(File folder, List<Class<?>> subInfoTypes) throws Exception {
        File[] packs = folder.listFiles(File::isDirectory);
        if (packs == null) {
            throw new IOException("No content pack folder " + folder);
        }
        Arrays.sort(packs);
        for (File pack : packs) {
            File[] files = pack.listFiles((dir, name) -> name.endsWith(".dynx"));
            Arrays.sort(files);
            for (File file : files) {
                // Every .dynx file becomes a boat in this stub, whereas DynamX's own loader also
                // loads other kinds of pack objects, such as cars, into their own registries.
                ModularVehicleInfo info = new ModularVehicleInfo(pack.getName(), file.getName().replace(".dynx", ""));
                String block = null;
                Map<String, String> values = new HashMap<>();
                for (String line : Files.readAllLines(file.toPath())) {
                    line = line.trim();
                    if (line.endsWith("{")) {
                        block = line.substring(0, line.length() - 1).trim();
                        values = new HashMap<>();
                    } else if (line.equals("}")) {
                        addSubInfo(block, values, info, subInfoTypes);
                        block = null;
                    } else if (line.contains(":")) {
                        String key = line.substring(0, line.indexOf(':')).trim(), value = line.substring(line.indexOf(':') + 1).trim();
                        if (block != null) {
                            values.put(key, value);
                        } else if (key.equals("Name")) {
                            info.setDefaultName(value);
                        } else if (key.equals("Description")) {
                            info.setDescription(value);
                        }
                    }
                }
                DynamXObjectLoaders.BOATS.getInfos().put(info.getFullName(), info);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void addSubInfo(String block, Map<String, String> values, ModularVehicleInfo owner, List<Class<?>> subInfoTypes) throws Exception {
        for (Class<?> type : subInfoTypes) {
            RegisteredSubInfoType registered = type.getAnnotation(RegisteredSubInfoType.class);
            if (Arrays.asList(registered.registries()).contains(SubInfoTypeRegistries.BOATS)
                    && (registered.strictName() ? block.equals(registered.name()) : block.startsWith(registered.name()))) {
                ISubInfoType subInfo = (ISubInfoType) type.getConstructor(ISubInfoTypeOwner.class).newInstance(owner);
                for (Field field : type.getDeclaredFields()) {
                    PackFileProperty property = field.getAnnotation(PackFileProperty.class);
                    if (property == null) {
                        continue;
                    }
                    String value = Arrays.stream(property.configNames()).map(values::get).filter(v -> v != null).findFirst().orElse(null);
                    if (value == null && property.required()) {
                        throw new IllegalArgumentException("Missing required property " + property.configNames()[0] + " in " + block + " of " + owner.getFullName());
                    }
                    if (value != null) {
                        field.setAccessible(true);
                        field.set(subInfo, parse(value, field.getType(), property.type()));
                    }
                }
                subInfo.appendTo(owner);
            }
        }
    }

    private static Object parse(String value, Class<?> type, DefinitionType.DynamXDefinitionTypes definition) {
        if (definition == DefinitionType.DynamXDefinitionTypes.VECTOR3F_ARRAY_BLENDER) {
            String[] numbers = value.split("\\s+");
            Vector3f[] vectors = new Vector3f[numbers.length / 3];
            for (int i = 0; i < vectors.length; i++) {
                vectors[i] = new Vector3f(Float.parseFloat(numbers[3 * i]), Float.parseFloat(numbers[3 * i + 2]), Float.parseFloat(numbers[3 * i + 1]));
            }
            return vectors;
        }
        return type == float.class ? Float.parseFloat(value) : type == int.class ? (Object) Integer.parseInt(value) : value;
    }
}
