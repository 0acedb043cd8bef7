/*
 * Each isEnabled call reads the boolean for this key from the remote-config datastore. The class
 * keeps no copy, so every call gives the datastore's current answer.
 */
package yf

import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore
import javax.inject.Inject

/** Whether the template's cards take their format's aspect ratio rather than a fixed height (a remote configuration flag). */
class SliderAspectRatioEnabledUseCase @Inject constructor(
    private val remoteConfigDatastore: RemoteConfigDatastore,
) {
    fun isEnabled(): Boolean = remoteConfigDatastore.getBoolean(KEY_REMOTE_CONFIG)

    companion object {
        const val KEY_REMOTE_CONFIG = "slider_aspect_ratio_enabled"
    }
}
