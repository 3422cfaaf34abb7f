package generators

import filewalk.WalkSequence

/**
 * Iterates a generated [WalkSequence]: its start function gives the first value and its step
 * function each next one from the one before; the first null ends the sequence.
 */
class GeneratorIterator(sequence: WalkSequence) : Iterator<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val getInitialValue = sequence.start as () -> Any?

    @Suppress("UNCHECKED_CAST")
    private val getNextValue = sequence.step as (Any?) -> Any?

    private var nextItem: Any? = null

    /** -2 before the first value, -1 when the next value is not yet computed, 0 at the end, 1 when ready. */
    private var state = -2

    private fun calcNext() {
        nextItem = if (state == -2) getInitialValue() else getNextValue(nextItem)
        state = if (nextItem == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) calcNext()
        return state == 1
    }

    override fun next(): Any? {
        if (state < 0) calcNext()
        if (state == 0) throw NoSuchElementException()
        val result = nextItem
        state = -1
        return result
    }
}
