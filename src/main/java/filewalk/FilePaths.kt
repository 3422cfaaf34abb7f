/*
 * Joins a base file with a path; a rooted path comes back unchanged, and any other path is
 * appended after exactly one separator.
 */
package filewalk

import java.io.File

/**
 * Concatenate a [File] with a [path].
 */
fun resolve(file:File, path: String): File = resolve(file, File(path))

fun resolve(file: File, relative: File): File {
    val path = relative.path
    val separator = File.separatorChar
    // Length of the path's root (leading separator, server and share, or drive); zero for a relative path
    val firstSeparator = path.indexOf(separator)
    // A double leading separator makes the root span server and share, e.g. //srv/share/x gives
    // 12.
    val rootLength = if (firstSeparator == 0) {
        if (path.length > 1 && path[1] == separator) {
            val serverEnd = path.indexOf(separator, 2)
            if (serverEnd >= 0) {
                val shareEnd = path.indexOf(separator, serverEnd + 1)
                if (shareEnd >= 0) shareEnd + 1 else path.length
            } else {
                1
            }
        } else {
            1
        }
    } else if (firstSeparator > 0 && path[firstSeparator - 1] == ':') {
        firstSeparator + 1
    } else if (firstSeparator == -1 && path.endsWith(':')) {
        path.length
    } else {
        0
    }
    if (rootLength > 0)
        return relative
    val baseName = file.toString()
    // An empty base or one with a trailing separator is joined without adding another separator.
    if (baseName.isEmpty() || baseName.endsWith(File.separatorChar))
        return File("$baseName$relative")
    return File("$baseName${File.separatorChar}$relative")
}
