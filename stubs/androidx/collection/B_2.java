// Stands in for an obfuscated name in androidx.collection's namespace: a mutable map (collection's
// MutableScatterMap, served); e(key) removes the key and gives its value.
package androidx.collection;

import java.util.HashMap;
import java.util.Map;

public class B_2 {
    public final Map<Object, Object> map = new HashMap<>();

    public Object e(Object key) {
        return map.remove(key);
    }
}
