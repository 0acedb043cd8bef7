/*
 * Forwards an expression id to the player's persisted queue and returns the repository's result
 * unchanged.
 */
package com.talviren.domain.player.usecase

import com.talviren.domain.player.model.AddedInPlaylistResult
import com.talviren.domain.player.repository.PlayerRepository
import javax.inject.Inject

/**
 * Adds an expression to the player's persisted queue, the playlist the user builds.
 */
class PlayerAddExpressionManualPlaylistUseCase @Inject constructor(
    private val playerRepository: PlayerRepository,
) {
    /**
     * Any checking of the id is left to the repository.
     */
    suspend fun addExpression(expressionId: String): AddedInPlaylistResult =
        playerRepository.addExpressionInPersistedQueue(expressionId)
}
