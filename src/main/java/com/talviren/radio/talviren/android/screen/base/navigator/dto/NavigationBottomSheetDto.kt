/*
 * Describes the bottom sheets the navigator can open as serializable navigation objects. Each
 * variant passes a fixed tag from the companion constants to the base class, so sheets can be told
 * apart by tag. Both diffusion variants share stationId and diffusionId, so callers can read them
 * without checking live or on demand. Aod can take a playlist later through withPlaylist.
 */
package com.talviren.radio.talviren.android.screen.base.navigator.dto

import com.talviren.domain.player.playlist.Playlist

sealed class NavigationBottomSheetDto(val tag: String) : NavigationDto() {

    data class NavigationActionsSheetDto(
        val stationId: String,
        val diffusionId: String?,
        val showId: String?,
        val title: String?,
        val subTitle: String?,
        val artUri: String?,
        val isAod: Boolean,
    ) : NavigationBottomSheetDto(PLAYER_ACTIONS_VIEW_TAG)

    sealed class NavigationDiffusionDto : NavigationBottomSheetDto(DIFFUSION_VIEW_TAG) {

        abstract val stationId: String
        /**
         * Nullable at this level because Live accepts a null id, while Aod narrows it to a
         * non-null String.
         */
        abstract val diffusionId: String?

        data class Live(
            override val stationId: String,
            override val diffusionId: String?,
        ) : NavigationDiffusionDto()

        data class Aod(
            override val stationId: String,
            override val diffusionId: String,
            val playlist: Playlist? = null,
        ) : NavigationDiffusionDto() {
            // A null playlist returns this same instance, so an attached playlist is never
            // cleared. Otherwise a data-class copy carries the new playlist and the receiver is
            // left unchanged.
            fun withPlaylist(playlist: Playlist?): Aod {
                if (playlist == null) return this
                return copy(playlist = playlist)
            }
        }
    }

    data class NavigationTrackDto(
        val stationId: String,
        val trackId: String?,
    ) : NavigationBottomSheetDto(TRACKS_VIEW_TAG)

    object NavigationStandByDto : NavigationBottomSheetDto(STAND_BY_VIEW_TAG)

    /**
     * Tags
     */
    companion object {

        private const val PLAYER_ACTIONS_VIEW_TAG = "PLAYER_ACTIONS_VIEW_TAG"
        private const val DIFFUSION_VIEW_TAG = "DIFFUSION_VIEW"
        private const val TRACKS_VIEW_TAG = "TRACKS_VIEW"
        private const val STAND_BY_VIEW_TAG = "STAND_BY_VIEW_TAG"
    }
}
