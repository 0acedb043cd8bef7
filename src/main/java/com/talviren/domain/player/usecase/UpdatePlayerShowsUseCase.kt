/*
 * Refreshes every stored show in turn and ignores what each refresh returns.
 */
package com.talviren.domain.player.usecase

import com.talviren.domain.show.ShowRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Refreshes from the server the shows kept on the device, that the player's items show, once per
 * session. A show that can't be had keeps its stored row.
 */
class UpdatePlayerShowsUseCase @Inject constructor(
    private val showRepository: ShowRepository,
) {
    suspend fun updatePlayerShows() {
        // Takes only the first list that getShows emits, then syncs each show in sequence: three
        // stored shows mean three calls, one after another.
        showRepository.getShows().first().forEach { showRepository.synchronizeObservableShow(it.id) }
    }
}
