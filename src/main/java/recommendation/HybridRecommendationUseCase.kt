/*
 * Reads the flag from the datastore on every call and keeps no copy, so a refreshed configuration
 * is seen at the next invoke.
 */
package recommendation

import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore
import javax.inject.Inject

/** Whether template pages are asked for with the hybrid recommendation (a remote configuration flag). */
class HybridRecommendationUseCase @Inject constructor(
    private val remoteConfigDatastore: RemoteConfigDatastore,
) {
    operator fun invoke(): Boolean = remoteConfigDatastore.getBoolean(KEY_REMOTE_CONFIG)

    companion object {
        const val KEY_REMOTE_CONFIG = "hybrid_recommendation_enabled"
    }
}
