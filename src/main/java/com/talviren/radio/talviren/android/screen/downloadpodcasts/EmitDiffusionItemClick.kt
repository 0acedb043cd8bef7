/*
 * Turns a click on a downloaded diffusion into a navigation event. It builds an Aod diffusion
 * bottom-sheet target from the station and diffusion ids and attaches the playlist to it. It then
 * emits the event on the view model's UI messages, with sheet options that name downloads as the
 * source.
 */
package com.talviren.radio.talviren.android.screen.downloadpodcasts

import com.talviren.domain.player.playlist.Playlist
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.radio.talviren.android.screen.base.navigator.To
import mm.NavigationCommand
import uievent.NavigationEvent

suspend fun DownloadPodcastsViewModel.emitDiffusionItemClick(stationId: String, diffusionId: String, playlist: Playlist) {

     // Only the two ids go into the diffusion here; the playlist is added afterwards through
     // withPlaylist when the target is built.
     val navigationDiffusion = NavigationBottomSheet.NavigationDiffusion.Aod(
        stationId = stationId,
        diffusionId = diffusionId,
    )
    uiMessages.emit(
        NavigationEvent.NavigationEventItem(
            NavigationCommand(
                target = To.ToBottomSheet.DiffusionScreen(
                    navigationDiffusion.withPlaylist(
                        playlist
                    )
                ),
                options = NavigationOptions.Sheet(
                    source = NavigationSource.Downloads
                )
            )
        )
    )
}
