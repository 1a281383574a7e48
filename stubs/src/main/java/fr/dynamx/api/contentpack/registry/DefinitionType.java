// Stand-in for DynamX's DefinitionType: how a pack value is read.
package fr.dynamx.api.contentpack.registry;

public class DefinitionType {

    public enum DynamXDefinitionTypes {
        /** By the field's type: float, int or String. */
        AUTO,
        /** "x y z" triples in Blender's axes (Z up), each read as (x, z, y). */
        VECTOR3F_ARRAY_BLENDER
    }
}
