package flags

import java.util.BitSet

/** Collects a set of flags (channel numbers); [initial] flags are set from the start, one bit each. */
class FlagsBuilder(initial: Int) {
    @JvmField
    val flags: BitSet = BitSet.valueOf(longArrayOf(initial.toLong()))

    fun add(flag: Int) = flags.set(flag)
}
