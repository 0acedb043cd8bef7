/*
 * A single suspending lookup; callers must handle a null result.
 */
package zenreto

/**
 * Gives the signed-in user's token for authenticated ZENRETO calls, or null when signed out.
 */
interface ZenretoTokenProvider {
    suspend fun getToken(): String?
}
