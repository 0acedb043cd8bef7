/*
 * Wraps another CacheStorage and keeps each URL's entry set from the delegate's findAll in memory,
 * so repeated findAll and find calls for that key reach the delegate only once. store writes
 * through, then reloads that key's set, keeping the memo in step with writes made through this
 * object.
 */
package app.cache2

import io.ktor.client.plugins.cache.storage.CacheStorage
import io.ktor.client.plugins.cache.storage.CachedResponseData
import io.ktor.http.Url

// Keeps the delegate's entries per key in memory
class MemoizingCacheStorage(private val delegate: CacheStorage) : CacheStorage {
    private val cache = io.ktor.util.collections.ConcurrentMap<Url, Set<CachedResponseData>>()

    override suspend fun findAll(key: Url): Set<CachedResponseData> {
        if (key !in cache) {
            cache[key] = delegate.findAll(key)
        }
        return cache.getValue(key)
    }

    override suspend fun store(key: Url, entry: CachedResponseData) {
        delegate.store(key, entry)
        cache[key] = delegate.findAll(key)
    }

    override suspend fun find(key: Url, expected: Map<String, String>): CachedResponseData? {
        if (key !in cache) {
            cache[key] = delegate.findAll(key)
        }
        // The first entry whose varyKeys hold every expected pair wins, and extra keys are
        // allowed: expected {Accept=json} matches varyKeys {Accept=json, Lang=en}. An empty
        // expected map matches the first entry.
        return cache.getValue(key).firstOrNull { entry ->
            expected.all { (k, v) -> entry.varyKeys[k] == v }
        }
    }
}
