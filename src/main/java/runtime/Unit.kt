package runtime

/**
 * The value a side-effect callback returns, as its callers name it ([INSTANCE], Kotlin's Unit).
 */
object Unit {
    @JvmField
    val INSTANCE: kotlin.Unit = kotlin.Unit
}
