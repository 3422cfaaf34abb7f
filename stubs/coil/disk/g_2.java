// Stands in for an obfuscated name of coil (an image loader that no registry serves here): its disk
// cache of the given size, in the given folder of a file system, whose I/O runs on the dispatcher.
// Its callers only make one.
package coil.disk;

import kotlinx.coroutines.CoroutineDispatcher;
import okio.FileSystem;
import okio.Path;

public final class g_2 {
    public final long maxSize;
    public final CoroutineDispatcher dispatcher;
    public final FileSystem fileSystem;
    public final Path directory;

    public g_2(long maxSize, CoroutineDispatcher dispatcher, FileSystem fileSystem, Path directory) {
        this.maxSize = maxSize;
        this.dispatcher = dispatcher;
        this.fileSystem = fileSystem;
        this.directory = directory;
    }
}
