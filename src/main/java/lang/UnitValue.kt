package lang

/** The one value of a call that returns nothing. */
object UnitValue {
    @JvmField
    val INSTANCE = Unit
}
