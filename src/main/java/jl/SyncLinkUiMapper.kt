/*
 * Builds intents from the injected context's package manager and a fixed package name; nothing is
 * started here, callers launch them.
 */
package jl

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.talviren.domain.sync.SpotifyLink
import javax.inject.Inject

/** The intents of the sync steps: Spotify's store page, and Spotify itself to link the account. */
class SyncLinkUiMapper @Inject constructor(
    private val context: Context,
) {
    /**
     * Built whether or not the app is already installed.
     */
    fun installIntent(): Intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$SPOTIFY_PACKAGE"))

    /** Null when Spotify is not installed. */
    fun linkIntent(spotifyLinkEntity: SpotifyLink): Intent? =
        context.packageManager.getLaunchIntentForPackage(SPOTIFY_PACKAGE)

    private companion object {
        const val SPOTIFY_PACKAGE = "com.spotify.music"
    }
}
