// Stands in for an obfuscated name of the Kotlin standard library's collection helpers
// (CollectionsKt): hands on to kotlin.collections.CollectionsKt.
package kotlin.collections;

import java.util.List;

public final class o_2 {
    private o_2() {}

    /** The first item of list; throws NoSuchElementException when it is empty (first). */
    public static Object H0(List list) {
        return CollectionsKt.first(list);
    }

    /** The first item of list, or null when it is empty (firstOrNull). */
    public static Object J0(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** The last item of list; throws NoSuchElementException when it is empty (last). */
    public static Object P0(List list) {
        return CollectionsKt.last(list);
    }

    /** The first half of list (take(size / 2)): what a too large batch is cut down to. */
    public static List D0(List list) {
        return CollectionsKt.take(list, list.size() / 2);
    }

    /** The last item of list, or null when it is empty (lastOrNull). */
    public static Object Q0(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    /** All items but the last. */
    public static List C0(Iterable items) {
        List list = CollectionsKt.toList(items);
        return CollectionsKt.take(list, Math.max(list.size() - 1, 0));
    }

    /** The items of both, in order (plus). */
    public static List R0(Iterable items, java.util.Collection more) {
        return CollectionsKt.plus(items, (Iterable) more);
    }

    /** The items in a new list, in order (toList). */
    public static <T> List<T> d1(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }
}
