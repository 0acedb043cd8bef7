/*
 * Same pattern: every isEnabled call looks up this boolean key in the remote-config datastore, and
 * the class stores nothing itself.
 */
package yf

import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore
import javax.inject.Inject

/** Whether the horizontal sliders lay their items out in the configured number of columns (a remote configuration flag). */
class SliderColumnEnabledUseCase @Inject constructor(
    private val remoteConfigDatastore: RemoteConfigDatastore,
) {
    fun isEnabled(): Boolean = remoteConfigDatastore.getBoolean(KEY_REMOTE_CONFIG)

    companion object {
        const val KEY_REMOTE_CONFIG = "slider_column_enabled"
    }
}
