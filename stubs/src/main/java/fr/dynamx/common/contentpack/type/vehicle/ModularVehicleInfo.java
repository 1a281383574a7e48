// Stand-in for DynamX's ModularVehicleInfo: a boat's pack definition and its sub properties.
package fr.dynamx.common.contentpack.type.vehicle;

import java.util.ArrayList;
import java.util.List;

import fr.dynamx.api.contentpack.object.IPartContainer;
import fr.dynamx.api.contentpack.object.render.Enum3DRenderLocation;
import fr.dynamx.api.contentpack.object.subinfo.ISubInfoType;
import fr.dynamx.api.contentpack.object.subinfo.ISubInfoTypeOwner;

public class ModularVehicleInfo implements ISubInfoTypeOwner<ModularVehicleInfo>, IPartContainer<ModularVehicleInfo> {
    private final String packName;
    private final String name;
    private String defaultName;
    private String description = "";
    private final List<ISubInfoType<ModularVehicleInfo>> subProperties = new ArrayList<>();

    public ModularVehicleInfo(String packName, String name) {
        this.packName = packName;
        this.name = name;
        this.defaultName = name;
    }

    public String getName() {
        return name;
    }

    public String getPackName() {
        return packName;
    }

    public String getFullName() {
        return packName + "." + name;
    }

    @Override
    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Always WORLD in this stub, whatever the pack says; in DynamX this comes from the vehicle's
     * pack definition.
     */
    public Enum3DRenderLocation get3DItemRenderLocation() {
        return Enum3DRenderLocation.WORLD;
    }

    public String getIconFileName(byte metadata) {
        return name;
    }

    public void addSubProperty(ISubInfoType<ModularVehicleInfo> property) {
        subProperties.add(property);
    }

    public <Y extends ISubInfoType<ModularVehicleInfo>> Y getSubPropertyByType(Class<Y> type) {
        return subProperties.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }
}
