// Stand-in for DynamX's module container: finds an entity's module by type (a generic method of a non-generic interface, so raw-typed callers get the module's type).
package fr.dynamx.api.entities.modules;

import java.util.List;

public interface IModuleContainer {
    List<IPhysicsModule<?>> getModules();

    default <D extends IPhysicsModule<?>> D getModuleByType(Class<D> type) {
        return getModules().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }
}
