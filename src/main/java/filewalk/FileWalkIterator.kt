package filewalk

import java.io.File
import kotlin.io.FileWalkDirection

/**
 * Walks the tree under a [WalkSequence]'s start file in its direction: a directory is entered
 * through a [TopDownWalker] or a [BottomUpWalker], a plain file is yielded alone, and a missing
 * file yields nothing.
 */
internal class FileWalkIterator(sequence: WalkSequence) : AbstractIterator<Any?>() {
    private val direction = sequence.step as FileWalkDirection
    private val steps = ArrayDeque<FileWalkStep>()

    init {
        val start = sequence.start as File
        when {
            start.isDirectory -> steps.addLast(stepFor(start))
            start.exists() -> steps.addLast(SingleFile(start))
            else -> done()
        }
    }

    override fun computeNext() {
        while (steps.isNotEmpty()) {
            val top = steps.last()
            val file = top.nextFile()
            if (file == null) {
                steps.removeLast()
                continue
            }
            if (file == top.root || !file.isDirectory) {
                setNext(file)
                return
            }
            steps.addLast(stepFor(file))
        }
        done()
    }

    private fun stepFor(directory: File): FileWalkStep = when (direction) {
        FileWalkDirection.TOP_DOWN -> TopDownWalker(directory)
        FileWalkDirection.BOTTOM_UP -> BottomUpWalker(directory)
    }

    /** Yields its root once. */
    private class SingleFile(root: File) : FileWalkStep(root) {
        private var visited = false

        override fun nextFile(): File? {
            if (visited) return null
            visited = true
            return root
        }
    }
}
