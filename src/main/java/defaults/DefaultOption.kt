package defaults

/** The value a module gives when it has no option set; [kind] tells which. */
class DefaultOption(@JvmField val kind: Int)
