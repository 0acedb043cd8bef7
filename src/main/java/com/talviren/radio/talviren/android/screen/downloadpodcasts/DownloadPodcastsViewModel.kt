/*
 * Drives the screen of downloaded podcasts. It combines the downloaded list with local loading,
 * selection and pending-deletion state into one UI model, and turns UI input events into playback,
 * navigation, selection changes and deletions. A deletion is deferred: its ids are first hidden
 * through pendingDeletionIds and a snackbar is emitted on uiMessages, and the delete use case runs
 * only when that snackbar is dismissed without its cancel action. Analytics calls are launched on
 * the injected trackingScope, and the mapper receives this view model as the handler that events
 * flow back into through onEvent.
 */
package com.talviren.radio.talviren.android.screen.downloadpodcasts

import androidx.lifecycle.viewModelScope
import com.talviren.domain.analytic.enums.PublisherAdvertiser
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase.DiffusionClickAnalytic
import com.talviren.domain.analytic.usecase.TrackDownloadPodcastsScreenUseCase
import com.talviren.domain.analytic.usecase.TrackDownloadPodcastsScreenUseCase.DownloadPodcastsAnalytic
import com.talviren.domain.analytic.usecase.TrackDownloadPodcastsScreenUseCase.DownloadPodcastsAnalytic.Delete as DeleteDownloadPodcastsAnalytic
import com.talviren.domain.download.model.DownloadPodcastEntity
import com.talviren.domain.download.usecase.GetDownloadPodcastsUseCase
import com.talviren.domain.player.playlist.Playlist
import com.talviren.domain.player.usecase.PlayerPlayPauseAodUseCase
import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.downloadpodcasts.model.mapper.DownloadPodcastScreenUiMapper
import en.DownloadPodcastsUiModel
import fn.UiInputEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.talviren.echoes.core.domain.download.usecase.DeleteDownloadPodcastsUseCase
import tj.UiEventHandler
import uievent.NavigationEvent

/**
 * Download podcasts screen view model
 *
 * @param provider provides all ViewModel dependencies
 */
class DownloadPodcastsViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies
) : BaseViewModel<Any, DownloadPodcastsViewModel.Dependencies>(provider),
    UiEventHandler<UiInputEvent> {

    class Dependencies @Inject constructor(
        val getDownloadPodcasts: GetDownloadPodcastsUseCase,
        val playerPlayPauseAod: PlayerPlayPauseAodUseCase,
        val deleteDownloadPodcasts: DeleteDownloadPodcastsUseCase,
        val trackDownloadPodcastsScreen: TrackDownloadPodcastsScreenUseCase,
        val trackDiffusionClick: TrackDiffusionClickUseCase,
        val downloadPodcastScreenUiMapper: DownloadPodcastScreenUiMapper,
        val trackingScope: CoroutineScope,
    )

    /**
     * Shared by the snackbar callbacks: the cancel action sets it false so the next dismissal
     * skips the delete, and every dismissal sets it back to true for the next snackbar.
     */
    private var deletionPending = true
    /**
     * With no replay or buffer, emit waits until every current collector takes the event, and an
     * event emitted while nothing collects is dropped.
     */
    internal val uiMessages = MutableSharedFlow<NavigationEvent>()
    val uiMessageFlow: SharedFlow<NavigationEvent> = uiMessages

    /**
     * Passed to the mapper as isLoading, but only selectPodcast and setSelectionMode write it, so
     * it follows those calls rather than the download load.
     */
    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Each selected id is paired with the analytic tracked if that podcast is deleted; order
     * follows selection, and selectPodcast can add the same id twice.
     */
    private val selectedPodcasts = MutableStateFlow<List<Pair<String, DeleteDownloadPodcastsAnalytic>>>(
        ArrayList()
    )

    /**
     * Ids hidden while their undo snackbar is showing; only the snackbar's cancel action clears
     * them.
     */
    private val pendingDeletionIds = MutableStateFlow<List<String>>(ArrayList())

    // Podcasts waiting for deletion are hidden from both the list and the selection
    val uiModel: Flow<DownloadPodcastsUiModel> = combine(
        loadingState,
        dependencies.getDownloadPodcasts(),
        selectedPodcasts,
        pendingDeletionIds
    ) { isLoading, items, selection, pendingIds ->
        buildUiModel(
            isLoading = isLoading,
            items = items.filterNot { pendingIds.contains(it.podcastId) },
            selectedIds = selection.map { it.first }
                .filterNot { pendingIds.contains(it) }
        )
    }.onStart {
        // combine emits only after all four flows have a value, so this loading model fills the
        // gap until the downloads arrive. Example: with pending ["a"], items a and b and selection
        // ["a","b"], the mapped model shows b with selectedIds ["b"].
        emit(dependencies.downloadPodcastScreenUiMapper.loadingUiModel())
    }

    private fun deletePodcastFromDownloaded(
        podcastIds: List<String>,
        deletePodcastAnalytics: List<DeleteDownloadPodcastsAnalytic>,
    ) {
        // The delete runs first; the analytics follow on trackingScope, one call per deleted
        // podcast in list order.
        dependencies.deleteDownloadPodcasts.exec(podcastIds)
        dependencies.trackingScope.launch {
            deletePodcastAnalytics.forEach { dependencies.trackDownloadPodcastsScreen(it) }
        }
    }

    private fun buildUiModel(
        isLoading: Boolean,
        items: List<DownloadPodcastEntity>,
        selectedIds: List<String>
    ): DownloadPodcastsUiModel {
        // The view model is passed so the mapped model can route user actions back into onEvent.
        return dependencies.downloadPodcastScreenUiMapper.map(items, isLoading, this, selectedIds)
    }

    private fun onDiffusionItemClick(
        aodId: String,
        showId: String,
        playlist: Playlist,
        analytic: DiffusionClickAnalytic.DownloadPodcasts
    ) {
        // Navigation and tracking run as two separate coroutines, so neither waits for the other.
        viewModelScope.launch {
            emitDiffusionItemClick(stationId = showId, diffusionId = aodId, playlist = playlist)
        }

        dependencies.trackingScope.launch {
            dependencies.trackDiffusionClick.trackClick(analytic)
        }
    }

    /**
     * Returns the Job started by the base class launch, letting a caller wait for or cancel the
     * play/pause request.
     */
    private fun onDownloadPodcastItemPlayPauseClick(aodId: String, playlist: Playlist): Job {
        return launch {
            val launchDiffusionContext = PlayerPlayPauseAodUseCase.LaunchDiffusionContext(
                diffusionId = aodId,
                playlist = playlist,
                publisherAdvertiser = PublisherAdvertiser.PUBLISHER_ADVERTISER_DOWNLOADS,
            )

            // Every play/pause from this screen is attributed to the downloads publisher
            // advertiser.
            dependencies.playerPlayPauseAod(launchDiffusionContext)
        }
    }

    private fun selectPodcast(podcastId: String, analytic: DeleteDownloadPodcastsAnalytic) {
        // Setting this also changes the isLoading value the mapper receives.
        loadingState.value = true
        selectedPodcasts.update { selection ->
            selection.toMutableList().apply {
                add(podcastId to analytic)
            }
        }
    }

    private fun toggleSelection(podcastId: String, analytic: DeleteDownloadPodcastsAnalytic) {
        selectedPodcasts.update { selection ->
            selection.toMutableList().apply {
                // If the id is already selected, its first pair is removed; otherwise a new pair
                // is added. Example: toggling "a" on [("a",x)] gives [], and toggling "b" gives
                // [("a",x),("b",y)].
                this.find { it.first == podcastId }?.let { this.remove(it) }
                    ?: this.add(podcastId to analytic)
            }
        }
    }

    private fun setSelectionMode(enabled: Boolean) {
        if (enabled) {
            // Entering selection mode starts from an empty selection, while leaving it keeps the
            // current selection and only resets the loading flag.
            selectedPodcasts.getAndUpdate { selection ->
                selection.toMutableList().apply {
                    clear()
                }
            }
        }
        loadingState.value = enabled
    }

    private fun setUpDeletionMessage(
        podcastPodcastIds: List<String>,
        analytics: List<DeleteDownloadPodcastsAnalytic>
    ): SnackContentUiModel {
        // Adding the ids here hides them from uiModel at once, before any deletion happens.
        pendingDeletionIds.update {
            it.toMutableList().apply {
                addAll(podcastPodcastIds)
                distinct()
            }
        }

        // The id count both picks the plural form and fills the message, so three ids give the
        // three-item text containing 3. Cancel clears every pending id, not only this snackbar's,
        // so all hidden items reappear.
        return SnackContentUiModel.Default(
            message = resources.getQuantityString(
                R.plurals.download_podcasts_delete_cancel_message,
                podcastPodcastIds.size,
                podcastPodcastIds.size
            ),
            action = {
                pendingDeletionIds.getAndUpdate { it.toMutableList().apply { clear() } }
                deletionPending = false
            },
            onDismissAction = {
                if (deletionPending) {
                    // This call uses the ids and analytics captured when the snackbar was built,
                    // not the current selection.
                    deletePodcastFromDownloaded(podcastPodcastIds, analytics)
                }
                deletionPending = true
            },
            actionLabel = resources.getString(R.string.snackbar_action_cancel),
        )
    }

    /**
     * Track download podcasts screen use case.
     */
    fun trackScreen() {
        // Records a single screen-view event each time it is called.
        launchOnDefault {
            dependencies.trackDownloadPodcastsScreen(
                DownloadPodcastsAnalytic.ScreenDownloadPodcastsAnalytic
            )
        }
    }

    /**
     *  handle UI Event
     *
     *  @param event download podcast screen Ui Event
     */
    override fun onEvent(event: UiInputEvent) {
        // Each input event maps to one private handler; the two delete events first show an undo
        // snackbar instead of deleting.
        when (event) {
            is UiInputEvent.PlayPause -> onDownloadPodcastItemPlayPauseClick(event.diffusionId, event.playlist)
            is UiInputEvent.OnDiffusionItemClick -> onDiffusionItemClick(
                event.aodId,
                event.showId,
                event.playlist,
                event.analytic
            )

            is UiInputEvent.DeletePodcasts -> {
                // The snackbar and its pending-id update are both built inside this coroutine,
                // just before the emit.
                viewModelScope.launch {
                    uiMessages.emit(
                        NavigationEvent.Snackbar(setUpDeletionMessage(listOf(event.podcastId), listOf(event.analytic)))
                    )
                }
            }

            is UiInputEvent.SelectPodcast -> selectPodcast(event.podcastId, event.analytic)
            is UiInputEvent.ToggleSelection -> toggleSelection(event.podcastId, event.analytic)
            is UiInputEvent.SetSelectionMode -> setSelectionMode(event.enabled)
            is UiInputEvent.DeleteSelection -> {
                viewModelScope.launch {
                    // The selection is read when the coroutine runs. An empty selection emits
                    // nothing, and this path leaves the selection itself unchanged.
                    if (selectedPodcasts.value.isNotEmpty()) {
                        uiMessages.emit(
                            NavigationEvent.Snackbar(
                                setUpDeletionMessage(
                                    podcastPodcastIds = selectedPodcasts.value.map { it.first },
                                    analytics = selectedPodcasts.value.map { it.second },
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
