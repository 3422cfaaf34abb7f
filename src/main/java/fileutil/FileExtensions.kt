package fileutil

import java.io.File

/** kotlin.io's file helpers, under the name these callers use. */
object FileExtensions {
    /** [relative] resolved against [file] ([File.resolve]). */
    fun resolve(file: File, relative: String): File = file.resolve(relative)
}
