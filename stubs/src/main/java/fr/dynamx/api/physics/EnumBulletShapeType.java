// Stand-in for DynamX's EnumBulletShapeType: what a physics body belongs to.
package fr.dynamx.api.physics;

public enum EnumBulletShapeType {
    BULLET_ENTITY, VEHICLE, TERRAIN
}
