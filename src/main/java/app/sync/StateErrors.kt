package app.sync

/** The errors that saving a composition's state reports. */
object StateErrors {
    /** The message for a provided [value] that a saved state can't hold. */
    @JvmStatic
    fun unsaveableMessage(value: Any): String =
        "$value cannot be saved using the current state registry. The default implementation only " +
            "supports types which can be stored inside the Bundle."
}
