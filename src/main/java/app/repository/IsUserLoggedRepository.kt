/*
 * Exposes the signed-in state as a read-only Boolean property.
 */
package app.repository

interface IsUserLoggedRepository {
    val isLoggedIn: Boolean
}
