package legacyloading

import loading.RetryAction

/** The older loader's answers to a load error. */
object LegacyDataLoader {
    @JvmField
    val NO_RETRY = RetryAction(false)
}
