// Stand-in for DynamX's VehicleEntityProperties: the indices of an engine's properties.
package fr.dynamx.api.entities;

public class VehicleEntityProperties {

    public enum EnumEngineProperties {
        SPEED, REVS
    }
}
