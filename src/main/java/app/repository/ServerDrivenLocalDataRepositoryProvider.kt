/*
 * Provides a key-value repository kept in memory and built lazily. The provider creates it on the
 * first get call and returns that same instance afterwards, so all saves and reads through one
 * provider share a single ConcurrentHashMap.
 */
package app.repository

import app.builder.LocalData

/**
 * Hands DslFactory its local data repository on first use.
 */
interface ServerDrivenLocalDataRepositoryProvider {
    fun get(): ServerDrivenLocalDataRepository
}

class ServerDrivenLocalDataRepositoryProviderImpl : ServerDrivenLocalDataRepositoryProvider {
    private val repository by lazy { InMemoryServerDrivenLocalDataRepository() }

    override fun get(): ServerDrivenLocalDataRepository = repository
}

/**
 * Keeps the latest value saved for each key; a later save of the same key replaces it.
 */
private class InMemoryServerDrivenLocalDataRepository : ServerDrivenLocalDataRepository {
    private val values = java.util.concurrent.ConcurrentHashMap<String, String>()

    override suspend fun save(localData: LocalData) {
        // Each param is stored as its toString text, so a saved number 3 is read back as the
        // string "3".
        localData.params.forEach { (key, value) -> values[key] = value.toString() }
    }

    override fun getServerDrivenData(key: String): String? = values[key]
}
