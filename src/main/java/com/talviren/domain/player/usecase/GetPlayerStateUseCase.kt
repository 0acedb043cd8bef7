/*
 * Gives callers the player's state stream through a single injected use case.
 */
package com.talviren.domain.player.usecase

import com.talviren.domain.player.repository.PlayerRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import player.PlayerStateEntity

/**
 * The player's state as it changes: the current state first (null while the player is not
 * connected), then one value per playback change.
 */
class GetPlayerStateUseCase @Inject constructor(
    private val playerRepository: PlayerRepository,
) {
    /**
     * Returns the repository's flow untouched, so its timing and null rules are the repository's.
     */
    operator fun invoke(): Flow<PlayerStateEntity?> = playerRepository.getPlayerStateAsFlow()
}
