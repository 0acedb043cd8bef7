/*
 * Builds an ad configuration for a media item only when an ad URI exists and the device is
 * connected; monitoring starts when the factory is built.
 */
package media.mapping

import androidx.media3.common.MediaItem
import android.net.Uri
import x5.ConnectivityStatus

class AdMediaItemFactory(
    private val connectivityStatus: ConnectivityStatus,
) {
    init {
        connectivityStatus.startMonitoring()
    }

    fun createAdMediaItem(uri: String?): MediaItem.AdsConfiguration? {
        // A null result leaves the media item without ads, so playback goes on with no ad request.
        return if (uri == null || connectivityStatus.connectedState.value.not()) {
            null
        } else {
            MediaItem.AdsConfiguration
                .Builder(Uri.parse(uri))
                .build()
        }
    }
}
