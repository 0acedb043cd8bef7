/*
 * Fetches remote listening history and applies each content update locally in list order; an empty
 * list changes nothing.
 */
package app.usecase

import app.builder.ContentUpdate

class ListeningHistorySyncUseCase(
    private val getRemoteListeningHistoryUseCase: RemoteListeningHistoryUseCase,
    private val updateLocalListeningHistoryUseCase: ListeningHistoryUpdater,
) {
    /**
     * A remote failure passes through unchanged, while a throwing local update stops the loop,
     * leaving earlier updates applied.
     */
    suspend fun syncListeningHistory(): Result<Unit> =
        getRemoteListeningHistoryUseCase
            .getRemoteListeningHistory()
            .mapCatching { updateLocalHistory(it) }

    private suspend fun updateLocalHistory(contentUpdateList: List<ContentUpdate>) =
        contentUpdateList.forEach { contentUpdate -> updateLocalListeningHistoryUseCase.updateListeningHistory(contentUpdate) }
}
