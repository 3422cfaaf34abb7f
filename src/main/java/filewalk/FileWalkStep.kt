package filewalk

import java.io.File

/**
 * One level of a file tree walk: [nextFile] yields the files of [root] that this level visits, one
 * per call, then null.
 */
internal abstract class FileWalkStep(val root: File) {
    abstract fun nextFile(): File?
}
