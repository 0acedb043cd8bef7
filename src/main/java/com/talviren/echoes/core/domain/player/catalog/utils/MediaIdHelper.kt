package com.talviren.echoes.core.domain.player.catalog.utils

import android.net.Uri
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.aod.model.AodDto
import com.talviren.echoes.core.domain.player.playlist.Playlist
import java.util.Locale

/**
 * Class responsible for providing a RF URI scheme.
 * Each RF URI scheme must contain an ID provided by this class and a path provided by [EchoesBrowserPath].
 */
object MediaIdHelper {

    /**
     * Parsing relies on these suffixes being the last part of a media id, for example
     * "name.id.live" or "diffusionId.aod".
     */
    private const val MEDIA_ID_LIVE_SUFFIX = "live"
    private const val MEDIA_ID_AOD_SUFFIX = "aod"

    /**
     * Return the id of the media that will be used in the [MediaId] which represent a [RefStation] object.
     */
    fun liveMediaIdFrom(refStation: RefStation) =
        "${refStation.name}.${refStation.cruiserStation.id}.$MEDIA_ID_LIVE_SUFFIX"

    /**
     * Return the id of the media that will be used in the [MediaId] which represent a Aod object.
     */
    fun aodMediaIdFrom(diffusionId: String) = "$diffusionId.$MEDIA_ID_AOD_SUFFIX"

    /**
     * Parse [mediaBrowserId] and return a [RefStation].
     * Be sure [mediaBrowserId] contains a [RefStation.name] prefix.
     */
    fun parseLiveRefStation(mediaBrowserId: String?) =
        mediaBrowserId?.takeIf { it.endsWith(MEDIA_ID_LIVE_SUFFIX) }
            ?.let { Uri.parse(it) }
            ?.lastPathSegment
            ?.split(".")
            ?.get(0)
            ?.let {
                // Only the first dot-separated part of the last segment is used, so a station name
                // must not contain a dot.
                try {
                    // Uppercasing matches the enum constant names; an unknown name yields null
                    // instead of throwing.
                    RefStation.valueOf(it.uppercase(Locale.getDefault()))
                } catch (ex: IllegalArgumentException) {
                    null
                }
            }

    /**
     * Parse [mediaBrowserId] and return a Aod ID.
     * Be sure [mediaBrowserId] contains a diffusion id prefix.
     */
    @JvmStatic
    fun parseAodDiffusionId(mediaBrowserId: String?) =
        mediaBrowserId?.takeIf { it.endsWith(MEDIA_ID_AOD_SUFFIX) }
            ?.let { Uri.parse(it) }
            ?.lastPathSegment
            ?.split(".")
            ?.get(0)

    /**
     * Return a path which is used to populate the MediaBrowser.
     */
    fun liveBrowsingPathFrom(refStation: RefStation) = "/${EchoesBrowserPath.getLivePath(refStation)}"

    /**
     * return a Aod path in order to navigate into Aods.
     */
    fun aodBrowsingPathFrom(playlist: Playlist): String = "/${EchoesBrowserPath.getAodPath(playlist)}"

    /**
     * Because the car path ignores the playlist, every playlist produces the same browsing path
     * here.
     */
    fun aodCarBrowsingPathFrom(playlist: Playlist): String = "/${EchoesBrowserPath.getCarAodPath(playlist)}"

    /**
     * Return a URI usage of RF scheme.
     * With this scheme we refer to a playable object which contains [MediaId].
     * This playable object is a Live from a [RefStation] object.
     */
    fun livePlayableIdFrom(refStation: RefStation): String {
        // The playable id is the RF scheme host, then the live path, then the media id, so
        // parseLiveRefStation can read the station back from the last segment.
        val livePath = EchoesBrowserPath.getLivePath(refStation)
        return "rfplayer://player.standard.rf/$livePath${liveMediaIdFrom(refStation)}"
    }

    /**
     * Return a URI usage of RF scheme.
     * With this scheme we refer to a playable object which contains [MediaId].
     * This playable object is a Aod by a given diffusionId and a playlist.
     */
    fun aodPlayableIdFrom(aodDto: AodDto, playlist: Playlist): String {
        // The Aod id ends with the diffusion id plus ".aod", so parseAodDiffusionId returns the
        // diffusion id from its first dot-separated part.
        val aodPath = EchoesBrowserPath.getAodPath(playlist)
        return "rfplayer://player.standard.rf/$aodPath${aodMediaIdFrom(aodDto.diffusionId)}"
    }
}
