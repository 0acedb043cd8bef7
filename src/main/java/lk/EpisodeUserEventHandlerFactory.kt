/*
 * Receives the navigator and the download, playback, favourite, playlist, live and authentication
 * dependencies through injection. It hands them, together with a given controller, to a new
 * EpisodeUserEventHandler. The factory keeps no state of its own, so one factory serves any number
 * of controllers, and every handler it creates shares the same injected dependencies.
 */
package lk

import com.talviren.domain.account.usecase.IsUserAuthenticatedFlowUseCase
import com.talviren.domain.download.usecase.TriggerExpressionDownloadUseCase
import com.talviren.domain.expression.usecase.ToggleFavoriteExpressionUseCase
import com.talviren.domain.player.usecase.PlayerAddExpressionManualPlaylistUseCase
import com.talviren.domain.player.usecase.PlayerPlayPauseAodUseCase
import com.talviren.domain.player.usecase.live.PlayerToggleLiveUseCase
import com.talviren.echoes.core.domain.download.usecase.DeleteDownloadPodcastsUseCase
import com.talviren.presentation.episode.controller.EpisodeController
import com.talviren.presentation.episode.handler.EpisodeUserEventHandler
import com.talviren.radio.talviren.android.work.SyncWorkScheduler
import javax.inject.Inject
import navigation.EpisodeNavigator
import playlist.EpisodePlaylistBuilder

/**
 * Builds the handler of a controller's episode actions; its effects go back to the controller.
 */
class EpisodeUserEventHandlerFactory @Inject constructor(
    private val episodeNavigator: EpisodeNavigator,
    private val deleteDownloadPodcastsUseCase: DeleteDownloadPodcastsUseCase,
    private val playerPlayPauseAodUseCase: PlayerPlayPauseAodUseCase,
    private val toggleFavoriteExpressionUseCase: ToggleFavoriteExpressionUseCase,
    private val triggerExpressionDownloadUseCase: TriggerExpressionDownloadUseCase,
    private val workManager: SyncWorkScheduler,
    private val playerAddExpressionManualPlaylistUseCase: PlayerAddExpressionManualPlaylistUseCase,
    private val episodePlaylistBuilder: EpisodePlaylistBuilder,
    private val playerToggleLiveUseCase: PlayerToggleLiveUseCase,
    private val isUserAuthenticatedFlowUseCase: IsUserAuthenticatedFlowUseCase,
) {
    /**
     * Each call makes a new handler. The arguments are passed by position in the order of the
     * handler's constructor, so a new dependency must be added at the matching place in both the
     * constructor and this call.
     */
    fun create(controller: EpisodeController) = EpisodeUserEventHandler(
        controller,
        episodeNavigator,
        deleteDownloadPodcastsUseCase,
        playerPlayPauseAodUseCase,
        toggleFavoriteExpressionUseCase,
        triggerExpressionDownloadUseCase,
        workManager,
        playerAddExpressionManualPlaylistUseCase,
        episodePlaylistBuilder,
        playerToggleLiveUseCase,
        isUserAuthenticatedFlowUseCase,
    )
}
