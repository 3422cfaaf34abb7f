// Stands in for an obfuscated name of the Kotlin standard library's mutable collection helpers
// (CollectionsKt): hands on to kotlin.collections.CollectionsKt.
package kotlin.collections;

import java.util.List;

public final class t_2 {
    private t_2() {}

    /** Removes and returns the last item of list; throws NoSuchElementException when it is empty (removeLast). */
    public static Object v0(List list) {
        return CollectionsKt.removeLast(list);
    }
}
