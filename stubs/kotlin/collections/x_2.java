// Stands in for an obfuscated name of the Kotlin standard library's map helpers (MapsKt): hands
// on to kotlin.collections.MapsKt.
package kotlin.collections;

import java.util.Map;

public final class x_2 {
    private x_2() {}

    /** An empty read-only map (emptyMap). */
    public static Map M() {
        return MapsKt.emptyMap();
    }

    /** A hash map of the pairs (hashMapOf). */
    public static java.util.HashMap O(kotlin.Pair[] pairs) {
        return MapsKt.hashMapOf(pairs);
    }

    /** A map of the pairs, in their order (mapOf). */
    public static Map R(kotlin.Pair[] pairs) {
        return MapsKt.mapOf(pairs);
    }

    /** A new map of the entries of map with pair added (map + pair). */
    public static Map T(Map map, kotlin.Pair pair) {
        return MapsKt.plus(map, pair);
    }

    /** A mutable copy of map (toMutableMap). */
    public static <K, V> Map<K, V> W(Map<K, V> map) {
        return MapsKt.toMutableMap(map);
    }
}
