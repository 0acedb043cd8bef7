/*
 * Resolves the favourite tracks' snackbar texts from resources through the injected context, once
 * per call, so they follow the context's current locale.
 */
package strings

import android.content.Context
import com.talviren.radio.talviren.android.R
import javax.inject.Inject

/** Texts of the favourite tracks screen. */
class FavoriteTrackStrings @Inject constructor(private val context: Context) {
    fun deletionMessage(): String = context.getString(R.string.snackbar_favourite_track_removed)

    fun undoLabel(): String = context.getString(R.string.favorite_tracks_undo_label)
}
