package clock

import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/** The device's clock as the SDK reads it. */
@OptIn(ExperimentalTime::class)
class SystemClock private constructor() {
    fun now(): Instant = Clock.System.now()

    companion object {
        @JvmField
        val instance = SystemClock()
    }
}
