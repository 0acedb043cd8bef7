package com.talviren.domain.history.usecase

import dh.ListeningHistoryItem
import javax.inject.Inject

/**
 * Synchronizes the cross-device listening history, then retrieves the local listening history.
 */
class GetListeningHistoryUseCase @Inject constructor(
    private val synchronizeUseCase: SynchronizeCrossDeviceListeningHistoryUseCase,
    private val localHistoryUseCase: GetLocalListeningHistoryUseCase,
) {
    /**
     * Synchronization finishes before the local read, so items it stores already show up in the
     * returned list.
     */
    suspend operator fun invoke(): Result<List<ListeningHistoryItem.Completed>> {
        // The outcome of the synchronization does not affect the returned local history.
        synchronizeUseCase()
        return localHistoryUseCase()
    }
}
