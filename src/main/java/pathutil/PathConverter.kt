package pathutil

import java.io.File
import okio.Path
import okio.Path.Companion.toOkioPath

/** okio's path conversions, under the name these callers use. */
object PathConverter {
    /** [file] as an okio [Path]. */
    fun toPath(file: File): Path = file.toOkioPath()
}
