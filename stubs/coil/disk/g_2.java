// Stands in for an obfuscated name of coil (coil is served, but holds no such name): its disk cache of
// the given size, in the given folder of a file system, whose clean-up runs on the dispatcher. It hands
// on to the disk cache that coil's public DiskCache.Builder makes from the same four values.
package coil.disk;

import kotlinx.coroutines.CoroutineDispatcher;
import okio.FileSystem;
import okio.Path;

public final class g_2 implements DiskCache {
    public final long maxSize;
    public final CoroutineDispatcher dispatcher;
    public final FileSystem fileSystem;
    public final Path directory;
    private final DiskCache cache;

    public g_2(long maxSize, CoroutineDispatcher dispatcher, FileSystem fileSystem, Path directory) {
        this.maxSize = maxSize;
        this.dispatcher = dispatcher;
        this.fileSystem = fileSystem;
        this.directory = directory;
        this.cache = new DiskCache.Builder()
                .directory(directory)
                .fileSystem(fileSystem)
                .maxSizeBytes(maxSize)
                .cleanupDispatcher(dispatcher)
                .build();
    }

    @Override
    public long getSize() {
        return cache.getSize();
    }

    @Override
    public long getMaxSize() {
        return maxSize;
    }

    @Override
    public Path getDirectory() {
        return directory;
    }

    @Override
    public FileSystem getFileSystem() {
        return fileSystem;
    }

    @Override
    public DiskCache.Snapshot openSnapshot(String key) {
        return cache.openSnapshot(key);
    }

    @Override
    @SuppressWarnings("deprecation")
    public DiskCache.Snapshot get(String key) {
        return cache.openSnapshot(key);
    }

    @Override
    public DiskCache.Editor openEditor(String key) {
        return cache.openEditor(key);
    }

    @Override
    @SuppressWarnings("deprecation")
    public DiskCache.Editor edit(String key) {
        return cache.openEditor(key);
    }

    @Override
    public boolean remove(String key) {
        return cache.remove(key);
    }

    @Override
    public void clear() {
        cache.clear();
    }
}
