/*
 * Drives the downloaded-podcasts screen: it asks use cases for work and gets their results back as
 * EventBus events, which it turns into screen DTOs and passes to the view. Results are tagged with
 * callerUid, and the handlers drop results meant for other callers. Playback state from the player
 * is cached so that rows mapped later show the right play or pause state. Deleting is two-step:
 * rows vanish at once and sit in a pending set, and files are deleted only when the user approves
 * the message. Events reach this presenter only between start and stop.
 */
package com.talviren.radio.talviren.android.screen.downloadpodcasts

import com.talviren.android.cruiserapi.ws.utils.DiffusionUtils
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.analytic.enums.PublisherAdvertiser
import com.talviren.echoes.core.domain.analytic.enums.ViewScreen
import com.talviren.echoes.core.domain.analytic.usecase.TrackPlayDiffusionUseCase
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase
import com.talviren.echoes.core.domain.download.event.DeleteDownloadPodcastsSucceedEvent
import com.talviren.echoes.core.domain.download.event.GetDownloadPodcastSucceedEvent
import com.talviren.echoes.core.domain.download.event.GetDownloadPodcastsSucceedEvent
import com.talviren.echoes.core.domain.download.event.RegisterUpdateDownloadResultEvent
import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto
import com.talviren.echoes.core.domain.download.usecase.CancelDownloadUseCase
import com.talviren.echoes.core.domain.download.usecase.DeleteDownloadPodcastsUseCase
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastUseCase
import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastsUseCase
import com.talviren.echoes.core.domain.history.event.DiffusionHistoryUpdatedEvent
import com.talviren.echoes.core.domain.library.event.UpdateFavouriteShowSucceedEvent
import com.talviren.echoes.core.domain.player.catalog.utils.MediaIdHelper
import com.talviren.echoes.core.domain.player.event.PlayerLaunchDiffusionEvent
import com.talviren.echoes.core.domain.player.event.PlayerPlaybackStateChangedEvent
import com.talviren.echoes.core.domain.player.playlist.Playlist
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase
import com.talviren.echoes.core.utils.Log
import com.talviren.echoes.core.utils.extension.contains
import com.talviren.radio.talviren.android.screen.base.BasePresenter
import com.talviren.radio.talviren.android.screen.diffusion.data.dto.DiffusionScreenDto
import com.talviren.radio.talviren.android.screen.diffusion.model.TransitionDiffusionDto
import com.talviren.radio.talviren.android.screen.downloadpodcasts.data.dto.DownloadPodcastScreenDto
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

/**
 * DownloadPodcasts's [Presenter] implementation class.
 */
class DownloadPodcastsPresenter @Inject constructor() : BasePresenter<DownloadPodcastsContract.View>(), DownloadPodcastsContract.Presenter {

    // region injected variables
    @Inject
    lateinit var getDownloadPodcastsUseCase: GetDownloadPodcastsUseCase
    @Inject
    lateinit var getDownloadPodcastUseCase: GetDownloadPodcastUseCase
    @Inject
    lateinit var deleteDownloadPodcastsUseCase: DeleteDownloadPodcastsUseCase
    @Inject
    lateinit var cancelDownloadUseCase: CancelDownloadUseCase
    @Inject
    lateinit var playerLaunchAodUseCase: PlayerLaunchAodUseCase
    @Inject
    lateinit var playerPauseAodUseCase: PlayerPauseAodUseCase
    @Inject
    lateinit var trackViewScreenUseCase: TrackViewScreenUseCase
    @Inject
    lateinit var trackPlayDiffusionUseCase: TrackPlayDiffusionUseCase
    // endregion

    // region private variables
    private val downloadPodcastScreenDtoMapper by lazy { DownloadPodcastScreenDto.Mapper() }

    /**
     * Last list loaded from GetDownloadPodcastsSucceedEvent, empty until then; play clicks build
     * the playlist from it.
     */
    private var downloadPodcastDtos = listOf<DownloadPodcastDto>()
    /**
     * Items already removed from the view whose files are not yet deleted; any message's onApprove
     * deletes the whole set.
     */
    private val downloadPodcastsToDelete = mutableSetOf<DownloadPodcastScreenDto>()

    /**
     * Both hold the latest PlayerPlaybackStateChangedEvent values; the state stays 0 and the id
     * null until one arrives.
     */
    private var currentPlayingDiffusionId: String? = null
    private var currentPlayerPlaybackState = 0
    // endregion

    // region BasePresenter
    override fun start(view: DownloadPodcastsContract.View) {
        Log.d(LOG_TAG, "start")
        this.view = view
        // Registering also delivers the sticky events at once, so playback state, history and
        // download progress are refreshed on every start.
        eventBus.register(this)
    }

    override fun stop() {
        Log.v(LOG_TAG, "stop")
        // After stop every view?. call is a no-op, but a delete callback that runs later still
        // calls the delete use case.
        view = null
        eventBus.unregister(this)
    }
    // endregion

