package util.random

import java.util.Random

/**
 * A [PlatformRandom] that hands out one [Random] per thread.
 */
class RandomProvider : PlatformRandom() {
    val threadLocal = RandomThreadLocal(0)

    /**
     * Looked up on each access rather than cached, so each thread reads its own instance.
     */
    override val random: Random
        get() = threadLocal.get() as Random
}
