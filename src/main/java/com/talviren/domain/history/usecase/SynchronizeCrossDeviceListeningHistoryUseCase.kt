package com.talviren.domain.history.usecase

import dh.ListeningHistoryItem
import javax.inject.Inject

/**
 * Retrieves the cross-device listening history and updates the local storage accordingly.
 */
class SynchronizeCrossDeviceListeningHistoryUseCase @Inject constructor(
    private val crossDeviceUseCase: GetCrossDeviceListeningHistoryUseCase,
    private val updateLocalUseCase: UpdateLocalListeningHistoryUseCase,
) {
    suspend operator fun invoke(): Result<Unit> {
        // A failed cross-device fetch is returned as is, and local storage is left untouched.
        val history = crossDeviceUseCase().getOrElse { ex ->
            return Result.failure(ex)
        }

        // Every item is still attempted after one fails. Only the first failure is reported, and
        // updates that already succeeded stay saved.
        return runCatching { updateLocalListeningHistory(history).getOrThrow() }
    }

    /**
     * Updates the items one after another and returns the first failure, if any.
     */
    private suspend fun updateLocalListeningHistory(
        history: List<ListeningHistoryItem>,
    ): Result<Unit> =
        history.map { item -> updateLocalUseCase.invoke(item) }
            .firstOrNull { it.isFailure }
            ?: Result.success(Unit)
}
