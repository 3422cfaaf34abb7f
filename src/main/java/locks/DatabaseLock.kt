package locks

import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.util.concurrent.locks.ReentrantLock

/**
 * Serialises the opening of one database file: [lock] is shared by every DatabaseLock of the same
 * path in this process, and [fileLock], when asked for, also locks the file against other
 * processes (through "<path>.lck").
 */
class DatabaseLock(path: String, processLock: Boolean) {
    val lock: ReentrantLock = synchronized(locks) { locks.getOrPut(path) { ReentrantLock() } }

    val fileLock: FileLock? = if (processLock) FileLock(File("$path.lck")) else null

    /** A lock on a file; [channel] is open while it is held and closing it releases it. */
    class FileLock(private val file: File) {
        var channel: FileChannel? = null

        fun acquire() {
            file.parentFile?.mkdirs()
            val opened = FileOutputStream(file).channel
            channel = opened
            opened.lock()
        }
    }

    private companion object {
        val locks = HashMap<String, ReentrantLock>()
    }
}
