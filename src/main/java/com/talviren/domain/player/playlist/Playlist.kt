package com.talviren.domain.player.playlist

import com.talviren.domain.settings.model.UserPreferenceEntity.AutoplayOrder
import com.talviren.domain.utils.extension.safeSubList
import java.io.Serializable
import kotlin.collections.shuffled

/**
 * A playlist that only holds the IDs of its diffusions.
 */
data class Playlist (
    val slug: String,
    val label: String,
    val diffusionIds: List<String>,
) : Serializable {
    companion object {
        /**
         * Generate a playlist from an [AodPlaylistQuery], ordering its diffusions.
        */
        fun fromContext(
            playlistContext: AodPlaylistQuery,
            autoPlayOrder: AutoplayOrder = AutoplayOrder.DefaultOrder,
        ) = Playlist(
            slug = playlistContext.slug,
            label = playlistContext.label,
            diffusionIds = orderDiffusions(autoPlayOrder, playlistContext.diffusionIds),
        )

        /**
         * Limit the number of items around the item currently playing.
         */
        fun Playlist.restrictAroundDiffusion(
            playingDiffusionId: String,
            before: Int = 15,
            after: Int = 35,
        ): Playlist {
            // indexOf finds the first match only, so if an ID appears twice the window is centred
            // on its first occurrence.
            val playingIndex = diffusionIds.indexOf(playingDiffusionId)
            // If the playing diffusion is not in the list, the playlist is returned unchanged.
            if (playingIndex == -1) return this

            // The window is 15 before and 35 after. At index 20 that is 5 to 55. Bounds may be
            // negative or past the end and reach safeSubList unclamped.
            return copy(diffusionIds = diffusionIds.safeSubList(
                playingIndex - before,
                playingIndex + after,
            ))
        }

        private fun orderDiffusions(
            autoPlayOrder: AutoplayOrder,
            diffusionIds: List<String>,
        ): List<String> {
            // DefaultOrder keeps the natural order and ReversedOrder reverses it; only
            // ShuffledOrder shuffles. Each call produces a new shuffle.
            return when (autoPlayOrder) {
                is AutoplayOrder.DefaultOrder -> diffusionIds
                AutoplayOrder.ShuffledOrder -> diffusionIds.shuffled()
                is AutoplayOrder.ReversedOrder -> diffusionIds.reversed()
            }
        }
    }

}
