/*
 * Returns the hashed user id as a nullable string, synchronously.
 */
package app.repository

interface GetHashedUserIdRepository {
    fun getHashedUserId(): String?
}
