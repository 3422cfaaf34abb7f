/*
 * Yields the root first, then each direct child of it, listing the children on the first call
 * after the root.
 */
package filewalk

import java.io.File

/**
 * Top-down directory tree walk.
 *
 * @property root Root of the directory tree to traverse.
 */
internal class TopDownWalker(root: File) : FileWalkStep(root) {
    private var rootVisited: Boolean = false
    private var children: Array<File>? = null
    private var index = 0

    override fun nextFile(): File? {
        if (!rootVisited) {
            rootVisited = true
            return root
        }
        val children = children
        if (children != null) {
            if (index >= children.size)
                return null
        } else {
            val files = root.listFiles()
            this.children = files
            // A null or empty listing returns null; a null listing is stored as null, so the next
            // call lists again.
            if (files == null || files.isEmpty())
                return null
        }
        return this.children!![index++]
    }
}
