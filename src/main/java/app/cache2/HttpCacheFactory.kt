@file:JvmName("HttpCacheFactory")

package app.cache2

import If.j_2
import okio.Path

/**
 * Creates a cached storage based on the provided cache directory.
 */
fun createCacheStorage(cacheDirectory: String): If.b_2 {
    // The cache lives in a "ktor" subdirectory under the given directory, e.g. "/data/cache"
    // becomes "/data/cache/ktor".
    val cachePath = with(Path) { (cacheDirectory + "/ktor").e() }
    // The memoizing layer wraps the delegating one, so repeated reads are answered from memory.
    return MemoizingCacheStorage(DelegatingCacheStorage(j_2.b(cachePath.s())))
}
