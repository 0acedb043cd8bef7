package media.mapping

import X1.z_2
import android.net.Uri
import x5.ConnectivityStatus

class AdMediaItemFactory(
    private val connectivityStatus: ConnectivityStatus,
) {
    /**
     * Monitoring starts at construction so connectedState is current before the first item.
     */
    init {
        connectivityStatus.startMonitoring()
    }

    /**
     * Gives null for a missing URI or while offline, so no ad item is attached.
     */
    fun createAdMediaItem(uri: String?): z_2.b_2? {
        return if (uri == null || connectivityStatus.connectedState.value.not()) {
            null
        } else {
            z_2.b_2
                .a_2(Uri.parse(uri))
                .c()
        }
    }
}
