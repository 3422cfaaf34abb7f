package registry

/** A decoder registered for data of [dataClass] that gives resources of [resourceClass]. */
class DecoderEntry(@JvmField val dataClass: Class<*>, @JvmField val resourceClass: Class<*>, @JvmField val decoder: Any?)
