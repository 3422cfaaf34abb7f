/*
 * Holds one mutable ArrayMap cache, created empty with each instance.
 */
package app.cache2;

import androidx.collection.ArrayMap;

public final class CacheHolder {
    public final ArrayMap cache = new ArrayMap();
}
