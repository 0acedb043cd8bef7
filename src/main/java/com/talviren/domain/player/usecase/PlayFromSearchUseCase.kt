package com.talviren.domain.player.usecase

import android.os.Bundle
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.firebase.dsl.firebase
import javax.inject.Inject
import com.talviren.domain.player.repository.PlayerRepository

/**
 * UseCase playing media from a search bundle
 */
class PlayFromSearchUseCase @Inject constructor(
    private val playerRepository: PlayerRepository,
    private val analyticManager: AnalyticManager,
) {

    /**
     * Plays media from bundle; does nothing when the bundle is null
     */
    suspend fun exec(bundle: Bundle?) {
        // A null bundle returns before playback and before tracking, so no search-start event is
        // sent for it.
        bundle ?: return
        playerRepository.playFromSearch(bundle)
        // Tracked only after playFromSearch returns; if that call throws, no event is sent.
        analyticManager.dispatch(
            analytic {
                firebase {
                    event {
                        name("rf_start_from_search")
                    }
                }
            }
        )
    }

    companion object
}
