// Stand-in for DynamX's BulletShapeType: a body's user object, naming the object it belongs to.
package fr.dynamx.api.physics;

public class BulletShapeType<T> {
    private final T objectIn;

    public BulletShapeType(EnumBulletShapeType type, T objectIn) {
        this.objectIn = objectIn;
    }

    public T getObjectIn() {
        return objectIn;
    }
}
