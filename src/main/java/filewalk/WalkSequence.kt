package filewalk

import generators.GeneratorIterator

import java.io.File

import kotlin.io.FileWalkDirection

import sequences.TransformingIterator

/**
 * Sequence backed by a bottom-up file tree walk, a transformed sequence or a generator,
 * depending on the constructor used.
 */
class WalkSequence : Sequence<Any?> {
    /**
     * kind picks the iterator, and what start and step hold depends on it: 0 file and direction, 1
     * sequence and transform, 2 initial and next-value functions.
     */
    val kind: Int
    val start: Any
    val step: Any

    constructor(start: File) {
        kind = 0
        val direction = FileWalkDirection.BOTTOM_UP
        this.start = start
        step = direction
    }

    constructor(start: Sequence<*>, step: (Any?) -> Any?) {
        kind = 1
        this.start = start
        this.step = step
    }

    constructor(getInitialValue: () -> Any?, getNextValue: (Any?) -> Any?) {
        kind = 2
        start = getInitialValue
        step = getNextValue
    }

    /**
     * Each iterator gets this whole object and reads start and step itself.
     */
    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> FileWalkIterator(this)
        1 -> TransformingIterator(this)
        else -> GeneratorIterator(this)
    }
}
