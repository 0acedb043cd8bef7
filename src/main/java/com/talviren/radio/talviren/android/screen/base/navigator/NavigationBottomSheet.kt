/*
 * Describes the bottom sheets the app can open as Navigation values, each subclass passing a fixed
 * tag string to the base constructor along with the ids or data that sheet needs. Both diffusion
 * cases share one tag; only the on-demand case requires a diffusion id and can carry a playlist.
 */
package com.talviren.radio.talviren.android.screen.base.navigator

import com.talviren.domain.player.playlist.Playlist

sealed class NavigationBottomSheet(val tag: String) : Navigation() {

    companion object {}

    sealed class NavigationDiffusion : NavigationBottomSheet("DIFFUSION_VIEW") {
        abstract val stationId: String
        abstract val diffusionId: String?

        data class Live(
            override val stationId: String,
            override val diffusionId: String?,
        ) : NavigationDiffusion()

        data class Aod(
            override val stationId: String,
            override val diffusionId: String,
            val playlist: Playlist? = null,
        ) : NavigationDiffusion() {

            // Returns this unchanged when the given playlist is null, so a null never clears a
            // playlist already set; otherwise returns a copy holding the new playlist.
            fun withPlaylist(playlist: Playlist?) = playlist?.let { copy(playlist = it) } ?: this
        }
    }

    data class NavigationTrack(val stationId: String, private val trackId: String?) : NavigationBottomSheet("TRACKS_VIEW")

    data class NavigationActionsSheet(
        val stationId: String,
        val diffusionId: String?,
        val showId: String?,
        val title: String?,
        val subTitle: String?,
        val artUri: String?,
        val isAod: Boolean
    ) : NavigationBottomSheet("PLAYER_ACTIONS_VIEW_TAG")

    object NavigationStandBy : NavigationBottomSheet("STAND_BY_VIEW_TAG")

    object NavigationFavouritePodcastFilter : NavigationBottomSheet("FAVOURITE_PODCAST_SORT_VIEW_TAG")
}
