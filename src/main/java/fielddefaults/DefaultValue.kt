package fielddefaults

/** The value a format field takes when the input leaves it out. */
class DefaultValue(@JvmField val value: Any?)
