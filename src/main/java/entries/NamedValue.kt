package entries

/** A value under its name, as log lines list them: "(name, value)". */
data class NamedValue(val name: String, val value: Any?) {
    override fun toString(): String = "($name, $value)"
}
