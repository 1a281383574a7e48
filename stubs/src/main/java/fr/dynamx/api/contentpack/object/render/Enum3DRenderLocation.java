// Stand-in for DynamX's Enum3DRenderLocation: where an item is drawn in 3D.
package fr.dynamx.api.contentpack.object.render;

public enum Enum3DRenderLocation {
    NONE, WORLD, ALL
}
