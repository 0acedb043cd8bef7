package app.diskcache;

import Zh.l_2;

import zg.m_2;
import zg.n_2;

public abstract class DiskCacheHolder {
    /**
     * All callers share the single instance held by this static field.
     */
    private static final m_2 cacheLazy = n_2.a(() -> createCache());

    private static final DiskCache loadCache() {
        return (DiskCache) cacheLazy.getValue();
    }

    private static final DiskCache createCache() {
        // build() throws IllegalStateException without a directory, so it must be set here.
        return new DiskCache.Builder()
                .setDirectory(l_2.c_4.n("coil3_disk_cache"))
                .build();
    }

    public static final DiskCache getDiskCache() {
        return loadCache();
    }
}
