/*
 * Holds one disk cache for the process, built on the first getDiskCache call in a coil3_disk_cache
 * folder under the system temporary directory.
 */
package app.diskcache;

import okio.FileSystem;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class DiskCacheHolder {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build one cache.
     */
    private static final Lazy cacheLazy = LazyKt.lazy(() -> createCache());

    private static final DiskCache loadCache() {
        return (DiskCache) cacheLazy.getValue();
    }

    private static final DiskCache createCache() {
        return new DiskCache.Builder()
                .setDirectory(FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache"))
                .build();
    }

    public static final DiskCache getDiskCache() {
        return loadCache();
    }
}
