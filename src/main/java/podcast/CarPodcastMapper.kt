/*
 * Builds a car media-browser entry for one show from its title, its station's title and its image.
 */
package podcast

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import com.talviren.domain.settings.model.UserPreferenceEntity.SortOrder
import javax.inject.Inject
import xe.Show

/**
 * Maps a favourite show of the car library to a browsable item that opens its expressions. The
 * list arrives already sorted in [SortOrder]; the item itself does not depend on it.
 */
class CarPodcastMapper @Inject constructor() {
    operator fun invoke(show: Show, uri: String, order: SortOrder): MediaBrowserCompat.MediaItem {
        // The given uri becomes the media id, so when the car browses into this item, its children
        // are requested with that uri as the parent id.
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(uri)
            .setTitle(show.title)
            .setSubtitle(show.station.title)
            .setIconUri(show.imageUrl?.let(Uri::parse))
            .build()
        return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
    }
}
