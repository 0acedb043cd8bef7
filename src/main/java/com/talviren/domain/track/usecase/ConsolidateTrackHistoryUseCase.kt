/*
 * Refreshes the favorite flag on each track entry of a history list, one lookup at a time in list
 * order, and passes other entries through unchanged.
 */
package com.talviren.domain.track.usecase

import javax.inject.Inject
import trackmodel.HistoryItem

class ConsolidateTrackHistoryUseCase @Inject constructor(
    private val consolidateTrackUseCase: ConsolidateTrackUseCase,
) {

    suspend operator fun invoke(list: List<HistoryItem>) =
        list.map { item ->
            when (item) {
                is HistoryItem.HistoryTrack -> item.copy(track = consolidateTrackUseCase(item.track))
                else -> item
            }
        }
}
