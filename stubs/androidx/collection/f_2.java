// Stands in for an obfuscated name in androidx.collection's namespace: a map made with an initial
// capacity (collection's SimpleArrayMap, served).
package androidx.collection;

public class f_2 extends SimpleArrayMap<Object, Object> {
    public f_2(int capacity) {
        super(capacity);
    }
}
