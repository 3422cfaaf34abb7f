// Stands in for an obfuscated name of androidx.collection (served library): a mutable scatter
// map (collection's MutableScatterMap) as its users see it, in the served ScatterMap's layout. a
// holds one metadata byte a slot in groups of eight (below 128 a full slot, 0x80 an empty one,
// 0xFE a removed one) and a sentinel group after them, b the keys, c the values, e the number of
// entries; e(key) removes the key and gives its value.
package androidx.collection;

import java.util.Objects;

public class B_2 {
    private static final long EMPTY_GROUP = 0x8080808080808080L;
    private static final long DELETED = 0xFEL;

    public long[] a;
    public Object[] b;
    public Object[] c;
    public int e;

    /** An empty map: one group of empty slots and the sentinel group after it. */
    public B_2() {
        a = new long[] {EMPTY_GROUP, 0x80808080808080FFL};
        b = new Object[8];
        c = new Object[8];
        e = 0;
    }

    /** Removes key and gives the value it had, or null when it had none. */
    public Object e(Object key) {
        for (int slot = 0; slot < b.length; slot++) {
            int group = slot >> 3;
            int shift = (slot & 7) << 3;
            long meta = (a[group] >>> shift) & 0xFFL;
            if (meta < 128L && Objects.equals(b[slot], key)) {
                Object value = c[slot];
                a[group] = (a[group] & ~(0xFFL << shift)) | (DELETED << shift);
                b[slot] = null;
                c[slot] = null;
                e--;
                return value;
            }
        }
        return null;
    }
}
