package manifest

/** A manifest that can be narrowed to some of its streams. */
interface FilterableManifest {
    fun copy(streamKeys: List<*>): Any?
}
