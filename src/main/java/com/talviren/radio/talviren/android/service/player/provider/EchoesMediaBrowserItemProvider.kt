/*
 * Supplies titles, subtitles and icon URIs for the car media browser, keyed by media browser id.
 * Folder (browsable) ids are matched exactly against fixed id strings to pick a string resource
 * and either a bundled drawable URI or a remote webp URI. Playable ids are parsed into a
 * RefStation by MediaIdHelper and described by the station's type and brand. When a lookup yields
 * null, the MediaBrowserItemWithRecentsProvider base implementation answers instead.
 */
package com.talviren.radio.talviren.android.service.player.provider

import android.content.Context
import android.net.Uri

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.data.echoes.station.enums.StationType
import com.talviren.echoes.core.domain.player.catalog.utils.MediaIdHelper
import com.talviren.player.provider.browser.MediaBrowserItemWithRecentsProvider
import com.talviren.player.utils.ResourceHelper
import com.talviren.radio.talviren.android.R

/**
 * Android Auto Player Browser media provider implementation
 */
class EchoesMediaBrowserItemProvider(context: Context) : MediaBrowserItemWithRecentsProvider(context.resources) {

    /**
     * @see MediaBrowserItemWithRecentsProvider.getBrowsableTitle
     */
    override fun getBrowsableTitle(mediaBrowserId: String?): CharSequence? {
        // Only a null id reaches super, because every non-null id resolves to a resource (unknown
        // ids map to app_name). The outer ?: "" turns a null from super into an empty title.
        return (mediaBrowserId?.let {
            resources.getString(getBrowsableTitleStringResIdFrom(it))
        } ?: super.getBrowsableTitle(mediaBrowserId)) ?: ""
    }

    /**
     * @see MediaBrowserItemWithRecentsProvider.getBrowsableIconUri
     */
    override fun getBrowsableIconUri(mediaBrowserId: String?): Uri? {
        // Unlike the title, an unknown non-null id gives null here and so falls back to super. For
        // example, the recents id has a title in this class but takes its icon from super.
        return mediaBrowserId?.let {
            getBrowsableIconUriFrom(it)
        } ?: super.getBrowsableIconUri(mediaBrowserId)
    }

    /**
     * @see MediaBrowserItemWithRecentsProvider.getPlayableSubtitle
     */
    override fun getPlayableSubtitle(mediaBrowserId: String?): CharSequence? {
        // A null or unparsable id yields a null station, so the subtitle is "". The !! cannot
        // throw, because a non-null type means the station was parsed.
        val station = MediaIdHelper.parseLiveRefStation(mediaBrowserId)
        return when (station?.type) {
            StationType.WEBRADIO,
            StationType.LOCALE -> resources.getString(station!!.brand.labelResId)
            else ->
                ""
        }
    }

    /**
     * @see MediaBrowserItemWithRecentsProvider.getPlayableTitle
     */
    override fun getPlayableTitle(mediaBrowserId: String?): CharSequence? {
        // WEBRADIO stations use their short name. LOCALE stations with brand BLEU take super's
        // title, while other locale brands use their short name. Any other type, or an unparsed
        // id, gives "".
        val station = MediaIdHelper.parseLiveRefStation(mediaBrowserId)
        return when (station?.type) {
            StationType.WEBRADIO ->
                resources.getString(station!!.shortNameResId)
            StationType.LOCALE ->
                when (station!!.brand) {
                    RefBrand.BLEU -> super.getPlayableTitle(mediaBrowserId)
                    else -> resources.getString(station.shortNameResId)
                }
            else ->
                ""
        }
    }

    /**
     * @see MediaBrowserItemWithRecentsProvider.getPlayableIconUri
     */
    override fun getPlayableIconUri(mediaBrowserId: String?): Uri? {
        // The ?: applies to the whole let result. An unparsed id falls back to super, and so does
        // a null from getPlayableIconUriFrom (a web radio or an unlisted brand).
        return (MediaIdHelper.parseLiveRefStation(mediaBrowserId)?.let { talviRenMediaStation ->
            getPlayableIconUriFrom(talviRenMediaStation)
        }) ?: super.getPlayableIconUri(mediaBrowserId)
    }

    /**
     * Appends the endpoint file name to a fixed base path without any encoding. Callers pass only
     * the literal file names below.
     */
    private fun getImageUri(endpoint: String): Uri {
        return Uri.parse("https://publicapi-production.s3.amazonaws.com/version-reference/static/talviren/auto/$endpoint")
    }

    /**
     * Matching is exact, including the trailing slash. An id that lacks the slash falls through to
     * app_name.
     */
    private fun getBrowsableTitleStringResIdFrom(mediaBrowserId: String) = when (mediaBrowserId) {
        "rfplayer://player.car.rf/radios/" -> R.string.player_car_all_radios_level
        "rfplayer://player.car.rf/radios/fip/locales/" -> R.string.player_car_fip_locales_level
        "rfplayer://player.car.rf/aods/" -> R.string.player_car_aod_level
        "rfplayer://player.car.rf/radios/musique/" -> R.string.brand_label_musique
        "rfplayer://player.car.rf/recents/" -> R.string.player_car_recent_listened_stations_level
        "rfplayer://player.car.rf/radios/fip/" -> R.string.brand_label_fip
        "rfplayer://player.car.rf/radios/bleu/" -> R.string.brand_label_bleu
        "rfplayer://player.car.rf/radios/mouv/" -> R.string.brand_label_mouv
        else -> R.string.app_name
    }

    private fun getBrowsableIconUriFrom(mediaBrowserId: String) = when (mediaBrowserId) {
        // Bundled drawable icons
        "rfplayer://player.car.rf/radios/" -> ResourceHelper.getResourceUri(resources, R.drawable.ic_car_all_radios)
        "rfplayer://player.car.rf/radios/fip/locales/" -> ResourceHelper.getResourceUri(resources, R.drawable.ic_car_locales)
        "rfplayer://player.car.rf/aods/" -> ResourceHelper.getResourceUri(resources, R.drawable.ic_car_podcasts)
        // Remote brand icons
        "rfplayer://player.car.rf/radios/musique/" -> getImageUri("ic_car_browsable_musique.webp")
        "rfplayer://player.car.rf/radios/fip/" -> getImageUri("ic_car_browsable_fip.webp")
        "rfplayer://player.car.rf/radios/bleu/" -> getImageUri("ic_car_browsable_bleu.webp")
        "rfplayer://player.car.rf/radios/mouv/" -> getImageUri("ic_car_browsable_mouv.webp")
        else -> null
    }

    /**
     * Non-web-radio types are resolved by brand alone. Brands other than the seven listed return
     * null.
     */
    private fun getPlayableIconUriFrom(refStation: RefStation) = when (refStation.type) {
        StationType.WEBRADIO ->
            // Web radios get no icon
            null
        else ->
            when (refStation.brand) {
                RefBrand.INTER -> getImageUri("ic_car_playable_inter.webp")
                RefBrand.INFO -> getImageUri("ic_car_playable_info.webp")
                RefBrand.CULTURE -> getImageUri("ic_car_playable_culture.webp")
                RefBrand.MUSIQUE -> getImageUri("ic_car_playable_musique.webp")
                RefBrand.FIP -> getImageUri("ic_car_playable_fip.webp")
                RefBrand.BLEU -> getImageUri("ic_car_playable_bleu.webp")
                RefBrand.MOUV -> getImageUri("ic_car_playable_mouv.webp")
                else -> null
            }
    }
}
