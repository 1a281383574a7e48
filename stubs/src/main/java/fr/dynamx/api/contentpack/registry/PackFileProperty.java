// Stand-in for DynamX's PackFileProperty: a field filled from a pack value of one of its names.
package fr.dynamx.api.contentpack.registry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PackFileProperty {
    String[] configNames();

    DefinitionType.DynamXDefinitionTypes type() default DefinitionType.DynamXDefinitionTypes.AUTO;

    boolean required() default true;
}
