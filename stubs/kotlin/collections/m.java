// Stands in for an obfuscated name of the Kotlin standard library's array helpers (ArraysKt):
// hands on to kotlin.collections.ArraysKt and java.util.
package kotlin.collections;

import java.util.Arrays;
import java.util.Set;

public final class m {
    private m() {}

    /** The elements as a read-only set that keeps their order (setOf). */
    public static Set b1(Object[] elements) {
        return ArraysKt.toSet(elements);
    }

    /** Fills array[fromIndex until toIndex] with element. */
    public static void J0(Object element, int fromIndex, Object[] array, int toIndex) {
        Arrays.fill(array, fromIndex, toIndex, element);
    }

    /** Copies source[startIndex until endIndex] into destination from destinationOffset on. */
    public static int[] A0(int destinationOffset, int startIndex, int[] source, int[] destination, int endIndex) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }
}
