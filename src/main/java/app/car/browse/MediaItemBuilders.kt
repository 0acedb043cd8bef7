/*
 * Builds media3 metadata for a car card and packs style hints into a Bundle.
 */
package app.car.browse

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaMetadata
import model.ItemAction
import model.SectionCard as CarItem

/**
 * A card is playable only for Play actions and browsable otherwise. The subtitle fills both
 * subtitle and description, and a null imageUrl leaves the artwork unset.
 */
internal fun CarItem.buildMediaItem(bundle: Bundle): MediaMetadata {
    return MediaMetadata.Builder()
        .setArtworkUri(imageUrl?.let(Uri::parse))
        .setDisplayTitle(title)
        .setExtras(bundle)
        .setIsPlayable(isPlayable)
        .setIsBrowsable(!isPlayable)
        .setSubtitle(subtitle)
        .setTitle(title)
        .setDescription(subtitle)
        .build()
}

/**
 * Only String and Int values are copied. For example, mapOf("a" to "x", "b" to 2, "c" to true)
 * yields a bundle with a and b only.
 */
internal fun Map<String, Any>.toBundle(): Bundle {
    val bundle = Bundle()
    forEach {
        if (it.value is String) bundle.putString(it.key, it.value as String)
        if (it.value is Int) bundle.putInt(it.key, it.value as Int)
    }
    return bundle
}

// Play actions are playable; layout actions are browsed into.
private val CarItem.isPlayable: Boolean get() = action is ItemAction.Play
