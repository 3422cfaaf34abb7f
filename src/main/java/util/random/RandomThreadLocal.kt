package util.random

import java.util.Random

/** Gives each thread its own [Random], made on the thread's first get(). */
class RandomThreadLocal(@Suppress("UNUSED_PARAMETER") kind: Int) : ThreadLocal<Any?>() {
    override fun initialValue(): Any? = Random()
}
