package attribute

/** A value with the name it is logged under. */
data class NamedValue(val name: String, val value: Any?)
