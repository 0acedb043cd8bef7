/*
 * Forwards each CacheStorage call, with the same arguments, to the wrapped delegate and returns
 * its result unchanged; createCacheStorage places it between FileStorage and
 * MemoizingCacheStorage.
 */
package app.cache2

import io.ktor.client.plugins.cache.storage.CacheStorage
import io.ktor.client.plugins.cache.storage.CachedResponseData
import io.ktor.http.Url

// Basic delegating cache storage implementation
class DelegatingCacheStorage(private val delegate: CacheStorage) : CacheStorage {
    override suspend fun findAll(key: Url): Set<CachedResponseData> {
        return delegate.findAll(key)
    }

    override suspend fun store(key: Url, entry: CachedResponseData) {
        delegate.store(key, entry)
    }

    override suspend fun find(key: Url, expected: Map<String, String>): CachedResponseData? {
        return delegate.find(key, expected)
    }
}
