// Stand-in for DynamX's RegisteredSubInfoType: a sub info type found by the loader, read from blocks of its name.
package fr.dynamx.api.contentpack.registry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RegisteredSubInfoType {
    String name();

    SubInfoTypeRegistries[] registries();

    /** When false, a block whose name starts with the name is read too. */
    boolean strictName() default true;
}
