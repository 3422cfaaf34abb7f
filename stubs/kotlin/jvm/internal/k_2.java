// Stands in for an obfuscated name of the Kotlin standard library (kotlin-stdlib, served; Kotlin
// sources can't declare kotlin.* classes, so this is Java): f hands out an array's iterator
// (kotlin.jvm.internal.ArrayIteratorKt).
package kotlin.jvm.internal;

import java.util.Iterator;

public final class k_2 {
    private k_2() {
    }

    public static <T> Iterator<T> f(T[] array) {
        return ArrayIteratorKt.iterator(array);
    }
}
