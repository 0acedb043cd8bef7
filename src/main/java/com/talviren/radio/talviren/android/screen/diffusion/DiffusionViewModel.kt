/*
 * Drives a diffusion detail screen and its buttons. When the source carries a diffusion id,
 * screenState reloads the diffusion through getDiffusion each time refreshTrigger fires. Each
 * result is wrapped as Loading, Empty or Success and mapped to a DiffusionScreenState; without an
 * id, the screen follows the station's player state instead. Each loaded diffusion is handed to
 * tracker, whose two observers send preview and screen analytics. Button handlers read the latest
 * Success through currentSuccess, so most tracking and actions are skipped until a diffusion has
 * loaded, and outcomes reach the view as viewEvents.
 */
package com.talviren.radio.talviren.android.screen.diffusion

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.talviren.domain.analytic.enums.PublisherAdvertiser
import com.talviren.domain.analytic.usecase.diffusion.TrackDiffusionDetailsDiffusionDeleteUseCase
import com.talviren.domain.analytic.usecase.diffusion.TrackDiffusionScreenUseCase
import com.talviren.domain.diffusion.usecase.GetDiffusionUseCase
import com.talviren.domain.download.model.TriggerDownloadStatus
import com.talviren.domain.expression.usecase.ToggleFavouriteExpressionUseCase
import com.talviren.domain.player.playlist.Playlist
import com.talviren.domain.player.usecase.live.PlayerLaunchLiveUseCase
import com.talviren.domain.player.usecase.live.PlayerStopLiveUseCase
import com.talviren.domain.player.usecase.PlayerPlayPauseAodUseCase
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.utils.OnceTracker
import com.talviren.radio.talviren.android.work.FavouriteManager
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import event.SingleLiveEvent
import diffusiondto.DiffusionDto
import tracking.ScreenView
import screenstate.DiffusionScreenState
import snack.SnackMessage
import player.GetPlayerStateDtoUseCase
import player.PlayerAddAodInManualPlaylistUseCase
import download.TriggerDownloadUseCase
import com.talviren.echoes.core.domain.download.usecase.DeleteDownloadPodcastsUseCase
import com.talviren.domain.station.GetStationByIdUseCase
import extension.isNotNullOrEmpty
import com.talviren.domain.analytic.usecase.diffusion.TrackDiffusionScreenPreviewUseCase
import com.talviren.domain.analytic.usecase.diffusion.TrackDiffusionScreenUseCase.DiffusionAnalytic

class DiffusionViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies,
) : BaseViewModel<DiffusionViewModel.DiffusionSource, DiffusionViewModel.DiffusionUseCases>(provider) {

    /**
     * Holds the LiveData built by the latest loadDiffusion call. It stays null until screenState
     * is first observed, and always in the Live.WithoutDiffusion case, so currentSuccess returns
     * null then.
     */
    private var diffusionState: LiveData<DiffusionDtoWrapper>? = null
    /**
     * Starts with Unit so the first observation of screenState loads at once. Each refresh() sets
     * Unit again, and switchMap then swaps in a fresh loadDiffusion LiveData in place of the
     * previous one.
     */
    private val refreshTrigger = MutableLiveData(Unit)

    /**
     * diffusionIdOrNull is read once, while the view model is built. Aod and Live.WithDiffusion
     * take the reload path; Live.WithoutDiffusion takes the player-state branch below.
     */
    val screenState: LiveData<DiffusionScreenState> = diffusionIdOrNull()?.let { diffusionId ->
        Transformations.map(
            Transformations.switchMap(refreshTrigger) {
                // Runs only once the mapped LiveData is active, after construction, which is why
                // tracker can be declared further down and still be set when this runs.
                loadDiffusion(diffusionId)
            },
        ) { screenStateOf(it) }
    } ?: liveData {
        // Without a diffusion, the screen follows the player state of the station
        val station = dependencies.getStationById(source.stationId)
        // An unknown station id shows Empty and ends the block without watching the player.
        if (station == null) {
            emit(DiffusionScreenState.Empty)
        } else {
            // Keeps collecting while the block is active, mapping every player state change with
            // mapLive for the same station.
            dependencies.getPlayerStateDto().collect { playerState ->
                emit(dependencies.diffusionScreenDtoMapper.mapLive(station, playerState))
            }
        }
    }

    /**
     * Receives every successfully loaded diffusion from loadDiffusion; the observers registered in
     * init turn it into analytics calls.
     */
    private val tracker = OnceTracker<DiffusionDto>()

    init {
        // Both observers are registered here, before any load can call tracker.track.
        tracker.observe { diffusion ->
            trackDiffusionPreview(
                brand = diffusion.brand,
                programAt = diffusion.taxonomies?.firstOrNull()?.name,
                diffusionTitle = diffusion.title,
                showTitle = diffusion.showTitle,
                stationId = diffusion.station.id,
            )
        }
        // Sends the screen view event with the station, titles, start time and show kind of the
        // loaded diffusion.
        tracker.observe { diffusion ->
            dependencies.trackDiffusionScreen(
                DiffusionAnalytic.ViewScreen(
                    stationId = diffusion.station.id,
                    title = diffusion.title,
                    showTitle = diffusion.showTitle,
                    serieTitle = diffusion.serieTitle,
                    startTime = diffusion.startTime,
                    showKind = diffusion.showKind,
                ),
            )
        }
    }

    /**
     * Builds the LiveData for one load. onStart emits Loading before the first value, catch turns
     * any upstream failure into Empty, and each diffusion collected becomes Success and is then
     * tracked.
     */
    private fun loadDiffusion(diffusionId: String): LiveData<DiffusionDtoWrapper> {
        return liveData {
            dependencies.getDiffusion.execute(
                diffusionId = diffusionId,
                stationId = source.stationId,
            ).onStart {
                // Qualified with this@liveData because inside onStart the receiver is the flow
                // collector; a bare emit would push into the flow rather than the LiveData.
                this@liveData.emit(DiffusionDtoWrapper.Loading)
            }.catch {
                // Same qualification as in onStart, so Empty reaches the LiveData, not the flow.
                this@liveData.emit(DiffusionDtoWrapper.Empty)
            }.collect { diffusion ->
                emit(DiffusionDtoWrapper.Success(diffusion))
                tracker.track(diffusion)
            }
        }.also { diffusionState = it }
    }

    /**
     * Loading keeps the station id. Success is mapped with isLive true for both Live variants and
     * false for Aod.
     */
    private fun screenStateOf(wrapper: DiffusionDtoWrapper): DiffusionScreenState = with(wrapper) {
        when (this) {
            is DiffusionDtoWrapper.Empty -> DiffusionScreenState.Empty
            is DiffusionDtoWrapper.Loading -> DiffusionScreenState.Loading(source.stationId)
            is DiffusionDtoWrapper.Success -> dependencies.diffusionScreenDtoMapper.map(
                diffusionDto = diffusionDto,
                isLive = source is DiffusionSource.Live,
            )
        }
    }

    val viewEvents = SingleLiveEvent<ViewEvent>()

    /**
     * Returns at once while nothing has loaded. Unavailable closes the screen, Error shows the
     * default error snack, and Toggled shows the matching snack and tracks add or remove.
     */
    fun onBookmarkButtonClick() {
        val diffusion = currentSuccess() ?: return
        launchTask {
            when (val result = dependencies.toggleFavouriteExpression.execute(diffusion.diffusionDto)) {
                ToggleFavouriteExpressionUseCase.Result.Unavailable -> {
                    viewEvents.send(ViewEvent.Finish)
                }

                ToggleFavouriteExpressionUseCase.Result.Error -> {
                    viewEvents.send(
                        ViewEvent.ShowSnackMessage(
                            SnackMessage.Resource(R.string.snackbar_default_error_message),
                        ),
                    )
                }

                is ToggleFavouriteExpressionUseCase.Result.Toggled -> {
                    if (result.added) {
                        showSnack(R.string.snackbar_bookmark_added)
                        dependencies.trackDiffusionScreen(
                            DiffusionAnalytic.DiffusionClick.AddBookmark(diffusion.diffusionDto),
                        )
                    } else {
                        showSnack(R.string.snackbar_bookmark_removed)
                        dependencies.trackDiffusionScreen(
                            DiffusionAnalytic.DiffusionClick.RemoveBookmark(diffusion.diffusionDto),
                        )
                    }
                }
            }
        }
        // Placed outside the launched task, so it does not depend on which result the toggle
        // returns.
        syncFavourite(FavouriteManager.SyncContext.ON_FAVOURITE_UPDATE)
    }

    /**
     * Ignored until a diffusion has loaded; the outcome decides between a snack and download
     * tracking.
     */
    fun onDownloadButtonClick() {
        val diffusion = currentSuccess() ?: return
        launchTask {
            val status = dependencies.triggerDownload.execute(diffusion.diffusionDto)
            // The snack and tracking for the status run on playbackFlowProvider.dispatcher.
            withContext(playbackFlowProvider.dispatcher) {
                when (status) {
                    TriggerDownloadStatus.OFFLINE -> {
                        showSnack(R.string.snackbar_offline_download_error_message)
                    }

                    TriggerDownloadStatus.ALREADY_DOWNLOADED -> {
                        showSnack(R.string.snackbar_already_downloaded_message)
                    }

                    // Only a scheduled download is tracked; the offline and already downloaded
                    // cases show a snack only.
                    TriggerDownloadStatus.DOWNLOAD_WORK_SCHEDULED -> {
                        dependencies.trackDiffusionScreen(
                            DiffusionAnalytic.DiffusionClick.Download(diffusion.diffusionDto),
                        )
                    }
                }
            }
        }
    }

    /**
     * Delete uses the id from source, so it works even before the diffusion loads. The cancel
     * snack is shown before the delete task is launched. For Live.WithoutDiffusion nothing is
     * deleted.
     */
    fun onDownloadDeleteDiffusionButtonClick() {
        diffusionIdOrNull()?.also { diffusionId ->
            showSnack(R.string.diffusion_podcast_delete_cancel_message)
            launchTask { dependencies.deleteDownloadPodcasts.execute(listOf(diffusionId)) }
            dependencies.trackDiffusionDetailsDiffusionDelete(diffusionId)
        }
        // The delete click is tracked only if a diffusion has loaded.
        launch {
            currentSuccess()?.let {
                dependencies.trackDiffusionScreen(
                    DiffusionAnalytic.DiffusionClick.Delete(it.diffusionDto),
                )
            }
        }
    }

    fun onDiffusionDto(
        dto: DiffusionScreenState.Diffusion,
        trackViewScreen: ScreenView.Diffusion,
    ) {
        // Opens only when both webUrl and subtitle are present. Title falls back to webUrl and
        // diffusionTitle to subtitle. The web url is passed on only when imageUrl is non-empty, so
        // an imageUrl of "" sends null there.
        if (dto.webUrl != null && dto.subtitle != null) {
            openDiffusion(
                dto.title ?: dto.webUrl,
                dto.diffusionTitle ?: dto.subtitle,
                dto.imageUrl,
                if (dto.imageUrl.isNotNullOrEmpty()) dto.webUrl else null,
                dto.isEcommerceAvailable,
                dto.duration,
                dto.timeToDisplay,
                dto.station.id,
                trackViewScreen,
            )
        }
    }

    fun onStopLiveClick() {
        dependencies.playerStopLive()
    }

    /**
     * The play action depends on the source type, not on the load state. Both Live variants go
     * through the launch-live use case.
     */
    fun onPlayPauseButtonClicked() {
        when (val currentSource = source) {
            is DiffusionSource.Aod -> {
                playPauseAod(
                    diffusionId = currentSource.diffusionId,
                    playlist = currentSource.playlist,
                )
            }

            is DiffusionSource.Live -> {
                playPauseLive(stationId = currentSource.stationId)
            }
        }

        // Tracking, unlike playback, needs a loaded diffusion.
        val value = currentSuccess()
        value?.also { diffusion ->
            launch {
                dependencies.trackDiffusionScreen(
                    DiffusionAnalytic.DiffusionClick.PlayPause(diffusion.diffusionDto),
                )
            }
        }
    }

    fun onShareButtonClick(
        diffusionTitle: String,
        webUrl: String?,
    ) {
        // The share click is tracked only when loaded, but an event is posted either way.
        currentSuccess()?.let {
            dependencies.trackDiffusionScreen(DiffusionAnalytic.DiffusionClick.Share(it.diffusionDto))
        }
        viewEvents.post(
            if (webUrl == null) {
                ViewEvent.ShowSnackMessage(
                    SnackMessage.Resource(R.string.diffusion_share_not_yet_available_message),
                )
            } else {
                ViewEvent.ShareDiffusion(
                    title = diffusionTitle,
                    diffusionUrl = webUrl,
                )
            },
        )
    }

    /**
     * Setting the same Unit still notifies observers, so each call triggers a new load.
     */
    fun refresh() {
        refreshTrigger.value = Unit
    }

    /**
     * Returns null while loading, after a failed load, before the first load, and for sources
     * without a diffusion.
     */
    private fun currentSuccess(): DiffusionDtoWrapper.Success? =
        diffusionState?.value as? DiffusionDtoWrapper.Success

    /**
     * Exhaustive over the three source variants, so a new variant must be added here.
     */
    private fun diffusionIdOrNull() = when (val currentSource = source) {
        is DiffusionSource.Aod -> currentSource.diffusionId
        is DiffusionSource.Live.WithDiffusion -> currentSource.diffusionId
        is DiffusionSource.Live.WithoutDiffusion -> null
    }

    private fun playPauseAod(diffusionId: String, playlist: Playlist?) {
        launchTask {
            dependencies.playerPlayPauseAod.execute(
                PlayerPlayPauseAodUseCase.Params(
                    diffusionId,
                    playlist,
                    PublisherAdvertiser.PUBLISHER_ADVERTISER_DIFFUSION,
                ),
            )
        }
    }

    private fun playPauseLive(stationId: String) {
        launchTask {
            dependencies.playerLaunchLive(stationId)
        }
    }

    private fun showSnack(@StringRes messageRes: Int) {
        viewEvents.send(
            ViewEvent.ShowSnackMessage(SnackMessage.Resource(messageRes)),
        )
    }

    /**
     * Returns without tracking if showTitle or diffusionTitle is null, or if the station id is
     * unknown.
     */
    private fun trackDiffusionPreview(
        brand: String?,
        programAt: String?,
        diffusionTitle: String?,
        showTitle: String?,
        stationId: String,
    ) {
        showTitle ?: return
        diffusionTitle ?: return
        val station = dependencies.getStationById(stationId) ?: return
        dependencies.trackDiffusionScreenPreview.track(
            brand = brand,
            diffusionTitle = showTitle,
            programAt = programAt,
            stationName = station.name,
            stationKind = station.info.kind,
        )
    }

    /**
     * When disabled, it shows a snack and returns, so nothing is added or tracked.
     */
    fun addDiffusionInManualPlaylist(isEnabled: Boolean) {
        if (!isEnabled) {
            viewEvents.post(
                ViewEvent.ShowSnackMessage(
                    SnackMessage.Resource(R.string.diffusion_add_in_manual_playlist_not_available_message),
                ),
            )
            return
        }

        currentSuccess()?.also { diffusion ->
            launchTask {
                // A false emission shows the default error snack; true needs no feedback.
                dependencies.playerAddAodInManualPlaylist(diffusion.diffusionDto.id).collect { isAdded ->
                    if (!isAdded) {
                        showSnack(R.string.snackbar_default_error_message)
                    }
                }
            }
        }
        // Tracked separately from the add task, and only when a diffusion has loaded.
        launch {
            currentSuccess()?.also {
                dependencies.trackDiffusionScreen(
                    DiffusionAnalytic.DiffusionClick.AddAodInManualPlaylist(it.diffusionDto),
                )
            }
        }
    }

    /**
     * Chooses how the screen behaves: whether a diffusion is loaded, which play action runs, and
     * whether Success is mapped as live.
     */
    sealed class DiffusionSource {
        abstract val stationId: String

        data class Aod(
            override val stationId: String,
            val diffusionId: String,
            val playlist: Playlist?,
        ) : DiffusionSource()

        sealed class Live : DiffusionSource() {
            data class WithDiffusion(
                override val stationId: String,
                val diffusionId: String,
            ) : Live()

            data class WithoutDiffusion(
                override val stationId: String,
            ) : Live()
        }
    }

    /**
     * One-shot messages to the view, sent through viewEvents.
     */
    sealed class ViewEvent {

        object Finish : ViewEvent()

        object Dismiss : ViewEvent()

        data class ShowSnackMessage(val snackMessage: SnackMessage.Resource) : ViewEvent()

        data class ShareDiffusion(val title: String, val diffusionUrl: String) : ViewEvent()

        object Reload : ViewEvent()
    }

    /**
     * Load states of a single diffusion request, mapped to screen states by screenStateOf.
     */
    sealed class DiffusionDtoWrapper {

        object Loading : DiffusionDtoWrapper()

        data class Success(val diffusionDto: DiffusionDto) : DiffusionDtoWrapper()

        object Empty : DiffusionDtoWrapper()
    }

    /**
     * Injected bundle of use cases and the mapper, reached through dependencies in the methods
     * above.
     */
    class DiffusionUseCases @Inject constructor(
        val getDiffusion: GetDiffusionUseCase,
        val getPlayerStateDto: GetPlayerStateDtoUseCase,
        val playerPlayPauseAod: PlayerPlayPauseAodUseCase,
        val playerLaunchLive: PlayerLaunchLiveUseCase,
        val playerStopLive: PlayerStopLiveUseCase,
        val playerAddAodInManualPlaylist: PlayerAddAodInManualPlaylistUseCase,
        val toggleFavouriteExpression: ToggleFavouriteExpressionUseCase,
        val triggerDownload: TriggerDownloadUseCase,
        val deleteDownloadPodcasts: DeleteDownloadPodcastsUseCase,
        val trackDiffusionScreenPreview: TrackDiffusionScreenPreviewUseCase,
        val trackDiffusionDetailsDiffusionDelete: TrackDiffusionDetailsDiffusionDeleteUseCase,
        val trackDiffusionScreen: TrackDiffusionScreenUseCase,
        val getStationById: GetStationByIdUseCase,
        val diffusionScreenDtoMapper: DiffusionScreenState.Mapper,
    )
}
