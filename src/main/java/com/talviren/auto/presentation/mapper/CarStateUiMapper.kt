/*
 * Turns a library entry into a browsable item: the entry's kind picks a string resource for the
 * title, and BuildCarUriUseCase gives the media id, a URI that ParseCarUriUseCase reads back into
 * the same entry.
 */
package com.talviren.auto.presentation.mapper

import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import com.talviren.auto.domain.navigation.CarNavigationTarget.LibraryChildDestination
import com.talviren.auto.domain.usecase.BuildCarUriUseCase
import com.talviren.radio.talviren.android.R
import javax.inject.Inject

/**
 * Maps a library entry (as given by GetCarLibraryChildrenUseCase) to a browsable car item whose
 * media id is the entry's browse URI.
 */
class CarStateUiMapper @Inject constructor(
    private val context: Context,
    private val buildCarUriUseCase: BuildCarUriUseCase,
) {
    /**
     * @throws IllegalArgumentException when the entry is not a library child destination.
     */
    fun map(entry: Any): MediaBrowserCompat.MediaItem {
        // After this check the entry is smart-cast, which makes the when below exhaustive over the
        // sealed children; a new child fails to compile until it gets a title.
        require(entry is LibraryChildDestination) { "Not a car library entry: $entry" }
        val title = when (entry) {
            is LibraryChildDestination.Live -> R.string.car_library_live
            is LibraryChildDestination.NewReleasesRequest -> R.string.library_access_new_releases
            is LibraryChildDestination.Shows -> R.string.car_library_shows
            is LibraryChildDestination.Downloads -> R.string.library_access_download_diffusions
            is LibraryChildDestination.StartedExpressionsRequest -> R.string.library_access_started_diffusions
            is LibraryChildDestination.Bookmarks -> R.string.library_access_bookmarks
        }
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(buildCarUriUseCase.build(entry))
            .setTitle(context.getString(title))
            .build()
        return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
    }
}
