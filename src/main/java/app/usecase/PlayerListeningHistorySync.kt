/*
 * Pushes the newest listening-history entry's content id and progress to the player repository.
 */
package app.usecase

import app.repository.PlayerModifierRepository

internal class PlayerListeningHistorySync(
    private val getLocalListeningHistoryUseCase: GetListeningHistoryUseCase,
    private val playerModifierRepository: PlayerModifierRepository,
) {

    suspend fun syncPlayerWithHistory(): Result<Unit> {
        return runCatching {
            // The history is sorted newest first and becomes empty on error; first() then throws,
            // and runCatching turns that into a failed Result.
            with(getLocalListeningHistoryUseCase.getListeningHistory().first()) {
                playerModifierRepository.updateProgress(
                    contentId = contentId,
                    sourceIds = listOf(contentId),
                    progressInSecond = progress,
                )
            }
        }
    }
}
