/*
 * Turns a concept into a browsable media item for car browsing, keyed by the given uri.
 */
package topconceptmapping

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import com.talviren.domain.concept.ConceptModel
import javax.inject.Inject

/**
 * Maps a top concept of the car's brand page to a browsable item that opens its expressions; the
 * brand's show fallback image stands in where the concept has none.
 */
class CarTopConceptMapper @Inject constructor() {
    fun map(
        topConceptEntity: ConceptModel.Concept,
        uri: String,
        brandFallbackUrl: String?,
    ): MediaBrowserCompat.MediaItem {
        // The icon takes the concept image first, then the brand fallback; when both are null, no
        // icon Uri is set.
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(uri)
            .setTitle(topConceptEntity.title)
            .setIconUri((topConceptEntity.imageUrl ?: brandFallbackUrl)?.let(Uri::parse))
            .build()
        // FLAG_BROWSABLE makes hosts open the item as a folder of children rather than play it.
        return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
    }
}
