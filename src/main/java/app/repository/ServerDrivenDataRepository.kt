/*
 * Looks up a server-driven value by key, returning null when it is missing.
 */
package app.repository

interface ServerDrivenDataRepository {
    fun getServerDrivenData(key: String): String?
}
