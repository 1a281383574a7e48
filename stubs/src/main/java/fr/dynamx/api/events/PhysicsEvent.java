// Stand-in for DynamX's PhysicsEvent: a contact between two physics bodies.
package fr.dynamx.api.events;

import fr.dynamx.api.physics.BulletShapeType;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PhysicsEvent extends Event {

    public static class PhysicsCollision extends PhysicsEvent {
        private final BulletShapeType<?> object1;
        private final BulletShapeType<?> object2;

        public PhysicsCollision(BulletShapeType<?> object1, BulletShapeType<?> object2) {
            this.object1 = object1;
            this.object2 = object2;
        }

        public BulletShapeType<?> getObject1() {
            return object1;
        }

        public BulletShapeType<?> getObject2() {
            return object2;
        }
    }
}
