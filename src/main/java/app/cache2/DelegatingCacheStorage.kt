package app.cache2

// Basic delegating cache storage implementation
class DelegatingCacheStorage(private val delegate: If.b_2) : If.b_2 {
    /**
     * Every call is forwarded unchanged, with no caching or filtering at this layer.
     */
    override suspend fun a(key: Uf.j0_2): Set<If.c_2> {
        return delegate.a(key)
    }

    override suspend fun b(key: Uf.j0_2, entry: If.c_2) {
        delegate.b(key, entry)
    }

    override suspend fun c(key: Uf.j0_2, expected: Map<String, String>): If.c_2? {
        return delegate.c(key, expected)
    }
}
