/*
 * Builds, only when invoked, a traffic-source parsing log line: the processor's tag plus the fixed
 * text that [type] picks.
 */
package push

/** The push traffic source parser's log texts, by [type]. */
class ParserMessage(private val source: Any?, private val type: Int) : () -> Any {
    override fun invoke(): Any = "Core_PushSourceProcessor " + when (type) {
        0 -> "getTrafficSource() : reading the push's source"
        1 -> "getTrafficSource() : the push has actions, reading them"
        2 -> "getTrafficSource() : reading the push's url and extras"
        3 -> "getTrafficSource() : failed"
        // Any type outside 0 to 4 gets the actions failure text.
        4 -> "getTrafficSourceFromActions() : no actions"
        else -> "getTrafficSourceFromActions() : failed"
    }
}
