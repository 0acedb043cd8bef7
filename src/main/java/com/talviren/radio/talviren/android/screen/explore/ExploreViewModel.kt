/*
 * Holds the explore screen's state in a single ExploreList and publishes it to the view through
 * resultsLiveData. On the first resume, categories are loaded. Their success event builds the list
 * skeleton and then, after a short delay, starts three loads: recents, highlights and best-of.
 * Each load's success or failure event fills or marks its own section and reposts the list.
 * Player-state and history events patch items already in the list, and the last playback state is
 * also kept so that sections loaded later are mapped with the right play state. Event handlers run
 * on background threads and are serialised on the instance lock.
 */
package com.talviren.radio.talviren.android.screen.explore

import androidx.lifecycle.MutableLiveData
import android.os.Handler
import android.os.Looper
import com.talviren.android.cruiserapi.ws.utils.DiffusionUtils
import com.talviren.echoes.core.domain.analytic.enums.PublisherAdvertiser
import com.talviren.echoes.core.domain.analytic.enums.ViewScreen
import com.talviren.echoes.core.domain.analytic.usecase.TrackPlayDiffusionUseCase
import com.talviren.echoes.core.domain.category.event.GetExploreCategoriesSucceedEvent
import com.talviren.echoes.core.domain.category.usecase.GetExploreCategoriesUseCase
import com.talviren.echoes.core.domain.explore.event.GetExploreBestOfFailedEvent
import com.talviren.echoes.core.domain.explore.event.GetExploreBestOfSucceedEvent
import com.talviren.echoes.core.domain.explore.event.GetExploreHighlightsFailedEvent
import com.talviren.echoes.core.domain.explore.event.GetExploreHighlightsSucceedEvent
import com.talviren.echoes.core.domain.explore.event.GetExploreNoNewDataEvent
import com.talviren.echoes.core.domain.explore.event.GetExploreRecentsFailedEvent
import com.talviren.echoes.core.domain.explore.event.GetExploreRecentsSucceedEvent
import com.talviren.echoes.core.domain.explore.usecase.GetExploreBestOfUseCase
import com.talviren.echoes.core.domain.explore.usecase.GetExploreDataIfNeededUseCase
import com.talviren.echoes.core.domain.explore.usecase.GetExploreHighlightsUseCase
import com.talviren.echoes.core.domain.explore.usecase.GetExploreRecentsUseCase
import com.talviren.echoes.core.domain.history.event.DiffusionHistoryUpdatedEvent
import com.talviren.echoes.core.domain.player.catalog.utils.MediaIdHelper
import com.talviren.echoes.core.domain.player.event.PlayerLaunchDiffusionEvent
import com.talviren.echoes.core.domain.player.event.PlayerPlaybackStateChangedEvent
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase
import com.talviren.echoes.core.utils.Log
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.explore.data.dto.CategoryScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreBestOfCategoryScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreBestOfDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreBestOfScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreHighlightDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreHighlightsScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreRecentDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreRecentsScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreSearchAndCategoriesScreenDto
import com.talviren.radio.talviren.android.screen.explore.items.model.ExploreList
import com.talviren.radio.talviren.android.utils.DeviceUtils
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEmptyEvent
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExploreViewModel constructor(provider: BaseViewModel.ViewModelDependencies) :
        BaseViewModel<Any, ExploreViewModel.UseCases>(provider) {

    /**
     * Receives every posted ExploreList. Its value stays null until the first postValue reaches
     * the main thread, and onResume uses that null to tell a first visit from a return.
     */
    val resultsLiveData: MutableLiveData<ExploreList> by lazy(ResultsLiveDataProvider)

    /**
     * Fires once for each failed section load, whether or not the failure changed the list, so the
     * view can signal an error.
     */
    val callErrorLiveEvent: MutableLiveEmptyEvent by lazy(CallErrorLiveEventProvider)

    private val categoryScreenDtoMapper: CategoryScreenDto.Mapper by lazy(CategoryScreenDtoMapperProvider)

    private val exploreRecentDiffusionScreenDtoMapper: ExploreRecentDiffusionScreenDto.Mapper by lazy { ExploreRecentDiffusionScreenDto.Mapper(context.resources) }

    private val exploreHighlightDiffusionScreenDtoMapper: ExploreHighlightDiffusionScreenDto.Mapper by lazy { ExploreHighlightDiffusionScreenDto.Mapper(context.resources) }

    /**
     * Best-of categories nest diffusions, so this mapper combines a category mapper and a
     * diffusion mapper built with the context resources.
     */
    private val bestOfCategoryScreenDtoMapper: ExploreBestOfCategoryScreenDto.Mapper by lazy {
        ExploreBestOfCategoryScreenDto.Mapper(
            CategoryScreenDto.Mapper(),
            ExploreBestOfDiffusionScreenDto.Mapper(context.resources)
        )
    }

    /**
     * The one list that all handlers mutate. It is never reassigned, so each updateData call posts
     * this same instance. The tablet flag is read once, at construction.
     */
    private var exploreItems: ExploreList = ExploreList(
        isTablet = DeviceUtils.isTablet10Inches(context),
        exploreItems = mutableListOf()
    )

    /**
     * Last playback state taken from player events. It is passed into the section mappers so newly
     * loaded items show the right play/pause state. It stays null and 0 until a playback event
     * arrives.
     */
    private var currentPlayingDiffusionId: String? = null
    private var currentPlayerPlaybackState = 0

    // The explore screen is always tracked as EXPLORER, whatever screen is passed in
    override fun onTrackViewScreen(viewScreen: ViewScreen?) {
        super.onTrackViewScreen(ViewScreen.EXPLORER)
    }

    override fun onCleared() {}

    /**
     * A null value means nothing has been posted yet, so the whole chain starts from categories.
     * Otherwise only a delayed conditional refresh is requested.
     */
    fun onResume() {
        when (resultsLiveData.value) {
            null -> loadCategories()
            else -> fetchDataIfNeeded()
        }
    }

    /**
     * Shows the loading state straight away, then schedules the refresh. The lock keeps this from
     * interleaving with event handlers that mutate the same list.
     */
    @Synchronized
    fun onRetry() {
        exploreItems.setLoadingProgress()
        updateData()
        fetchDataIfNeeded()
    }

    fun onRefresh() {
        fetchDataIfNeeded()
    }

    /**
     * The result arrives as GetExploreCategoriesSucceedEvent, whose handler starts the section
     * loads.
     */
    private fun loadCategories() {
        dependencies.getExploreCategories.exec()
    }

    /**
     * Runs the use case on the main thread after one second. Each call schedules its own run, so
     * two quick refreshes trigger two executions. Its outcome comes back as section or no-new-data
     * events.
     */
    private fun fetchDataIfNeeded() {
        Handler(Looper.getMainLooper()).postDelayed(
            { dependencies.getExploreDataIfNeeded.exec() }, EXPLORE_RELOAD_CONTENT_SCREEN_DELAY_MS
        )
    }

    /**
     * Scheduled only from the categories success handler, 500 ms later on the main thread. The
     * three loads are independent, and their events can come back in any order.
     */
    private fun loadExploreData() {
        Handler(Looper.getMainLooper()).postDelayed({
            dependencies.getExploreRecents.exec()
            dependencies.getExploreHighlights.exec()
            dependencies.getExploreBestOf.exec()
        }, EXPLORE_LOAD_CONTENT_SCREEN_DELAY_MS)
    }

    /**
     * Acts as a toggle. For example, with "A" playing, tapping "A" pauses it, while tapping "B"
     * (or "A" while paused) records a play for analytics and launches that diffusion.
     */
    fun onDiffusionItemPlayPauseClick(
        diffusionId: String,
        publisherAdvertiser: PublisherAdvertiser
    ) {
        if (diffusionId == currentPlayingDiffusionId &&
            DiffusionUtils.isDiffusionPlaying(currentPlayerPlaybackState)
        ) {
            dependencies.playerPauseAod.exec()
        } else {
            dependencies.trackPlayDiffusionUseCase.exec(diffusionId, publisherAdvertiser)

            dependencies.playerLaunchAod.exec(
                PlayerLaunchDiffusionEvent.LaunchDiffusionContext(
                    diffusionId
                )
            )
        }
    }

    /**
     * Sticky, so the latest playback state is delivered even if it was posted before this
     * subscriber registered. The parsed id and state are stored first and then applied to the
     * items already in the list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    @Synchronized
    fun onEvent(playerPlaybackStateChangedEvent: PlayerPlaybackStateChangedEvent) {
        currentPlayingDiffusionId = MediaIdHelper.parseAodDiffusionId(playerPlaybackStateChangedEvent.mediaId)
        currentPlayerPlaybackState = playerPlaybackStateChangedEvent.playbackState
        exploreItems.refreshDiffusionPlayerState(
            currentPlayerDiffusionId = currentPlayingDiffusionId,
            currentPlayerPlaybackState = currentPlayerPlaybackState
        )
        updateData()
    }

    /**
     * Sticky as well, so the most recent history is applied to the list on registration and on
     * every later update.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    @Synchronized
    fun onEvent(diffusionHistoryUpdatedEvent: DiffusionHistoryUpdatedEvent) {
        exploreItems.refreshDiffusionHistoryDto(
            diffusionHistoryDto = diffusionHistoryUpdatedEvent.diffusionHistory
        )
        updateData()
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Synchronized
    fun onEvent(getExploreCategoriesSucceedEvent: GetExploreCategoriesSucceedEvent) {
        Log.v(LOG_TAG, "onGetExploreCategoriesSucceedEvent")
        // Builds the list's base structure from the mapped categories. The section loads are
        // started only after this, so their results have a skeleton to fill.
        exploreItems.initSkeleton(
            ExploreSearchAndCategoriesScreenDto(
                categoryScreenDtoMapper.fromDtos(
                    getExploreCategoriesSucceedEvent.categories
                )
            )
        )
        updateData()
        loadExploreData()
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Synchronized
    fun onEvent(getExploreRecentsSucceedEvent: GetExploreRecentsSucceedEvent) {
        Log.v(LOG_TAG, "onGetExploreRecentsSucceedEvent")
        // Mapped with the stored player id and state so the playing item is marked. The result is
        // copied into a mutable list before being wrapped.
        exploreItems.setRecents(
            ExploreRecentsScreenDto.ExploreRecentsSucceedScreenDto(
                exploreRecentDiffusionScreenDtoMapper.fromDtos(
                    getExploreRecentsSucceedEvent.diffusions,
                    currentPlayingDiffusionId,
                    currentPlayerPlaybackState
                ).toMutableList()
            )
        )
        updateData()
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Synchronized
    fun onEvent(getExploreHighlightsSucceedEvent: GetExploreHighlightsSucceedEvent) {
        Log.v(LOG_TAG, "onGetExploreHighlightsSucceedEvent")
        exploreItems.setHighLights(
            ExploreHighlightsScreenDto.ExploreHighlightsSucceedScreenDto(
                exploreHighlightDiffusionScreenDtoMapper.fromDtos(
                    getExploreHighlightsSucceedEvent.diffusions,
                    currentPlayingDiffusionId,
                    currentPlayerPlaybackState
                )
            )
        )
        updateData()
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Synchronized
    fun onEvent(getExploreBestOfSucceedEvent: GetExploreBestOfSucceedEvent) {
        Log.v(LOG_TAG, "onGetExploreBestOfSucceedEvent")
        exploreItems.setBestOf(
            ExploreBestOfScreenDto.ExploreBestOfSucceedScreenDto(
                bestOfCategoryScreenDtoMapper.fromDtos(
                    getExploreBestOfSucceedEvent.bestOfCategories,
                    currentPlayingDiffusionId,
                    currentPlayerPlaybackState
                )
            )
        )
        updateData()
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Synchronized
    fun onEvent(getExploreRecentsFailedEvent: GetExploreRecentsFailedEvent) {
        Log.v(LOG_TAG, "onGetExploreRecentsFailedEvent")
        // The event's updateData flag decides whether the section is replaced by an error state.
        // When the flag is false, the existing recents stay and only the error event fires.
        if (getExploreRecentsFailedEvent.updateData) {
            exploreItems.setRecents(ExploreRecentsScreenDto.ExploreRecentsErrorScreenDto())
            updateData()
        }
        callErrorLiveEvent.liveData.postValue(Unit)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Synchronized
    fun onEvent(getExploreHighlightsFailedEvent: GetExploreHighlightsFailedEvent) {
        Log.v(LOG_TAG, "onGetExploreHighlightsFailedEvent")
        // Same rule as recents: the highlights section is swapped for its error state only when
        // the event asks for it.
        if (getExploreHighlightsFailedEvent.updateData) {
            exploreItems.setHighLights(ExploreHighlightsScreenDto.ExploreHighlightsErrorScreenDto())
            updateData()
        }
        callErrorLiveEvent.liveData.postValue(Unit)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Synchronized
    fun onEvent(getExploreBestOfFailedEvent: GetExploreBestOfFailedEvent) {
        Log.v(LOG_TAG, "onGetExploreBestOfFailedEvent")
        // Unlike recents and highlights, a best-of failure always replaces the section with its
        // error state.
        exploreItems.setBestOf(ExploreBestOfScreenDto.ExploreBestOfErrorScreenDto())
        updateData()
        callErrorLiveEvent.liveData.postValue(Unit)
    }

    /**
     * Not synchronised. It only reposts the current list so observers get a fresh emission when
     * nothing changed.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(noNewDataEvent: GetExploreNoNewDataEvent) {
        Log.v(LOG_TAG, "onGetExploreNoNewDataEvent")
        updateData()
    }

    /**
     * postValue is safe from the async handler threads, but several posts made before the main
     * thread runs collapse into one. That loses nothing here, because each post carries the same
     * instance.
     */
    private fun updateData() {
        resultsLiveData.postValue(exploreItems)
    }

    /**
     * Use cases injected together and reached through dependencies. Each load use case reports its
     * result as a bus event, not as a return value.
     */
    class UseCases @Inject constructor(
        val getExploreDataIfNeeded: GetExploreDataIfNeededUseCase,
        val getExploreCategories: GetExploreCategoriesUseCase,
        val getExploreRecents: GetExploreRecentsUseCase,
        val getExploreHighlights: GetExploreHighlightsUseCase,
        val getExploreBestOf: GetExploreBestOfUseCase,
        val playerLaunchAod: PlayerLaunchAodUseCase,
        val playerPauseAod: PlayerPauseAodUseCase,
        val trackPlayDiffusionUseCase: TrackPlayDiffusionUseCase
    )

    companion object {
        private val LOG_TAG: String = ExploreViewModel::class.java.simpleName
        /**
         * Delay before the three section loads start, counted from the categories success event.
         */
        private const val EXPLORE_LOAD_CONTENT_SCREEN_DELAY_MS = 500L
        /**
         * Delay before a conditional refresh from onResume, onRetry or onRefresh.
         */
        private const val EXPLORE_RELOAD_CONTENT_SCREEN_DELAY_MS = 1_000L
    }
}
