/*
 * Routes episode user actions from the UI to navigation, player, download, favorite and playlist
 * use cases, and reports many outcomes back as effects through the injected UiEventHandler.
 * handleEvent is the single entry point, and each action type goes to its own private handler. If
 * a bookmark or download fails because the user is not signed in, a coroutine collects the
 * authentication flow and replays that action once it reports true. The shared job field holds
 * that pending retry: each new unauthenticated attempt cancels and replaces it, and a successful
 * attempt cancels and clears it.
 */
package com.talviren.presentation.episode.handler

import com.talviren.domain.account.usecase.IsUserAuthenticatedFlowUseCase
import com.talviren.domain.analytic.enums.PublisherAdvertiser
import com.talviren.domain.analytic.usecase.TrackAccountPromotionScreenUseCase
import com.talviren.domain.download.model.TriggerDownloadStatus
import com.talviren.domain.download.usecase.TriggerExpressionDownloadUseCase
import com.talviren.domain.expression.usecase.ToggleFavoriteExpressionUseCase
import com.talviren.domain.player.model.AddedInPlaylistResult
import com.talviren.domain.player.playlist.Playlist
import com.talviren.domain.player.usecase.PlayerAddExpressionManualPlaylistUseCase
import com.talviren.domain.player.usecase.PlayerPlayPauseAodUseCase
import com.talviren.domain.player.usecase.live.PlayerToggleLiveUseCase
import com.talviren.presentation.common.workmanager.SyncContext
import episodeevent.EpisodeUserEvent
import episodeevent.PublisherSource
import com.talviren.presentation.UiEventHandler
import com.talviren.domain.expression.usecase.ToggleResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import navigation.EpisodeNavigator
import playlist.EpisodePlaylistBuilder
import com.talviren.echoes.core.domain.download.usecase.DeleteDownloadPodcastsUseCase
import com.talviren.domain.station.Station
import com.talviren.radio.talviren.android.work.SyncWorkScheduler

