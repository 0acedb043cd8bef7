/*
 * Suspending accessors for the stored session; the token and uuid getters return nullable values,
 * so callers must handle an absent value.
 */
package app.di3

// The stored session: access token (refreshed when expired), whether one is stored, and the user's uuid.
interface AccessTokenProvider {
    suspend fun getAccessToken(): String?

    suspend fun hasAccessToken(): Boolean

    suspend fun getUuid(): String?
}
