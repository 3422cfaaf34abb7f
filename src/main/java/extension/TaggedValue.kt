package extension

/** A value with the [kind] that tells its users apart. */
class TaggedValue(@JvmField val value: Any?, @JvmField val kind: Int)
