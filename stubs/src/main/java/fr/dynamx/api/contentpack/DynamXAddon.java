// Stand-in for DynamX's DynamXAddon: marks an addon class; DynamX calls its subscriber methods when it loads its addons.
package fr.dynamx.api.contentpack;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DynamXAddon {
    String modid();

    String name();

    String version();

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface AddonEventSubscriber {
    }
}
