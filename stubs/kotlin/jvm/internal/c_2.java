// Stands in for an obfuscated name of Kotlin's standard library (served): a class reference, the Java
// class that values are cast to.
package kotlin.jvm.internal;

public final class c_2 {
    public final Class<?> jClass;

    public c_2(Class<?> jClass) {
        this.jClass = jClass;
    }
}
