// Stand-in for DynamX's SynchronizedEntityVariable: names a synced variable, and marks a module that has some.
package fr.dynamx.api.network.sync;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SynchronizedEntityVariable {
    String name();

    @Retention(RetentionPolicy.RUNTIME)
    @interface SynchronizedPhysicsModule {
        String modid();
    }
}