    // region interface DownloadPodcastsContract.Presenter
    override fun trackViewScreen() {
        trackViewScreenUseCase.exec(ViewScreen.TELECHARGEMENTS)
    }

    override fun getDownloadPodcasts() {
        // The result arrives later as GetDownloadPodcastsSucceedEvent carrying this callerUid.
        getDownloadPodcastsUseCase.exec(callerUid)
    }

    override fun onDownloadPodcastItemClick(refStation: RefStation, transitionDiffusionDto: TransitionDiffusionDto) {
        view?.showDiffusionScreen(DiffusionScreenDto(transitionDiffusionDto.id, refStation, transitionDiffusionDto.title, transitionDiffusionDto.date))
    }

    override fun onDownloadPodcastItemPlayPauseClick(refStation: RefStation, diffusionId: String) {
        // Pauses only when the clicked row is the one playing; for example, tapping B while A
        // plays, or tapping A while it is paused, launches instead.
        if (diffusionId == currentPlayingDiffusionId && DiffusionUtils.isDiffusionPlaying(currentPlayerPlaybackState)) {
            playerPauseAodUseCase.exec()
        } else {
            // The playlist holds the ids of all loaded downloads, so the player gets the whole
            // downloaded list along with the clicked diffusion.
            val downloadedPlaylist = Playlist.Downloaded(downloadPodcastDtos.map { it.id })
            playerLaunchAodUseCase.exec(
                PlayerLaunchDiffusionEvent.LaunchDiffusionContext(
                    diffusionId = diffusionId,
                    playlist = downloadedPlaylist
                )
            )
            // Tracked only on launch; a pause sends no play tracking.
            trackPlayDiffusionUseCase.exec(diffusionId, PublisherAdvertiser.PUBLISHER_ADVERTISER_DOWNLOADS)
        }
    }

    override fun onDownloadPodcastItemCancelClick(downloadPodcastId: String) {
        cancelDownloadUseCase.exec(downloadPodcastId)
        // The row is removed without waiting for the cancel to finish.
        view?.removeDownloadPodcast(downloadPodcastId)
    }

    /**
     * Deletion is deferred: the item leaves the list now, and files are deleted only when the
     * message is approved. Until then a cancel can put the item back at the same position.
     */
    override fun onDownloadPodcastItemDeleteClick(downloadPodcastScreenDto: DownloadPodcastScreenDto, position: Int) {
        // Added first so that onApprove, whenever it runs, finds this item in the pending set.
        downloadPodcastsToDelete.add(downloadPodcastScreenDto)

        view?.removeDownloadPodcast(downloadPodcastScreenDto.diffusionId)

        // Leaving selection mode here covers a delete started while items were selected.
        view?.disableSelectionMode()
        view?.showDownloadPodcastDeletedMessage(
            downloadPodcastsCount = 1,
            onApprove = {
                if (downloadPodcastsToDelete.isNotEmpty()) {
                    // The ids are copied and the set cleared before the use case runs, so a second
                    // approval finds an empty set and deletes nothing twice.
                    val diffusionsIds = downloadPodcastsToDelete.map { it.diffusionId }
                    downloadPodcastsToDelete.clear()

                    // Then the deletion itself; the view is updated again when
                    // DeleteDownloadPodcastsSucceedEvent arrives.
                    view?.updateResultDueToShowRemoved()

                    deleteDownloadPodcastsUseCase.exec(diffusionsIds)
                }
            },
            onCancel = {
                downloadPodcastsToDelete.remove(downloadPodcastScreenDto)

                view?.addDownloadPodcast(downloadPodcastScreenDto, position)
                view?.hideNoResultsView()
                view?.refreshToolbarActions()
            }
        )
    }

    /**
     * The map keys are the list positions the items occupied; onCancel uses them to reinsert
     * each item where it was.
     */
    override fun onDeleteSelectedDownloadPodcastsClick(selectedDownloadPodcasts: Map<Int, DownloadPodcastScreenDto>) {
        // Rows are removed by diffusionId; the message counts the map entries, so selecting three
        // items shows a count of 3.
        downloadPodcastsToDelete.addAll(selectedDownloadPodcasts.values)
        view?.removeDownloadPodcasts(selectedDownloadPodcasts.values.map { it.diffusionId })

        view?.disableSelectionMode()
        // Cancel reinserts each item with isSelectedToBeDeleted reset to false, so restored rows
        // come back unselected after selection mode has been turned off.
        view?.showDownloadPodcastDeletedMessage(
            downloadPodcastsCount = selectedDownloadPodcasts.size,
            onApprove = {
                if (downloadPodcastsToDelete.isNotEmpty()) {
                    val diffusionsIds = downloadPodcastsToDelete.map { it.diffusionId }
                    downloadPodcastsToDelete.clear()

                    view?.updateResultDueToShowRemoved()

                    deleteDownloadPodcastsUseCase.exec(diffusionsIds)
                }
            },
            onCancel = {
                downloadPodcastsToDelete.removeAll(selectedDownloadPodcasts.values)

                selectedDownloadPodcasts.forEach { entry ->
                    view?.addDownloadPodcast(entry.value.copy(isSelectedToBeDeleted = false), entry.key)
                }
                view?.hideNoResultsView()
                view?.refreshToolbarActions()
            }
        )
    }

