package com.talviren.echoes.core.domain.player.catalog.utils

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.data.echoes.station.enums.StationType
import com.talviren.echoes.core.domain.player.playlist.Playlist

/**
 * Class responsible for manipulating Echoes specifics paths.
 * Each playable media must contain a path provided by this class and a RF URI scheme provided by [MediaIdHelper].
 */
object EchoesBrowserPath {

    // Root path to get all live stations
    const val PATH_LIVE_ROOT = "radios/"

    // MOUV path to get all live MOUV stations
    const val PATH_LIVE_MOUV = "radios/mouv/"

    // BLEU path to get all live BLEU stations
    const val PATH_LIVE_BLEU = "radios/bleu/"

    // RADIO FRANCE path to get all live MUSIQUE stations
    const val PATH_LIVE_MUSIQUE = "radios/musique/"

    // FIP path to get all live FIP stations
    const val PATH_LIVE_FIP = "radios/fip/"

    // FIP path to get all live local FIP stations
    const val PATH_LIVE_FIP_LOCALES = "radios/fip/locales/"

    // Aod path to get all Aods
    const val PATH_AOD_ROOT = "aods/"

    /**
     * Return the path to find a [RefStation] object.
     */
    fun getLivePath(refStation: RefStation) =
        when (refStation.brand) {
            // These brands share the root path, so their live entries sit directly under "radios/"
            // rather than in a brand folder.
            RefBrand.INTER,
            RefBrand.INFO,
            RefBrand.CULTURE -> PATH_LIVE_ROOT
            RefBrand.MUSIQUE -> PATH_LIVE_MUSIQUE
            RefBrand.BLEU -> PATH_LIVE_BLEU
            RefBrand.MOUV -> PATH_LIVE_MOUV
            // Only FIP splits on station type: local FIP stations get their own subfolder, every
            // other FIP station uses the brand path.
            RefBrand.FIP -> {
                if (refStation.type == StationType.LOCALE) {
                    PATH_LIVE_FIP_LOCALES
                } else {
                    PATH_LIVE_FIP
                }
            }
        }

    /**
     * The playlist slug becomes one path segment, so "aods/<slug>/" keeps each playlist's Aods
     * apart.
     */
    fun getAodPath(playlist: Playlist) = "$PATH_AOD_ROOT${playlist.slug}/"
    /**
     * The car path ignores the playlist and always returns the Aod root, so all playlists share
     * one folder there.
     */
    fun getCarAodPath(playlist: Playlist) = "$PATH_AOD_ROOT"
}
