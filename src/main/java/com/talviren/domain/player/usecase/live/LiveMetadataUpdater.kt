/*
 * Declares the single hook that pushes live metadata onto the player's item.
 */
package com.talviren.domain.player.usecase.live

import th.Diffusion

/** Refreshes the player's item with the live metadata of the [Diffusion] it plays. */
interface LiveMetadataUpdater {
    suspend fun update(diffusion: Diffusion)
}
