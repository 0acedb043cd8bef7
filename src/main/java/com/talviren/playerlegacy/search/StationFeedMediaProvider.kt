/*
 * Resolves play parameters to one station and starts its live stream. A search query or a URI is
 * looked up through the matching use case. The station is then mapped to a live playable item and
 * handed to the media updater. The live is launched, and a single browser media item under the
 * given path is returned. Missing arguments, unknown stations and invalid URLs are all thrown as
 * exceptions for the caller to handle.
 */
package com.talviren.playerlegacy.search

import android.support.v4.media.MediaBrowserCompat
import android.webkit.URLUtil

import com.talviren.domain.player.usecase.live.PlayerLaunchLiveUseCase
import com.talviren.domain.station.usecase.GetStationFromQueryUseCase
import com.talviren.domain.station.usecase.GetStationFromUriUseCase
import com.talviren.player.provider.implementation.model.BrowserItemMapper
import com.talviren.player.provider.search.PlayParams
import com.talviren.playerlegacy.auto.PlayerMediaUpdater

import javax.inject.Inject

import station.Station2
import mapper.PlayableItemLiveMapper

class StationFeedMediaProvider @Inject constructor(
    private val playerMediaUpdater: PlayerMediaUpdater,
    private val playableItemLiveMapper: PlayableItemLiveMapper,
    private val getStationFromQueryUseCase: GetStationFromQueryUseCase,
    private val getStationFromUriUseCase: GetStationFromUriUseCase,
    private val launchLiveUseCase: PlayerLaunchLiveUseCase,
) : PlayerSearchParser {

    override suspend fun parse(path: String, search: PlayParams?): List<MediaBrowserCompat.MediaItem> {
        // The when below has no else branch, so it must cover every PlayParams subtype the
        // compiler knows of. Null is rejected first.
        if (search == null) throw IllegalArgumentException("Search arguments must not be null.")
        return when (search) {
            is PlayParams.FromSearch -> parseQuery(path, search)
            is PlayParams.FromUri -> parseUri(path, search)
        }
    }

    private suspend fun parseQuery(
        path: String,
        search: PlayParams.FromSearch,
    ): List<MediaBrowserCompat.MediaItem> {
        // A null query and a station lookup that returns null both throw IllegalArgumentException
        // through requireNotNull.
        val station = requireNotNull(getStationFromQueryUseCase.getStationFromQuery(requireNotNull(search.query)))
        return station.fromStationEntityToPlayableItem(path)
    }

    private suspend fun parseUri(
        path: String,
        search: PlayParams.FromUri,
    ): List<MediaBrowserCompat.MediaItem> {
        // A null uri throws from requireNotNull, while a uri whose string form fails isValidUrl
        // throws the explicit message below.
        val uri = requireNotNull(search.uri).takeIf {
            URLUtil.isValidUrl(it.toString())
        } ?: throw IllegalArgumentException("This search parser requires a valid url.")

        val station =
            requireNotNull(getStationFromUriUseCase.getStationFromUri(uri.toString()))
        return station.fromStationEntityToPlayableItem(path)
    }

    private suspend fun Station2.fromStationEntityToPlayableItem(
        path: String,
    ): List<MediaBrowserCompat.MediaItem> {
        // Inside run, this is the mapped item. The block's result, a one-element list, is what the
        // function returns.
        return playableItemLiveMapper.map(this).run {
            // These side effects run on every successful parse, so resolving a search also starts
            // the live.
            playerMediaUpdater.addIfNeeded(listOf(this))
            // The live is launched from the station itself, not from the mapped item
            launchLiveUseCase.invoke(this@fromStationEntityToPlayableItem.slug)
            listOf(BrowserItemMapper.getPlayableFrom(path, this))
        }
    }
}
