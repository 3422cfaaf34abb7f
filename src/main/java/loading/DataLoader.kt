package loading

/** The actions a loader's callback can answer a load error with. */
object DataLoader {
    @JvmField
    val RETRY = RetryAction(true)

    @JvmField
    val DONT_RETRY = RetryAction(false)
}
