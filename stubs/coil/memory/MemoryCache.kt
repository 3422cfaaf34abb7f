// Stands in for coil's memory cache (an image loader that no registry serves here): only its key,
// the type by which the media facade's bitmap cache looks entries up.
package coil.memory

interface MemoryCache {
    /** The key of a cached image. */
    data class Key(val key: String)
}
