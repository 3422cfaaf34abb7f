package outcome

import format.parse.ParseError

/** A parsed number that could not be stored: [value] is what the field already held. */
class ParsedValue(@JvmField val value: Any?) : ParseError {
    override fun describe(): String = "attempted to overwrite the existing value '$value'"
}
