// Stands in for an obfuscated name of androidx.collection (served library): a mutable scatter
// map as its readers see it, in the served ScatterMap's layout. a holds one metadata byte a slot
// in groups of eight (below 128 a full slot, 0x80 an empty one), b the keys, c the values, and e
// the number of entries.
package androidx.collection;

public class B_2 {
    public long[] a;
    public Object[] b;
    public Object[] c;
    public int e;

    /** An empty map: one group of empty slots and the sentinel group after it. */
    public B_2() {
        a = new long[] {0x8080808080808080L, 0x80808080808080FFL};
        b = new Object[8];
        c = new Object[8];
        e = 0;
    }
}
