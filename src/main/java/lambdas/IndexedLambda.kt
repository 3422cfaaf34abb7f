package lambdas

import java.time.LocalDateTime

/**
 * A small function chosen by [index]: 6 gives the current local date and time (the clock of a
 * message receipt); the banner's (7, 8) and bottom sheet's (9, 10) default actions do nothing.
 */
class IndexedLambda(@JvmField val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        6 -> LocalDateTime.now()
        else -> Unit
    }
}
