package app.cache2

// Keeps the delegate's entries per key in memory
class MemoizingCacheStorage(private val delegate: If.b_2) : If.b_2 {
    /**
     * Entries are held per key for the lifetime of this instance and are never evicted.
     */
    private val cache = mg.c_2<Uf.j0_2, Set<If.c_2>>()

    override suspend fun a(key: Uf.j0_2): Set<If.c_2> {
        if (key !in cache) {
            // A key is loaded from the delegate at most once until a write to it.
            cache[key] = delegate.a(key)
        }
        return cache.getValue(key)
    }

    override suspend fun b(key: Uf.j0_2, entry: If.c_2) {
        delegate.b(key, entry)
        // After a write the key is reloaded from the delegate, so memory never holds a stale set
        // for it.
        cache[key] = delegate.a(key)
    }

    override suspend fun c(key: Uf.j0_2, expected: Map<String, String>): If.c_2? {
        if (key !in cache) {
            cache[key] = delegate.a(key)
        }
        // First entry whose values match every expected pair; an empty map matches the first
        // entry, and an empty set gives null.
        return cache.getValue(key).firstOrNull { entry ->
            expected.all { (k, v) -> entry.i()[k] == v }
        }
    }
}
