package filewalk

import java.io.File

/**
 * Bottom-up directory tree walk.
 *
 * @property root Root of the directory tree to traverse.
 */
internal class BottomUpWalker(root: File) : FileWalkStep(root) {
    private var rootVisited: Boolean = false
    private var index = 0

    /**
     * List of current root's child files containing those, that have been already visited.
     *
     * If root's children are not yet listed, its children equals null.
     * [_childrenListed] is set when listing the children failed, so it is not retried.
     */
    private var _childrenListed = false
    private var _children: Array<File>? = null
    /**
     * Yields the root's direct children first, then the root itself, then null.
     */
    override fun nextFile(): File? {
        // The listing happens once; a null result from listFiles is remembered through
        // _childrenListed and not retried.
        val children = if (_childrenListed || _children != null) {
            _children
        } else {
            root.listFiles().also {
                _children = it
                if (it == null) {
                    _childrenListed = true
                }
            }
        }
        // With no listing, as for a plain file, only the root is returned.
        if (children != null && index < children.size) {
            return children[index++]
        }
        if (!rootVisited) {
            rootVisited = true
            return root
        }
        return null
    }
}
