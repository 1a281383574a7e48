// Stand-in for DynamX's ModuleListBuilder: the modules an entity is given.
package fr.dynamx.api.entities.modules;

import java.util.ArrayList;

public class ModuleListBuilder extends ArrayList<IPhysicsModule<?>> {
}
