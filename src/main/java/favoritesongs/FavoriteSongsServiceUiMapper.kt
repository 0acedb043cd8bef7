/*
 * Maps the connected favourite-songs service, or the lack of one, to a localized settings summary
 * string.
 */
package favoritesongs

import android.content.Context
import com.talviren.domain.syncfavoritesongs.model.FavoriteSongsService
import com.talviren.radio.talviren.android.R
import javax.inject.Inject

/**
 * The settings summary of the songs sync entry: the connected streaming service, or that none is.
 */
class FavoriteSongsServiceUiMapper @Inject constructor(
    private val context: Context,
) {
    /**
     * The when has no else branch, so a new FavoriteSongsService value needs a branch here before
     * the code compiles.
     */
    fun map(service: FavoriteSongsService?): String = when (service) {
        FavoriteSongsService.Spotify -> context.getString(R.string.settings_songs_sync_summary_spotify)
        null -> context.getString(R.string.settings_songs_sync_summary_none)
    }
}
