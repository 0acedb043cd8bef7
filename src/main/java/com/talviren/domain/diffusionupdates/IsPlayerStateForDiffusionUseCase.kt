/*
 * Compares only playerState.uuid with diffusion.id using ==; no other field of the player state is
 * read.
 */
package com.talviren.domain.diffusionupdates

import diffusion.DiffusionEntity
import javax.inject.Inject
import player.PlayerStateEntity

/**
 * Whether the player state is the diffusion's: the queue item playing is the diffusion.
 */
class IsPlayerStateForDiffusionUseCase @Inject constructor() {
    fun isPlayerStateForDiffusion(diffusion: DiffusionEntity, playerState: PlayerStateEntity): Boolean =
        playerState.uuid == diffusion.id
}
