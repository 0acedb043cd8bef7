/*
 * Builds a player PlayableItem for an on-demand episode from its AodDto, the station that airs it
 * and the playlist it was opened from. The single public method fills the item's ids, audio
 * source, titles, notification and cast fields, then packs station and episode details into an
 * extras bundle through the injected mapper. Art comes from the first usable source in this order:
 * a local file path, then a server image id with a size preset, then a bundled drawable for the
 * station's brand, turned into a resource URI.
 */
package com.talviren.echoes.core.domain.player.catalog.mapper

import android.content.res.Resources

import com.talviren.echoes.core.R
import com.talviren.echoes.core.data.echoes.station.entity.EchoesStation
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.domain.aod.model.AodDto
import com.talviren.echoes.core.domain.player.catalog.extra.PlayableItemExtras
import com.talviren.echoes.core.domain.player.catalog.utils.MediaIdHelper
import com.talviren.echoes.core.domain.player.playlist.Playlist
import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.player.provider.implementation.model.PlayableSource
import com.talviren.player.utils.ResourceHelper

class PlayableItemAodMapper(
    private val resources: Resources,
    private val extrasMapper: PlayableItemExtras.Mapper,
) {

    /**
     * Requires aodDto.trackPath to be non-null, since the !! throws otherwise. Missing values fall
     * back: duration becomes 0L, start time 0L, diffusion title "", show id "" and null authors an
     * empty array. The item title is the diffusion title, while the notification uses the show
     * title as its title and the diffusion title as its text.
     */
    fun from(
        echoesStation: EchoesStation,
        aodDto: AodDto,
        playlist: Playlist,
        addedAsRecent: Boolean,
    ): PlayableItem {
        // The browsing path comes from the playlist, so the same diffusion can get different paths
        // in different playlists.
        return PlayableItem.Builder()
            .setMediaId(MediaIdHelper.aodMediaIdFrom(aodDto.diffusionId))
            .setBrowsingPath(MediaIdHelper.aodBrowsingPathFrom(playlist))
            .setSource(
                PlayableSource.Builder().aod(
                    aodDto.trackPath!!,
                    aodDto.trackDuration?.toLong() ?: 0L,
                )
            )
            .setTitle(aodDto.diffusionTitle)
            .setSubtitle(aodDto.showTitle)
            .setArtUri(buildArtUri(echoesStation, aodDto))
            .setExtras(
                extrasMapper.toBundle(
                    extras = PlayableItemExtras.AodExtras(
                        refStation = echoesStation.refStation,
                        stationName = echoesStation.title,
                        largeArtUri = buildArtLargeUri(echoesStation, aodDto),
                        diffusionId = aodDto.diffusionId,
                        diffusionTitle = aodDto.diffusionTitle ?: "",
                        diffusionStartTimeInSec = aodDto.diffusionStartTime ?: 0L,
                        showId = aodDto.showId.orEmpty(),
                        showTitle = aodDto.showTitle,
                        showBusinessReference = aodDto.showBusinessReference,
                        showTalviRenCategory = aodDto.showTalvirenCategory,
                        imageId = aodDto.artServerId,
                        authors = aodDto.diffusionAuthors.orEmpty().toTypedArray(),
                        addedAsRecent = addedAsRecent,
                    )
                )
            )
            .setNotificationContentTitle(aodDto.showTitle)
            .setNotificationContentText(aodDto.diffusionTitle)
            .setNotificationSubText(buildNotificationSubText(echoesStation))
            .setCastTitle(aodDto.diffusionTitle)
            .setCastSubtitle(aodDto.showTitle)
            .setCastImageUri(buildCastImageUri(echoesStation, aodDto))
            .build()
    }

    /**
     * The label comes from the brand's string resource. The short title, then the title, then ""
     * are used only if that lookup yields null.
     */
    private fun buildNotificationSubText(echoesStation: EchoesStation): String {
        return resources.getString(echoesStation.refStation.brand.shortLabelResId)
            ?: echoesStation.shortTitle ?: echoesStation.title ?: ""
    }

    /**
     * With artServerId "abc", the result is the embed base, then "abc", then "?preset=600x600".
     * With no id, the URL uses the lowercase brand enum name, so brand INFO gives a cover ending
     * in "info.png".
     */
    private fun buildCastImageUri(echoesStation: EchoesStation, aodDto: AodDto) = when {
        aodDto.artServerId.isNullOrEmpty().not() ->
            "$EMBED_IMAGE_BASE_URL${aodDto.artServerId}$CAST_IMAGE_PRESET"

        else ->
            "$CAST_IMAGE_BASE_URL${echoesStation.refStation.brand.name.lowercase()}$CAST_IMAGE_SUFFIX"
    }

    /**
     * An empty string counts as absent, just like null, so an empty local path falls through to
     * the server id. The result is null only when the resource URI helper returns null.
     */
    private fun buildArtUri(echoesStation: EchoesStation, aodDto: AodDto): String? = when {
        aodDto.artLocalPath.isNullOrEmpty().not() ->
            aodDto.artLocalPath

        aodDto.artServerId.isNullOrEmpty().not() ->
            "$EMBED_IMAGE_BASE_URL${aodDto.artServerId}$SMALL_IMAGE_PRESET"

        else ->
            getFallbackSmallNoDpiUri(echoesStation.refStation.brand)
                ?.toString()
    }

    /**
     * Uses the same source order as buildArtUri, but with the 568 preset and the 144 drawables, so
     * the small and large art stay of the same kind for one episode.
     */
    private fun buildArtLargeUri(echoesStation: EchoesStation, aodDto: AodDto): String? = when {
        aodDto.artLocalPath.isNullOrEmpty().not() ->
            aodDto.artLocalPath

        aodDto.artServerId.isNullOrEmpty().not() ->
            "$EMBED_IMAGE_BASE_URL${aodDto.artServerId}$LARGE_IMAGE_PRESET"

        else ->
            getFallbackLargeNoDpiUri(echoesStation.refStation.brand)
                ?.toString()
    }

    /**
     * The when has no else branch and covers every RefBrand constant. Adding a brand will
     * therefore fail compilation until a drawable is mapped both here and in the large variant.
     */
    private fun getFallbackSmallNoDpiUri(refBrand: RefBrand) = when (refBrand) {
        RefBrand.INTER -> R.drawable.img_fallback_show_inter_64
        RefBrand.INFO -> R.drawable.img_fallback_show_info_64
        RefBrand.BLEU -> R.drawable.img_fallback_show_bleu_64
        RefBrand.CULTURE -> R.drawable.img_fallback_show_culture_64
        RefBrand.MUSIQUE -> R.drawable.img_fallback_show_musique_64
        RefBrand.FIP -> R.drawable.img_fallback_show_fip_64
        RefBrand.MOUV -> R.drawable.img_fallback_show_mouv_64
    }.let { ResourceHelper.getResourceUri(resources, it) }

    private fun getFallbackLargeNoDpiUri(refBrand: RefBrand) = when (refBrand) {
        RefBrand.INTER -> R.drawable.img_fallback_show_inter_144
        RefBrand.INFO -> R.drawable.img_fallback_show_info_144
        RefBrand.BLEU -> R.drawable.img_fallback_show_bleu_144
        RefBrand.CULTURE -> R.drawable.img_fallback_show_culture_144
        RefBrand.MUSIQUE -> R.drawable.img_fallback_show_musique_144
        RefBrand.FIP -> R.drawable.img_fallback_show_fip_144
        RefBrand.MOUV -> R.drawable.img_fallback_show_mouv_144
    }.let { ResourceHelper.getResourceUri(resources, it) }

    /**
     * Each preset is a query string appended straight after the image id. The sizes are 266 for
     * small art, 568 for large art and 600 for cast.
     */
    private companion object {
        const val EMBED_IMAGE_BASE_URL = "https://api.radio-station.example/v1/services/embed/image/"
        const val CAST_IMAGE_PRESET = "?preset=600x600"
        const val SMALL_IMAGE_PRESET = "?preset=266x266"
        const val LARGE_IMAGE_PRESET = "?preset=568x568"
        const val CAST_IMAGE_BASE_URL = "https://static.radio-station.example/cast/covers/"
        const val CAST_IMAGE_SUFFIX = ".png"
    }
}
