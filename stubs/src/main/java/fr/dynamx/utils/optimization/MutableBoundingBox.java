// Stand-in for DynamX's MutableBoundingBox: a box by its half extents.
package fr.dynamx.utils.optimization;

import com.jme3.math.Vector3f;

public class MutableBoundingBox {
    private final Vector3f size;

    public MutableBoundingBox(Vector3f size) {
        this.size = size;
    }

    public Vector3f getSize() {
        return size;
    }
}
