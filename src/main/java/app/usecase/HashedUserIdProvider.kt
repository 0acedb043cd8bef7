/*
 * Supplies the hashed user id with a text fallback.
 */
package app.usecase

import app.repository.GetHashedUserIdRepository

class HashedUserIdProvider(
    private val getHashedUserIdRepository: GetHashedUserIdRepository
) {
    fun getHashedUserId(): String =
        runCatching {
            // `requireNotNull` turns a null id into an exception, so a null id and a failing
            // repository both end in the empty string.
            requireNotNull(getHashedUserIdRepository.getHashedUserId())
        }.getOrDefault("")
}
