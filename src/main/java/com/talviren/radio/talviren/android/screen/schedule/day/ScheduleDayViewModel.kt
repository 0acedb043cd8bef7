/*
 * Drives one day of a station's schedule grid: it loads the grid for the window in Params, turns
 * it into list rows, and turns row clicks into navigation, playback and analytics calls. Writes to
 * isLoading cause a new grid query through switchMap. Each grid that arrives, and each expand or
 * collapse in expandedSteps, goes through the MediatorLiveData, which rebuilds the rows in
 * updateScheduleItems. The same pass schedules a timed reload when the next programme should start
 * and, once per ViewModel, scrolls to the live row. Click handlers read the latest loaded grid to
 * build play queues, and post one-shot ScheduleEvents on actions.
 */
package com.talviren.radio.talviren.android.screen.schedule.day

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import clock.ScheduleGridClock
import com.talviren.domain.analytic.enums.PublisherAdvertiser.PUBLISHER_ADVERTISER_SCHEDULE_GRID
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase.DiffusionClickAnalytic
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase.DiffusionClickAnalytic.Action.CLICK
import com.talviren.domain.analytic.usecase.TrackScheduleDayScreenUseCase
import com.talviren.domain.player.playlist.Playlist
import com.talviren.domain.player.usecase.PlayerPlayPauseAodUseCase
import com.talviren.domain.player.usecase.PlayerPlayPauseAodUseCase.LaunchDiffusionContext
import com.talviren.domain.player.usecase.live.PlayerLaunchLiveUseCase
import com.talviren.domain.player.usecase.live.PlayerStopLiveUseCase
import com.talviren.domain.schedule.GetScheduleGridForStationUseCase
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet.NavigationDiffusion
import com.talviren.radio.talviren.android.screen.schedule.day.model.ScheduleDayUiModel
import com.talviren.radio.talviren.android.screen.schedule.day.model.ScheduleDayUiModel.ScheduleDayItemUiModel.ChildItemUiModel.ChildItemMapper as ScheduleDayItemChildMapper
import com.talviren.radio.talviren.android.screen.schedule.day.model.ScheduleDayUiModel.ScheduleDayItemUiModel.ParentItemUiModel.LiveParentItemUiModel
import com.talviren.radio.talviren.android.screen.schedule.day.model.ScheduleDayUiModel.ScheduleDayItemUiModel.ParentItemUiModel.ParentItemUiModelMapper as ScheduleDayItemParentMapper
import com.talviren.radio.talviren.android.screen.schedule.day.model.ScheduleDayUiModel.ShimmerUiModel
import com.talviren.radio.talviren.android.screen.schedule.day.model.ScheduleDayUiModel.ShowMoreChroniclesItem.ShowMoreChroniclesUiModelFactory
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEvent
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import com.talviren.domain.analytic.model.PageType
import com.talviren.domain.player.playlist.AodPlaylistQuery
import scheduleevent.ScheduleEvent
import scheduleitem.ScheduleDayItemEntity
import scheduleitem.ScheduleDayItemEntity.ScheduleDayItemWithDiffusionEntity
import scheduleitem.ScheduleDayItemEntity.ScheduleDayLiveItemEntity
import com.talviren.domain.station.GetStationByIdUseCase
import com.talviren.presentation.snackbar.SnackContentUiModel

class ScheduleDayViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies
) : BaseViewModel<ScheduleDayViewModel.Params, ScheduleDayViewModel.Dependencies>(provider) {

    /**
     * Station and time window for this day; scrollToCurrentItem uses startTime and endTime to
     * decide whether the day is the current one.
     */
    data class Params(
        val stationId: String,
        val startTime: ZonedDateTime,
        val endTime: ZonedDateTime
    )

    /**
     * Injected collaborators, reached through the base class's dependencies property or the
     * screenDependencies getter.
     */
    class Dependencies @Inject constructor(
        val scheduleGridContent: GetScheduleGridForStationUseCase,
        val trackDiffusionClick: TrackDiffusionClickUseCase,
        val scheduleGridClock: ScheduleGridClock,
        val playerPlayPauseAod: PlayerPlayPauseAodUseCase,
        val playerLaunchLive: PlayerLaunchLiveUseCase,
        val playerStopLive: PlayerStopLiveUseCase,
        val getStationByIdUseCase: GetStationByIdUseCase,
        val trackScheduleDayScreen: TrackScheduleDayScreenUseCase,
        val scheduleDayItemParentMapper: ScheduleDayItemParentMapper,
        val scheduleDayItemChildMapper: ScheduleDayItemChildMapper
    )

    companion object {
        // Shimmer rows shown while no grid content is available
        private val placeHolderItems = List<ScheduleDayUiModel>(10) { ShimmerUiModel }
    }
    private val isLoading = MutableLiveData(true)
    /**
     * Every assignment to isLoading, even of the same value, makes switchMap call this lambda
     * again and swap in a fresh query, so writing isLoading is how the grid gets reloaded. The
     * Boolean itself tells the grid collector whether to show the placeholders first.
     */
    private val scheduleDayParentItemsLiveData = isLoading.switchMap {
        // The liveData builder runs the collector while the result is observed, on the main
        // dispatcher, with the base provider's exception handler.
        liveData(coroutineDispatcherProvider.main + provider.coroutineExceptionHandler) {
            scheduleGridCollector(this, it)
        }
    }
    /**
     * Holds, per parentStepId, whether that step is expanded; an id that is absent counts as
     * collapsed. The same map instance is mutated and then set again, so observers are notified.
     */
    private val expandedSteps = MutableLiveData(HashMap<String, Boolean>())
    private val scheduleItems = MediatorLiveData<List<ScheduleDayUiModel>>()
    val displayItems: LiveData<List<ScheduleDayUiModel>> = scheduleItems
    /**
     * At most one pending timed reload; reloadOnNextShow cancels the previous one before starting
     * another.
     */
    private var reloadJob: Job? = null
    /**
     * Becomes true on the first non-empty grid, so the automatic scroll to the live row happens at
     * most once per ViewModel, even across reloads.
     */
    private val initialScrollDone = AtomicBoolean()
    val actions = MutableLiveEvent<ScheduleEvent>()
    val navigationEvent = MutableLiveEvent<SnackContentUiModel>()

    // The grid collector, snack and tracking pieces beside this class are extensions, which cannot
    // read the base's protected members; they read these.
    internal val paramsOf: Params get() = params
    internal val screenDependencies: Dependencies get() = dependencies
    internal val screenContext: Context get() = context

    init {
        // Either source changing rebuilds the full row list from the latest grid and the latest
        // expansion map, so a toggle before the grid arrives still falls back to the placeholders.
        scheduleItems.addSource(scheduleDayParentItemsLiveData) {
            updateScheduleItems(it, expandedSteps.value ?: error("Impossible : LiveData is initialized with HashMap !"))
        }

        scheduleItems.addSource(expandedSteps) {
            updateScheduleItems(scheduleDayParentItemsLiveData.value, it)
        }
    }

    fun updateLoadingState() {
        // True when no grid has been received yet, so placeholders are shown. False when a grid
        // already exists, so it reloads without placeholders.
        isLoading.value = scheduleDayParentItemsLiveData.value == null
    }

    /**
     * Tracking is started first, on the default dispatcher. The event is then chosen in this
     * order: live, known id, unknown id.
     */
    fun onDiffusionItemClick(
        diffusionId: String?,
        diffusionTitle: String?,
        diffusionDate: Long,
        diffusionDurationInMillis: Long?,
        childPodcastTitle: String?,
        showTitle: String,
        diffusionIsLive: Boolean,
        isChildItem: Boolean,
        showKind: String?
    ) {
        trackOnDiffusionItemClick(
            diffusionTitle,
            diffusionDate,
            diffusionDurationInMillis,
            childPodcastTitle,
            showTitle,
            diffusionIsLive,
            showKind
        )

        // A live row opens the live view even when diffusionId is null; only a non-live row needs
        // an id. Without one, a not-yet-available message is shown.
        val event = if (diffusionIsLive) {
            ScheduleEvent.ShowDiffusion(NavigationDiffusion.Live(params.stationId, diffusionId))
        } else if (diffusionId != null) {
            val playlist = buildPlaylist(diffusionId, isChildItem)
            ScheduleEvent.ShowDiffusion(NavigationDiffusion.Aod(params.stationId, diffusionId, playlist))
        } else {
            ScheduleEvent.ShowMessage(
                message =
                applicationContext.getString(R.string.schedule_grid_diffusion_not_yet_available_message)
            )
        }
        actions.post(event)
    }

    /**
     * For live rows diffusionId is not used; the station's live stream is launched. Otherwise the
     * AOD play/pause gets a queue built when the coroutine runs, from the grid loaded at that
     * time.
     */
    fun onScheduleDayItemPlayPauseClick(diffusionId: String, diffusionIsLive: Boolean, isChildItem: Boolean) {
        if (diffusionIsLive) {
            launch {
                dependencies.playerLaunchLive(params.stationId)
            }
        } else {
            launch {
                dependencies.playerPlayPauseAod(
                    LaunchDiffusionContext(
                        diffusionId,
                        buildPlaylist(diffusionId, isChildItem),
                        PUBLISHER_ADVERTISER_SCHEDULE_GRID
                    )
                )
            }
        }
    }

    /**
     * Loads the grid again, with the placeholders shown meanwhile.
     */
    fun retry() {
        isLoading.value = true
    }

    fun onStopLiveClick() {
        dependencies.playerStopLive()
    }

    fun toggleParentStep(parentStepId: String) {
        // Flips the flag for this step: absent or false becomes true, true becomes false. For
        // example, the first tap on step "s1" stores s1=true and expands it. Setting the map again
        // triggers the expandedSteps source in init.
        expandedSteps.value?.apply {
            val currentValue = this[parentStepId] ?: false
            this[parentStepId] = !currentValue
            expandedSteps.value = this
        }
    }

    /**
     * Does nothing until rows exist. If now lies strictly inside the day window, it scrolls to the
     * first live parent row, and posts nothing if there is none. Any other day scrolls to the top.
     */
    fun scrollToCurrentItem() {
        scheduleItems.value?.let {
            val now = dependencies.scheduleGridClock.now()
            if (params.startTime.isBefore(now) && params.endTime.isAfter(now)) {
                findFirstLiveItemIndex(it)?.let { position ->
                    actions.post(ScheduleEvent.ScrollTo(position, true, true))
                }
            } else {
                actions.post(ScheduleEvent.ScrollTo(0, true, true))
            }
        }
    }

    private fun buildPlaylist(diffusionId: String, isChildItem: Boolean): Playlist {
        // A child row's queue is limited to its parent step; a top-level row's queue is the whole
        // day.
        return if (isChildItem) buildParentSectionPlaylist(diffusionId) else buildScheduleSectionPlaylist(diffusionId)
    }

    // Queue made of the children of the parent step holding the diffusion
    private fun buildParentSectionPlaylist(diffusionId: String): Playlist {
        // Picks the first parent whose diffusions include the id, then queues all its non-null
        // diffusion ids in order. If no grid is loaded or no parent matches, the queue holds only
        // the clicked id.
        return scheduleDayParentItemsLiveData.value?.results?.firstOrNull { children ->
            children.diffusions.any { it.diffusion?.id == diffusionId }
        }?.let { scheduleDayParentItemEntity ->
            Playlist.fromContext(
                AodPlaylistQuery(
                    label = applicationContext.getString(R.string.player_queue_section_schedule),
                    diffusionIds = scheduleDayParentItemEntity.diffusions.mapNotNull {
                        it.diffusion?.id
                    }
                )
            )
        } ?: Playlist.fromContext(AodPlaylistQuery.Id(diffusionId))
    }

    // Queue made of every diffusion of the day, if it contains the clicked one
    private fun buildScheduleSectionPlaylist(diffusionId: String): Playlist {
        // Only top-level items that carry a diffusion with an id are queued. For example, day ids
        // [a, b, c]: clicking b queues [a, b, c], while clicking x, absent from the day, queues
        // only x.
        return scheduleDayParentItemsLiveData.value?.results?.mapNotNull {
            if (it is ScheduleDayItemWithDiffusionEntity) {
                it.diffusion?.id
            } else {
                null
            }
        }?.takeIf { it.contains(diffusionId) }?.let {
            Playlist.fromContext(
                AodPlaylistQuery(
                    label = applicationContext.getString(R.string.player_queue_section_schedule),
                    diffusionIds = it
                )
            )
        } ?: Playlist.fromContext(AodPlaylistQuery.Id(diffusionId))
    }

    private fun updateScheduleItems(
        scheduleDayItemEntityWrapper: GetScheduleGridForStationUseCase.GetScheduleGridForStationWrapper?,
        expandedSteps: HashMap<String, Boolean>
    ) {
        // A null or empty grid shows the placeholder rows instead of an empty list.
        if (scheduleDayItemEntityWrapper != null && scheduleDayItemEntityWrapper.results.isNotEmpty()) {
            // Now is read before the rows are built, so the reload delay is measured from the
            // moment this grid is handled.
            val notWithReloadToday = dependencies.scheduleGridClock.now()

            val localList = buildItems(scheduleDayItemEntityWrapper, expandedSteps)
            // The scroll event is posted before the new rows are set. It is only posted when a
            // live parent row exists; otherwise the flag is still consumed.
            if (initialScrollDone.compareAndSet(false, true)) {
                val position = findFirstLiveItemIndex(localList)
                emitScrollTo(position)
            }
            scheduleItems.value = localList
            reloadOnNextShow(scheduleDayItemEntityWrapper.results, notWithReloadToday)
        } else {
            scheduleItems.value = placeHolderItems
        }
    }

    /**
     * Gives the index of the first live parent row, or null instead of indexOfFirst's -1.
     */
    private fun findFirstLiveItemIndex(scheduleDayUiModels: List<ScheduleDayUiModel>): Int? {
        return scheduleDayUiModels
            .indexOfFirst { it is LiveParentItemUiModel }
            .takeIf { it != -1 }
    }

    /**
     * For each parent step it emits the parent row, then its children if expanded, then a
     * show-more row if it has any diffusions. For example, parent A with 3 diffusions, expanded,
     * and parent B with none give A, A0, A1, A2, show-more(A, expanded), B: six rows.
     */
    private fun buildItems(
        scheduleDayItemEntityWrapper: GetScheduleGridForStationUseCase.GetScheduleGridForStationWrapper,
        expandedSteps: HashMap<String, Boolean>
    ): MutableList<ScheduleDayUiModel> {
        val localList = mutableListOf<ScheduleDayUiModel>()
        scheduleDayItemEntityWrapper.results.forEach { parentItem ->
            val isExpanded = expandedSteps[parentItem.parentStepId] == true
            // The parent and every child get the same count: the number of visible children, which
            // is 0 when collapsed.
            val childrenCount = if (isExpanded) {
                parentItem.diffusions.size
            } else {
                0
            }
            localList.add(
                dependencies.scheduleDayItemParentMapper.map(
                    parentItem,
                    scheduleDayItemEntityWrapper.stationEntity,
                    childrenCount
                )
            )

            if (isExpanded) {
                parentItem.diffusions.forEachIndexed { index, childItemWithDiffusionEntity ->
                    localList.add(
                        dependencies.scheduleDayItemChildMapper.map(
                            childItemWithDiffusionEntity,
                            scheduleDayItemEntityWrapper.stationEntity,
                            childItemWithDiffusionEntity.parentStepId,
                            index,
                            childrenCount
                        )
                    )
                }
            }
            if (parentItem.diffusions.isNotEmpty()) {
                localList.add(
                    ShowMoreChroniclesUiModelFactory.create(
                        parentStepId = parentItem.parentStepId,
                        isExpanded = isExpanded
                    )
                )
            }
        }
        return localList
    }

    /**
     * Schedules the next reload for the start of the item right after the last live item. Nothing
     * is scheduled when no item is live or when the last live item ends the list.
     */
    private fun reloadOnNextShow(
        scheduleDayItemEntities: List<ScheduleDayItemEntity>,
        notWithReloadToday: ZonedDateTime
    ) {
        val indexOfLastCurrentLive = scheduleDayItemEntities
            .indexOfLast { it is ScheduleDayLiveItemEntity }
        if (indexOfLastCurrentLive <= -1 || indexOfLastCurrentLive + 1 >= scheduleDayItemEntities.size) {
            return
        } else {
            // Milliseconds from now until the next item starts. For example, now 10:00 and next
            // start 10:45 give 2,700,000 ms.
            val timeToNextProgram =
                ChronoUnit.MILLIS.between(
                    notWithReloadToday,
                    scheduleDayItemEntities[indexOfLastCurrentLive + 1].startDate
                )

            reloadJob?.cancel()
            reloadJob = launch {
                delay(timeToNextProgram)
                // Setting isLoading to true makes switchMap start a fresh query with placeholders,
                // which brings the new live item into the rows.
                isLoading.value = true
            }
        }
    }

    /**
     * Used only for the one-time automatic scroll; a null position posts nothing.
     */
    private fun emitScrollTo(position: Int?) {
        position?.let {
            actions.post(ScheduleEvent.ScrollTo(position, false, false))
        }
    }

    /**
     * Sends a CLICK analytic on the default dispatcher. The showTitle from onDiffusionItemClick
     * arrives here as podcastTitle, and no list position is sent.
     */
    private fun trackOnDiffusionItemClick(
        diffusionTitle: String?,
        diffusionDate: Long?,
        diffusionDurationInMillis: Long?,
        childPodcastTitle: String?,
        podcastTitle: String,
        diffusionIsLive: Boolean,
        showKind: String?
    ) {
        launchOnDefault {
            dependencies.trackDiffusionClick.trackClick(
                DiffusionClickAnalytic.Schedule(
                    DiffusionClickAnalytic.DiffusionClickAnalyticData(
                        action = CLICK,
                        stationId = params.stationId,
                        diffusionTitle = diffusionTitle,
                        diffusionDurationInMillis = diffusionDurationInMillis,
                        diffusionDate = diffusionDate,
                        podcastTitle = podcastTitle,
                        childPodcastTitle = childPodcastTitle,
                        diffusionPosition = null,
                        showKind = showKind
                    ),
                    diffusionIsLive
                )
            )
        }
    }

    /**
     * Tracks play-button taps. The child podcast title is sent as the diffusion title in both
     * branches.
     */
    fun trackScheduleDayItemTrackPlayerClick(
        diffusionId: String?,
        diffusionDurationInMillis: Long,
        diffusionDate: Long?,
        childPodcastTitle: String?,
        showTitle: String,
        diffusionIsLive: Boolean,
        showKind: String?
    ) {
        launchOnDefault {
            // A live tap sends PLAY_STOP with no duration or date. A non-live tap sends PLAY_PAUSE
            // at position 0, and only when diffusionDate is known; otherwise nothing is tracked.
            if (diffusionIsLive) {
                dependencies.trackDiffusionClick.trackClick(
                    DiffusionClickAnalytic.Schedule(
                        DiffusionClickAnalytic.DiffusionClickAnalyticData(
                            action = DiffusionClickAnalytic.Action.PLAY_STOP,
                            stationId = params.stationId,
                            diffusionTitle = childPodcastTitle,
                            diffusionDurationInMillis = null,
                            diffusionDate = null,
                            podcastTitle = showTitle,
                            childPodcastTitle = childPodcastTitle,
                            showKind = showKind
                        ),
                        isLive = true
                    )
                )
            } else {
                diffusionDate?.let {
                    DiffusionClickAnalytic.Schedule(
                        DiffusionClickAnalytic.DiffusionClickAnalyticData(
                            action = DiffusionClickAnalytic.Action.PLAY_PAUSE,
                            stationId = params.stationId,
                            diffusionTitle = childPodcastTitle,
                            diffusionDurationInMillis = diffusionDurationInMillis,
                            diffusionDate = it,
                            podcastTitle = showTitle,
                            childPodcastTitle = childPodcastTitle,
                            diffusionPosition = 0,
                            showKind = showKind
                        ),
                        isLive = false
                    )
                }?.let {
                    dependencies.trackDiffusionClick.trackClick(
                        it
                    )
                }
            }
        }
    }

    /**
     * Tracks the screen view with the station's type and whether the is_tablet resource is true.
     * Nothing is tracked if the station cannot be found.
     */
    fun trackViewScreen() {
        launchOnDefault {
            dependencies.getStationByIdUseCase(params.stationId)?.let { stationEntity ->
                dependencies.trackScheduleDayScreen(
                    viewScreen = PageType.Station(stationEntity.type),
                    isTablet = applicationContext.resources.getBoolean(R.bool.is_tablet)
                )
            }
        }
    }
}
