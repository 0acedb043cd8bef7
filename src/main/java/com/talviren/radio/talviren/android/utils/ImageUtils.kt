/*
 * Turns an art id into a remote image URL with a size preset. When the id is missing, it returns a
 * resource URI for a bundled fallback drawable chosen by the station's brand instead. The public
 * builders turn the private Uri results into strings and also expose the fallback drawable ids
 * directly. Thumbnail art and diffusion art differ only in their preset and in which fallback
 * table they use. No state is kept besides the constants.
 */
package com.talviren.radio.talviren.android.utils

import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.player.utils.ResourceHelper
import com.talviren.radio.talviren.android.R

object ImageUtils {

    /**
     * The art id is appended to this after a slash, and a preset query string follows it.
     */
    internal const val EMBED_IMAGE_ENDPOINT = "https://api.radio.example/v1/services/embed/image"
    /**
     * This preset is for thumbnail-sized art; being internal, it is also visible elsewhere in the
     * module.
     */
    internal const val THUMBNAIL_IMAGE_RESIZE_STRING = "?preset=568x568"
    /**
     * This larger preset is used only for a diffusion's main art.
     */
    private const val DIFFUSION_IMAGE_RESIZE_STRING = "?preset=868x696"

    /**
     * Returns the thumbnail URL as a string, or, for a null or empty artId, the brand's 144-sized
     * show fallback as a resource URI string.
     */
    fun buildArtUri(
        resources: Resources,
        artId: String?,
        refStation: RefStation?,
        theme: String?
    ): String {
        return getArtUri(resources, artId, refStation, theme).toString()
    }

    /**
     * Works like buildArtUri but uses the larger preset and the station-level fallback, so artId
     * "abc" gives the endpoint followed by "/abc?preset=868x696".
     */
    fun buildDiffusionMainArtUri(
        resources: Resources,
        artId: String?,
        refStation: RefStation?
    ): String? {
        return getDiffusionMainArtUri(resources, artId, refStation).toString()
    }

    /**
     * Gives the 64-sized show fallback for the station's brand, or the generic image when the
     * station or its brand is null.
     */
    @DrawableRes
    fun buildSmallArtFallbackResId(refStation: RefStation?, theme: String? = null): Int {
        return getSmallFallbackResId(refStation?.brand, theme)
    }

    /**
     * Gives the 144-sized counterpart of buildSmallArtFallbackResId, with the same null rule.
     */
    @DrawableRes
    fun buildBigArtFallbackResId(refStation: RefStation?, theme: String? = null): Int {
        return getBigFallbackResId(refStation?.brand, theme)
    }

    private fun getArtUri(
        resources: Resources,
        artId: String?,
        refStation: RefStation?,
        theme: String?
    ): Uri? {
        // Null and empty ids both take the fallback branch; otherwise "abc" becomes the endpoint
        // followed by "/abc?preset=568x568".
        return if (artId.isNullOrEmpty()) {
            ResourceHelper.getResourceUri(
                resources,
                getBigFallbackResId(refStation?.brand, theme)
            )
        } else Uri.parse(EMBED_IMAGE_ENDPOINT + "/" + artId + THUMBNAIL_IMAGE_RESIZE_STRING)
    }

    private fun getDiffusionMainArtUri(
        resources: Resources,
        artId: String?,
        refStation: RefStation?
    ): Uri? {
        // Here the fallback comes from the station table rather than from the show tables.
        return if (artId.isNullOrEmpty()) {
            ResourceHelper.getResourceUri(
                resources,
                getStationFallbackResId(refStation?.brand)
            )
        } else Uri.parse(EMBED_IMAGE_ENDPOINT + "/" + artId + DIFFUSION_IMAGE_RESIZE_STRING)
    }

    @DrawableRes
    private fun getSmallFallbackResId(refBrand: RefBrand?, showTheme: String?): Int {
        // Each listed brand returns its own 64-sized drawable, and only a null brand or an
        // unlisted one reaches the generic default below.
        refBrand?.let {
            when (refBrand) {
                RefBrand.INTER -> {
                    return R.drawable.img_fallback_show_inter_64
                }
                RefBrand.INFO -> {
                    return R.drawable.img_fallback_show_info_64
                }
                RefBrand.BLEU -> {
                    return R.drawable.img_fallback_show_bleu_64
                }
                RefBrand.CULTURE -> {
                    return R.drawable.img_fallback_show_culture_64
                }
                RefBrand.MUSIQUE -> {
                    return R.drawable.img_fallback_show_musique_64
                }
                RefBrand.FIP -> {
                    return R.drawable.img_fallback_show_fip_64
                }
                RefBrand.MOUV -> {
                    return R.drawable.img_fallback_show_mouv_64
                }
            }
        }
        return R.drawable.img_fallback_show_all_64
    }

    @DrawableRes
    private fun getBigFallbackResId(refBrand: RefBrand?, showTheme: String?): Int {
        // Mirrors the small table with the 144-sized drawables, under the same null rule.
        refBrand?.let {
            when (refBrand) {
                RefBrand.INTER -> {
                    return R.drawable.img_fallback_show_inter_144
                }
                RefBrand.INFO -> {
                    return R.drawable.img_fallback_show_info_144
                }
                RefBrand.BLEU -> {
                    return R.drawable.img_fallback_show_bleu_144
                }
                RefBrand.CULTURE -> {
                    return R.drawable.img_fallback_show_culture_144
                }
                RefBrand.MUSIQUE -> {
                    return R.drawable.img_fallback_show_musique_144
                }
                RefBrand.FIP -> {
                    return R.drawable.img_fallback_show_fip_144
                }
                RefBrand.MOUV -> {
                    return R.drawable.img_fallback_show_mouv_144
                }
            }
        }
        return R.drawable.img_fallback_show_all_144
    }

    @DrawableRes
    private fun getStationFallbackResId(refBrand: RefBrand?): Int {
        refBrand?.let {
            when (refBrand) {
                RefBrand.INFO -> {
                    return R.drawable.img_fallback_info
                }
                RefBrand.BLEU -> {
                    return R.drawable.img_fallback_bleu
                }
                RefBrand.CULTURE -> {
                    return R.drawable.img_fallback_culture
                }
                RefBrand.MUSIQUE -> {
                    return R.drawable.img_fallback_musique
                }
                RefBrand.FIP -> {
                    return R.drawable.img_fallback_fip
                }
                RefBrand.MOUV -> {
                    return R.drawable.img_fallback_mouv
                }
                // INTER takes the default below.
                RefBrand.INTER -> {}
            }
        }
        // Both INTER and a null brand land here, so a missing station also gets the INTER image,
        // whereas the show tables use a generic image for that case.
        return R.drawable.img_fallback_inter
    }
}
