@file:JvmName("HttpCacheFactory")

package app.cache2

import io.ktor.client.plugins.cache.storage.CacheStorage
import io.ktor.client.plugins.cache.storage.FileStorage
import okio.Path.Companion.toPath

/**
 * Creates a cached storage based on the provided cache directory.
 */
fun createCacheStorage(cacheDirectory: String): CacheStorage {
    // The cache lives in a "ktor" subdirectory under the given directory, e.g. "/data/cache"
    // becomes "/data/cache/ktor".
    val cachePath = (cacheDirectory + "/ktor").toPath()
    // The memoizing layer wraps the delegating one, so repeated reads are answered from memory.
    return MemoizingCacheStorage(DelegatingCacheStorage(FileStorage(cachePath.toFile())))
}
