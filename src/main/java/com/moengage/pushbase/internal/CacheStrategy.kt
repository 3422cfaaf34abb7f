package com.moengage.pushbase.internal

/** Where a push's downloaded images are kept: in the memory cache, or nowhere. */
enum class CacheStrategy {
    NONE,
    MEMORY,
}
