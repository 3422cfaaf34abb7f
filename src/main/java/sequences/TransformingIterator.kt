package sequences

import filewalk.WalkSequence

/**
 * Iterates a transformed [WalkSequence]: each value of its start sequence, passed through its step
 * function.
 */
class TransformingIterator(sequence: WalkSequence) : Iterator<Any?> {
    private val source = (sequence.start as Sequence<*>).iterator()

    @Suppress("UNCHECKED_CAST")
    private val transform = sequence.step as (Any?) -> Any?

    override fun hasNext(): Boolean = source.hasNext()

    override fun next(): Any? = transform(source.next())
}
