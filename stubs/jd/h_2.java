// Stands in for kotlinx.serialization's Serializable as the Java DTO classes carry it: a marker that
// the class has a serializer (its companion's serializer()). The Kotlin plugin does not read Java
// classes, so the marker does no work here.
package jd;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface h_2 {
}