class EpisodeUserEventHandler(
    private val eventHandler: UiEventHandler<EpisodeUserEvent>,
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
     * Holds the one pending sign-in retry, shared by bookmark and toggleDownload, or null when
     * none is waiting. A new retry replaces the old one rather than queueing beside it, so only
     * the latest unauthenticated action is replayed.
     */
    private var job: Job? = null

    private suspend fun addDiffusionInManualPlaylist(
        action: EpisodeUserEvent.Action.AddToManualPlaylist,
    ) {
        // When the action is not allowed, the use case is never called, but an AddedToPlaylist
        // effect is still emitted with CANNOT_ADD.
        val result = if (action.isAllowed) {
            playerAddExpressionManualPlaylistUseCase.addExpression(action.episode.id)
        } else {
            AddedInPlaylistResult.CANNOT_ADD
        }

        emit(EpisodeUserEvent.Effect.AddedToPlaylist(action.episode, action.origin, result))
    }

    private suspend fun bookmark(
        action: EpisodeUserEvent.Action.Bookmark,
        fromAuthentication: Boolean = false,
    ) {
        // Starts as Unchanged so a disallowed bookmark still emits a result without touching
        // favorites.
        var result: ToggleResult = ToggleResult.Unchanged

        if (action.isAllowed) {
            result = toggleFavoriteExpressionUseCase(action.episode.id)

            // A toggle replayed by AuthStateCollector after sign-in is reported as Bookmarked
            // instead of Toggled.
            if (result is ToggleResult.Toggled && fromAuthentication) {
                result = ToggleResult.Bookmarked
            }
        }

        emit(EpisodeUserEvent.Effect.BookmarkResult(action.episode, action.origin, result))

        if (result is ToggleResult.NotConnected) {
            // Retries the bookmark once the user is signed in, while offering to create an account
            coroutineScope {
                // A retry still pending from an earlier tap is replaced, so sign-in retries once.
                job?.cancel()
                // coroutineScope waits for both children, so bookmark stays suspended while the
                // authentication flow is being collected.
                job = launch { observeAuthentication(action) }
                launch {
                    episodeNavigator.promoteAccount(
                        TrackAccountPromotionScreenUseCase.PromoteAccountTrackingSource.Bookmark,
                    )
                }
            }
        } else if (result is ToggleResult.Toggled || result is ToggleResult.Bookmarked) {
            // The favorites sync is scheduled only when the toggle reported a change, not for
            // Unchanged or NotConnected.
            workManager.schedule(SyncContext.ON_FAVORITE_UPDATE)
            // On a replay after sign-in, this runs inside the retry coroutine itself. Cancelling
            // it ends the authentication collection after the sync has already been scheduled.
            job?.cancel()
            job = null
        }
    }

    private fun deleteDownloadPodcasts(action: EpisodeUserEvent.Action.DeleteDownloads) {
        // The use case is called with a one-item list, and the effect is emitted right after
        // without checking any result.
        deleteDownloadPodcastsUseCase.exec(listOf(action.episode.id))
        emit(EpisodeUserEvent.Effect.DeleteResult(action.episode, action.origin))
    }

    /**
     * Diffusion sources map to the diffusion advertiser, while Expression and Show share the show
     * value. Only playAod uses this mapping.
     */
    private fun PublisherSource.toPublisherAdvertiser() = when (this) {
        is PublisherSource.Diffusion -> PublisherAdvertiser.PUBLISHER_ADVERTISER_DIFFUSION
        is PublisherSource.Expression,
        is PublisherSource.Show,
        -> PublisherAdvertiser.PUBLISHER_ADVERTISER_SHOW
    }

    private fun emit(event: EpisodeUserEvent) = eventHandler.handle(event)

    private suspend fun togglePlayerLive(station: Station) {
        playerToggleLiveUseCase.invoke(station.id)
    }

    private fun trackEpisodeEvent(action: EpisodeUserEvent.Action.TrackEpisode) {
        emit(
            EpisodeUserEvent.Effect.TrackEvent(
                action.episode,
                action.event,
                action.index,
                action.origin,
            ),
        )
    }

    private fun handleNavigation(action: EpisodeUserEvent.Action.Navigate) {
        // A missing link produces NavigationDone instead of a navigator call.
        if (action.episode.link == null) {
            emit(EpisodeUserEvent.Effect.NavigationDone)
        } else {
            episodeNavigator.navigateTo(action.episode.link)
        }
    }

    private suspend fun observeAuthentication(action: EpisodeUserEvent.Action) {
        // distinctUntilChanged drops repeated identical auth values, so a stream of true values
        // replays the action once per change. The collector ignores false.
        isUserAuthenticatedFlowUseCase()
            .distinctUntilChanged()
            .collect(AuthStateCollector(action))
    }

    private suspend fun playAod(
        diffusionId: String,
        source: PublisherSource,
        playlist: Playlist,
    ) {
        playerPlayPauseAodUseCase(
            PlayerPlayPauseAodUseCase.LaunchDiffusionContext(
                diffusionId = diffusionId,
                playlist = playlist,
                publisherAdvertiser = source.toPublisherAdvertiser(),
            ),
        )
    }

    private suspend fun toggleDownload(action: EpisodeUserEvent.Action.ToggleDownload) {
        // The status is compared by identity with the enum constant. Any status other than
        // NOT_CONNECTED is emitted and clears the pending retry.
        triggerExpressionDownloadUseCase(action.episode.expression)
            .let { status ->
                if (status !== TriggerDownloadStatus.NOT_CONNECTED) {
                    emit(EpisodeUserEvent.Effect.DownloadToggled(action.episode, action.origin, status))
                    job?.cancel()
                    job = null
                } else {
                    // Retries the download once the user is signed in
                    coroutineScope {
                        // No effect is emitted while signed out; the action waits in job until
                        // authentication turns true.
                        job?.cancel()
                        job = launch { observeAuthentication(action) }
                    }
                }
            }
    }

    /**
     * Suspends for as long as the chosen handler does. For an unauthenticated bookmark or
     * download, that includes the wait inside coroutineScope while sign-in is observed.
     */
    suspend fun handleEvent(action: EpisodeUserEvent.Action) {
        when (action) {
            is EpisodeUserEvent.Action.OpenEpisode -> episodeNavigator.openEpisode(
                action.episode.path,
                action.episode,
                action.position,
                action.origin,
            )
            is EpisodeUserEvent.Action.Navigate -> handleNavigation(action)

            is EpisodeUserEvent.Action.PlayAod -> {
                // The playlist is built from the whole action, then passed to playAod together
                // with the episode id and the advertiser mapped from the source.
                val playlist = episodePlaylistBuilder.build(action)
                playAod(
                    action.episode.id,
                    action.source,
                    playlist,
                )
            }

            is EpisodeUserEvent.Action.ToggleLive -> togglePlayerLive(action.station)
            is EpisodeUserEvent.Action.ToggleDownload -> toggleDownload(action)
            is EpisodeUserEvent.Action.DeleteDownloads -> deleteDownloadPodcasts(action)
            is EpisodeUserEvent.Action.TrackEpisode -> trackEpisodeEvent(action)
            is EpisodeUserEvent.Action.Bookmark -> bookmark(action)
            is EpisodeUserEvent.Action.AddToManualPlaylist -> addDiffusionInManualPlaylist(action)
        }
    }

    /**
     * An inner class, so it can call the outer handler's private bookmark and toggleDownload.
     * Inside it, a bare emit means this collector's override, not the outer emit.
     */
    private inner class AuthStateCollector(
        private val action: EpisodeUserEvent.Action,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                // Only ToggleDownload and Bookmark are replayed; other actions are ignored. For
                // example, a signed-out bookmark tap yields NotConnected and starts the retry.
                // When sign-in emits true, bookmark runs with fromAuthentication, Toggled becomes
                // Bookmarked, the sync is scheduled and job is cancelled.
                when (action) {
                    is EpisodeUserEvent.Action.ToggleDownload -> {
                        toggleDownload(action)
                    }

                    is EpisodeUserEvent.Action.Bookmark -> {
                        bookmark(
                            action,
                            fromAuthentication = true,
                        )
                    }

                    else -> Unit
                }
            }
        }
    }
}
