package messages

/** A log text that carries one flag, by [type]. */
class FlagMessage(private val source: Any?, private val flag: Boolean, private val type: Int) : () -> Any {
    override fun invoke(): Any = when (type) {
        5 -> "Core_BatchHelper createAndSaveBatches() : force batch: $flag"
        else -> "flag: $flag"
    }
}
