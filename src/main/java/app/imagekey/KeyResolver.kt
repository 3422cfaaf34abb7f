package app.imagekey

import coil.request.m

/** Gives the memory-cache key of an image's [data] as loaded with [options]. */
internal interface KeyResolver<T : Any> {
    fun key(data: T, options: m): String
}
