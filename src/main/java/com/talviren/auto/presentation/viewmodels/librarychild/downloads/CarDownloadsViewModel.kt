/*
 * Builds the car browser's list of downloaded episodes. start asks the filter use case for
 * DOWNLOADED entries, keeps the first 30, and hands that slice to the car player. It then converts
 * each entry through the download mapper and the media item factory; any fetch or mapping failure
 * is rethrown to the caller.
 */
package com.talviren.auto.presentation.viewmodels.librarychild.downloads

import android.support.v4.media.MediaBrowserCompat
import com.talviren.domain.download.model.DownloadDataStatus
import com.talviren.domain.download.model.DownloadPodcastEntity
import com.talviren.domain.download.usecase.GetFilteredDownloadPodcastsUseCase
import com.talviren.auto.domain.navigation.CarNavigationTarget.LibraryChildDestination
import javax.inject.Inject
import download.DownloadMediaItemMapper
import player.CarPlayer
import mediaitem.MediaItemMapper

internal class CarDownloadsViewModel @Inject constructor(
    private val getFilteredDownloadPodcastsUseCase: GetFilteredDownloadPodcastsUseCase,
    private val mapper: DownloadMediaItemMapper,
    private val carPlayer: CarPlayer,
    private val carMediaItemFactory: MediaItemMapper,
) {

    /**
     * mapCatching puts exceptions thrown during mapping into the Result, so getOrThrow raises both
     * use case and mapping failures.
     */
    suspend fun start(destination: LibraryChildDestination.Downloads): List<MediaBrowserCompat.MediaItem> =
        getFilteredDownloadPodcastsUseCase(
            status = DownloadDataStatus.DOWNLOADED,
        ).mapCatching { it.mapToMediaItems(destination.toAutoBrowsing()) }
            .getOrThrow()

    // Only the first 30 downloads are handed to the player and exposed to the car browser.
    private suspend fun List<DownloadPodcastEntity>.mapToMediaItems(parentId: String) = take(30).also {
        // The player gets exactly the trimmed list that becomes browser items, and it gets it
        // before any mapping runs.
        carPlayer.prepareDownloads(it)
    }.map {
        mapper(podcast = it, parentMediaID = parentId).let { item -> carMediaItemFactory.create(item) }
    }
}
