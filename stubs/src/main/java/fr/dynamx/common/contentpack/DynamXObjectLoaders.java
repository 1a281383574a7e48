// Stand-in for DynamX's DynamXObjectLoaders: the loaded boat infos by full name.
package fr.dynamx.common.contentpack;

import java.util.LinkedHashMap;
import java.util.Map;

import fr.dynamx.common.contentpack.type.vehicle.ModularVehicleInfo;

public class DynamXObjectLoaders {
    public static final ObjectLoader<ModularVehicleInfo> BOATS = new ObjectLoader<>();

    public static class ObjectLoader<T> {
        /**
         * Filled only through getInfos here; DynamX loads these from content packs.
         */
        private final Map<String, T> infos = new LinkedHashMap<>();

        public T findInfo(String fullName) {
            return infos.get(fullName);
        }

        public Map<String, T> getInfos() {
            return infos;
        }
    }
}
