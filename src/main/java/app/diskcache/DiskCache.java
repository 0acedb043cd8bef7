/*
 * Defines a key-addressed disk cache whose entries are read through Snapshot handles and written
 * through Editor handles, each with separate data and metadata paths. Builder.build picks the byte
 * limit, either a share of the directory's free space clamped between a minimum and maximum or a
 * fixed size, and hands it with the directory, file system and I/O dispatcher to RealDiskCache.
 */
package app.diskcache;

import coil3.util.FileSystems_androidKt;

import kotlin.ranges.RangesKt;

import okio.Path;
import okio.FileSystem;

import kotlinx.coroutines.CoroutineDispatcher;

public interface DiskCache {
    Snapshot get(String key);

    Editor edit(String key);

    boolean remove(String key);

    FileSystem fileSystem();

    /**
     * Read handle for one entry; being AutoCloseable, it fits try-with-resources.
     */
    interface Snapshot extends AutoCloseable {
        Path getData();
        Path getMetadata();

        Editor edit();
    }

    interface Editor {
        Path getData();
        Path getMetadata();

        void abort();

        Snapshot getSnapshot();
    }

    final class Builder {
        private Path directory;
        private FileSystem fileSystem = coil3.util.FileSystems_nonJsCommonKt.defaultFileSystem();
        private double maxSizePercent = 0.02;
        private long minSize = 10 * 1024 * 1024; // 10 MB
        private long maxSize = 250 * 1024 * 1024; // 250 MB
        private long fixedSize;
        private CoroutineDispatcher dispatcher = coil3.util.Coroutines_nonJsCommonKt.ioCoroutineDispatcher();

        public Builder setDirectory(Path directory) {
            this.directory = directory;
            return this;
        }

        public DiskCache build() {
            Path dir = directory;
            // A directory is required; building without setDirectory throws IllegalStateException.
            if (dir == null) {
                throw new IllegalStateException("directory == null");
            }
            long size;
            // Example: 100 GB free times 0.02 is 2 GB, clamped down to 250 MB; 200 MB free gives 4
            // MB, raised to 10 MB.
            if (maxSizePercent > 0) {
                try {
                    long available = FileSystems_androidKt.remainingFreeSpaceBytes(fileSystem, dir);
                    long target = (long) (available * maxSizePercent);
                    size = RangesKt.coerceIn(target, minSize, maxSize);
                } catch (Exception ignored) {
                    // Any failure while reading free space falls back to the 10 MB minimum.
                    size = minSize;
                }
            } else {
                size = fixedSize;
            }
            return new RealDiskCache(size, dir, fileSystem, dispatcher);
        }
    }
}