    override fun onDownloadPodcastClickSelectedChange(diffusionId: String) {
        // Toggles selection of one row; only a long click also turns selection mode on.
        view?.setSelectionDownloadPodcast(diffusionId)
    }

    override fun onDownloadPodcastLongClickSelectedChange(diffusionId: String) {
        // A long click enters selection mode with animation and selects the pressed row in one
        // step.
        view?.enableSelectionMode(true)
        view?.setSelectionDownloadPodcast(diffusionId)
    }

    override fun enableSelectionMode(animate: Boolean) {
        view?.enableSelectionMode(animate)
        // Called with no id, unlike the click handlers.
        view?.setSelectionDownloadPodcast()
    }
    // endregion

    // region interface DiffusionView

    override fun onDiffusionViewStateChanged(state: Int) {
        // do nothing
    }

    // endregion

    // region EventBus Events
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GetDownloadPodcastsSucceedEvent) {
        Log.v(LOG_TAG, "onGetDownloadPodcastsSucceedEvent")
        // callerUid filters out results requested by other callers of the same use case.
        if (event.callerUid != callerUid) return

        // Replaced wholesale, so the next play click builds its playlist from this list.
        downloadPodcastDtos = event.downloadPodcastDtos

        if (downloadPodcastDtos.isEmpty()) {
            view?.showNoResultsView()
        } else {
            // The cached playback values let the playing row show its state even if the player
            // event came before the list.
            view?.showResults(downloadPodcastScreenDtoMapper.fromDtos(downloadPodcastDtos, currentPlayingDiffusionId, currentPlayerPlaybackState))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GetDownloadPodcastSucceedEvent) {
        Log.v(LOG_TAG, "onGetDownloadPodcastSucceedEvent")
        if (event.callerUid != callerUid) return

        // Answers the single-item request made when a download becomes READY.
        view?.refreshDownloadPodcast(downloadPodcastScreenDtoMapper.fromDto(event.downloadPodcastDto, currentPlayingDiffusionId, currentPlayerPlaybackState))
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: RegisterUpdateDownloadResultEvent) {
        Log.v(LOG_TAG, "onRegisterUpdateDownloadResultEvent")
        // Completed downloads are reloaded in full; in-progress states update a row directly.
        if (event.downloadPodcastDto.status == DownloadPodcastDto.DownloadStatusDto.READY) {
            // A finished download is fetched again by id; the row is refreshed when
            // GetDownloadPodcastSucceedEvent comes back.
            getDownloadPodcastUseCase.exec(callerUid, event.downloadPodcastDto.id)
            return
        }

        // skip podcasts waiting to be deleted
        if (!downloadPodcastsToDelete.contains { it.diffusionId == event.downloadPodcastDto.id }) {
            // In-progress updates are mapped directly from the event, so a row updates without a
            // new request.
            view?.updateDownloadPodcast(downloadPodcastScreenDtoMapper.fromDto(event.downloadPodcastDto, currentPlayingDiffusionId, currentPlayerPlaybackState))
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: PlayerPlaybackStateChangedEvent) {
        // The parsed id may be null; it is stored with the state so later mappings and the
        // play/pause toggle use it.
        currentPlayingDiffusionId = MediaIdHelper.parseAodDiffusionId(event.mediaId)
        currentPlayerPlaybackState = event.playbackState
        view?.refreshDownloadPodcastPlayerState(currentPlayingDiffusionId, currentPlayerPlaybackState)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: DiffusionHistoryUpdatedEvent) {
        // History comes straight from the sticky event, so it also applies when the screen starts.
        view?.refreshDownloadPodcastHistory(event.diffusionHistory)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateFavouriteShowSucceedEvent) {
        Log.v(LOG_TAG, "onUpdateFavouriteShowSucceedEvent")
        // A favourite-show change triggers the same view update as an approved deletion.
        view?.updateResultDueToShowRemoved()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeleteDownloadPodcastsSucceedEvent) {
        Log.v(LOG_TAG, "onDeleteDownloadPodcastsSucceedEvent")
        // One id goes through the single-item removal and anything else through the list removal;
        // these rows are usually gone already from the delete click.
        if (event.deletedDownloadPodcastIds.size == 1) {
            view?.removeDownloadPodcast(event.deletedDownloadPodcastIds[0])
        } else {
            view?.removeDownloadPodcasts(event.deletedDownloadPodcastIds)
        }
        // Runs after every deletion result, whatever its size.
        view?.updateResultDueToDownloadRemoved()
    }
    // endregion

    companion object {

        private val LOG_TAG: String = DownloadPodcastsPresenter::class.java.simpleName
        /**
         * A Class object's hashCode is the same for every instance in a process, so all presenters
         * of this class share one callerUid.
         */
        private val callerUid = DownloadPodcastsPresenter::class.java.hashCode()
    }
}
