/*
 * Synchronizes the user's content list only when logged in. A logged-out user gets a successful
 * Result with nothing done, and exceptions become failures.
 */
package app.usecase

import app.repository.ContentListModifierRepository

class SynchronizeUserContentListUseCase(
    private val isLoggedUseCase: IsLoggedUseCase,
    private val contentListModifierRepository: ContentListModifierRepository,
) {
    suspend fun synchronizeUserContentList(): Result<Unit> = kotlin.runCatching {
        if (isLoggedUseCase.isLoggedIn()) contentListModifierRepository.synchronize()
    }
}
