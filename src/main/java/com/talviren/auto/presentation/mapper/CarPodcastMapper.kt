/*
 * Builds a media item whose media id is the URI the caller passes, titled with the brand and
 * showing its square logo, or no icon when the brand has none.
 */
package com.talviren.auto.presentation.mapper

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import com.talviren.domain.brand.model.BrandEntity
import javax.inject.Inject

/**
 * Maps a brand of the car podcasts screen to a browsable item that opens the brand's top concepts.
 */
class CarPodcastMapper @Inject constructor() {
    fun map(brand: BrandEntity, uri: String): MediaBrowserCompat.MediaItem {
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(uri)
            .setTitle(brand.title)
            .setIconUri(brand.logoSquareUrl?.let(Uri::parse))
            .build()
        // Flagged browsable, so the head unit lists its children instead of playing it.
        return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
    }
}
