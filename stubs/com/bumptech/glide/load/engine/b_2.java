// Stands in for an obfuscated name in glide's namespace: the load engine (glide's Engine, served),
// which hears its jobs and resources. e() is told that a resource in use was released: a cacheable
// one is kept in the engine's memory cache under its key, any other one is dropped.
package com.bumptech.glide.load.engine;

import com.bumptech.glide.load.Key;
import java.util.LinkedHashMap;
import java.util.Map;
import resources.CachedResource;

public class b_2 {
    private final Map<Key, CachedResource> memoryCache = new LinkedHashMap<>();

    public synchronized void e(Key key, CachedResource resource) {
        if (resource.isCacheable) {
            memoryCache.put(key, resource);
        } else {
            memoryCache.remove(key);
        }
    }
}
