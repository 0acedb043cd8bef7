package app.usecase

import app.repository.ContentListModifierRepository

/**
 * Use case for modifying a content list.
 */
class ContentListModifierUseCase(
    private val contentListModifierRepository: ContentListModifierRepository,
) {
    /**
     * Exceptions from modify() come back as a failed Result.
     */
    suspend fun modifyContentList(): Result<Unit> = runCatching {
        contentListModifierRepository.modify()
    }
}
