/*
 * Builds EpisodeController with its injected dependencies.
 */
package episode

import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.presentation.episode.controller.EpisodeController
import com.talviren.presentation.episode.controller.EpisodeTracker
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import lk.EpisodeUserEventHandlerFactory
import mk.EpisodeEventUiMapper

/**
 * Builds the episode controller of a screen, on the screen's scope.
 */
class EpisodeControllerFactory @Inject constructor(
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val episodeEventUiMapper: EpisodeEventUiMapper,
    private val episodeTracker: EpisodeTracker,
    private val episodeUserEventHandlerFactory: EpisodeUserEventHandlerFactory,
) {
    /**
     * Each call builds a new controller bound to the given scope, so its coroutines end when that
     * scope is cancelled. The same injected mapper, tracker and handler factory are shared by all
     * controllers.
     */
    fun create(scope: CoroutineScope) = EpisodeController(
        scope,
        coroutineDispatcherProvider,
        episodeEventUiMapper,
        episodeTracker,
        episodeUserEventHandlerFactory,
    )
}
