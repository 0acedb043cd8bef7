/*
 * Returns the user id as a nullable string, without suspending.
 */
package app.repository

interface GetUserIdRepository {
    fun getUserId(): String?
}
