/*
 * Returns the current user id, or an empty string when the repository gives null or throws.
 */
package app.usecase

import app.repository.GetUserIdRepository

class GetUserIdOrEmptyUseCase(
    private val getUserIdRepository: GetUserIdRepository,
) {
    fun getUserIdOrEmpty(): String = runCatching {
        requireNotNull(getUserIdRepository.getUserId())
    }.getOrDefault("")
}
