/*
 * Drives a template screen by combining the template, the resources passed to setResources and the
 * menu entries into one stream, mapping each combination through the template mapper and
 * publishing the result in uiState after a short delay. The mapper receives this view model as its
 * event handler, so user events come back through onEvent and are routed by type to navigation or
 * to the audio-on-demand, info-thread and live playback use cases on the io dispatcher. Click and
 * screen-view tracking runs in trackingScope, separate from scope. The screen-view tracking
 * started in onResume waits for the hybrid recommendation analytics that start caches, and
 * onResume reruns start when its loading job is not active.
 */
package com.talviren.radio.talviren.android.screen.template

import android.content.res.Resources
import androidx.lifecycle.asLiveData
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.util.ErrorLogger
import com.talviren.domain.analytic.enums.PublisherAdvertiser
import com.talviren.domain.analytic.usecase.TrackTemplateInfoThreadUseCase
import com.talviren.domain.analytic.usecase.TrackTemplateScreenUseCase
import com.talviren.domain.analytic.usecase.TrackTemplateScreenUseCase.TrackTemplateAnalyticData
import com.talviren.domain.analytic.usecase.TrackTemplateScreenUseCase.TrackTemplateAnalyticData.ClickType
import com.talviren.domain.menu.usecase.GetMenuEntriesUseCase
import com.talviren.domain.player.playlist.Playlist
import com.talviren.domain.player.usecase.PlayInfoThreadUseCase
import com.talviren.domain.player.usecase.PlayerPlayPauseAodUseCase
import com.talviren.domain.player.usecase.live.PlayerLaunchLiveUseCase
import com.talviren.domain.player.usecase.live.PlayerStopLiveUseCase
import com.talviren.domain.settings.usecase.GetTemplateAutoPlayOrderUseCase
import com.talviren.domain.template.model.TemplateModuleItemAnalyticsEntity
import com.talviren.domain.template.model.TemplatePage
import com.talviren.domain.template.usecase.GetTemplateUseCase
import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.template.model.TemplateUiModel
import gp.Playback
import hp.TemplateMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import np.TemplateNavigator
import tj.UiEventHandler
import com.talviren.domain.analytic.model.HybridRecommendationAnalyticsEntity
import com.talviren.domain.analytic.model.LinkAnalyticsEntity
import yf.SliderAspectRatioEnabledUseCase
import yf.SliderColumnEnabledUseCase
import yl.ResourceResolver

class TemplateViewModel(
    private val scope: CoroutineScope,
    private val getTemplate: GetTemplateUseCase,
    private val playerLaunchLive: PlayerLaunchLiveUseCase,
    private val playerStopLive: PlayerStopLiveUseCase,
    private val playerPlayPauseAod: PlayerPlayPauseAodUseCase,
    private val playInfoThread: PlayInfoThreadUseCase,
    private val templateMapper: TemplateMapper,
    private val trackTemplateScreen: TrackTemplateScreenUseCase,
    private val trackTemplateInfoThreadUseCase: TrackTemplateInfoThreadUseCase,
    private val isSliderColumnEnabled: SliderColumnEnabledUseCase,
    private val isSliderAspectRatioEnabled: SliderAspectRatioEnabledUseCase,
    private val getTemplateAutoPlayerOrder: GetTemplateAutoPlayOrderUseCase,
    private val getMenuEntriesUseCase: GetMenuEntriesUseCase,
    private val templateNavigator: TemplateNavigator,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val resourcesProvider: ResourceResolver,
    val trackingScope: CoroutineScope
) : UiEventHandler<Playback> {

    /**
     * Loading job for start; it is cancelled before each relaunch so only one collection writes
     * uiState, and onResume checks it to decide whether to reload.
     */
    private var startJob: Job? = null
    /**
     * Cancelled on each onResume, so at most one screen-view tracking job waits on
     * hybridRecommendationFlow at a time.
     */
    private var resumeJob: Job? = null
    /**
     * Starts at null, so combine in start can emit before setResources is called; a later
     * setResources with a different value triggers a new mapping.
     */
    private val resourcesFlow = MutableStateFlow<Resources?>(null)
    /**
     * Has no replay, so a message emitted while the LiveData has no active observer is dropped
     * rather than queued.
     */
    private val snackbarFlow = MutableSharedFlow<SnackContentUiModel>()
    val snackbar = snackbarFlow.asLiveData()

    /**
     * Holds the latest hybrid recommendation analytics of the page (replay = 1), read when the
     * screen is resumed to track the screen view.
     */
    private val hybridRecommendationFlow =
        MutableSharedFlow<HybridRecommendationAnalyticsEntity>(replay = 1)

    /**
     * Starts in IdleState until the first mapped template arrives.
     */
    internal val mutableUiState = MutableStateFlow<TemplateUiModel>(TemplateUiModel.IdleState)
    val uiState: StateFlow<TemplateUiModel> = mutableUiState

    /**
     * Playback starts in a coroutine on io while click tracking is launched right away, so
     * tracking does not wait for the player.
     */
    private fun playAod(playAod: Playback.PlayAod) {
        scope.launch(coroutineDispatcherProvider.io) {
            val diffusionId = playAod.diffusionId
            val aodPlaylistQuery = playAod.playlistContext
            // The auto-play order is read on every tap, so a changed setting applies to the next
            // playlist built.
            val autoPlayOrder = getTemplateAutoPlayerOrder.invoke()
            val playlist = Playlist.fromContext(aodPlaylistQuery, autoPlayOrder)
            val context = PlayerPlayPauseAodUseCase.LaunchDiffusionContext(
                diffusionId,
                playlist,
                PublisherAdvertiser.PUBLISHER_ADVERTISER_MAIN_HIGHLIGHT
            )
            playerPlayPauseAod.invoke(context)
        }
        trackModuleItemClick(
            playAod.analytics,
            ClickType.PLAY_PAUSE
        )
    }

    /**
     * Runs the info-thread use case on io, shows an error snackbar only when its result is a
     * failure, then tracks the event whatever the result.
     */
    private fun playInfoThread(playInfo: Playback.PlayInfo) {
        scope.launch(coroutineDispatcherProvider.io) {
            val result = playInfoThread(
                diffusionId = playInfo.diffusionId,
                podcastId = playInfo.podcastId,
                position = playInfo.position,
                title = playInfo.title,
                subtitle = playInfo.subtitle,
                stationId = playInfo.stationId
            )
            if (result.isFailure) {
                snackbarFlow.emit(
                    SnackContentUiModel.WithoutAction(message = resourcesProvider.getString(R.string.template_error_info_thread))
                )
            }
            // Launched in trackingScope, so the tracking job belongs to that scope rather than to
            // scope.
            trackingScope.launch { trackTemplateInfoThreadUseCase(playInfo.analytics) }
        }
    }

    /**
     * Unlike playAod, tracking is started only after playerLaunchLive returns, inside the same io
     * coroutine.
     */
    private fun playLive(playLive: Playback.PlayLive) {
        scope.launch(coroutineDispatcherProvider.io) {
            playerLaunchLive(playLive.stationId)
            trackModuleItemClick(
                playLive.analytics,
                ClickType.PLAY_STOP
            )
        }
    }

    private fun stopLive(stop: Playback.Stop) {
        scope.launch(coroutineDispatcherProvider.io) {
            playerStopLive()
            trackModuleItemClick(
                stop.analytics,
                ClickType.PLAY_STOP
            )
        }
    }

    fun setResources(resources: Resources) {
        resourcesFlow.update { resources }
    }

    /**
     * Link clicks without analytics are not tracked.
     */
    private fun trackLinkClick(analyticsEntity: LinkAnalyticsEntity?) {
        if (analyticsEntity == null) return
        trackingScope.launch {
            trackTemplateScreen.track(
                TrackTemplateAnalyticData.LinkAnalyticData(
                    analyticsEntity
                )
            )
        }
    }

    /**
     * Both playback and item clicks end here; a null analytics entity skips tracking entirely.
     */
    private fun trackModuleItemClick(
        analyticsEntity: TemplateModuleItemAnalyticsEntity?,
        clickType: ClickType
    ) {
        if (analyticsEntity == null) return
        trackingScope.launch {
            trackTemplateScreen.track(
                TrackTemplateAnalyticData.ClickAnalyticData(
                    clickType,
                    analyticsEntity
                )
            )
        }
    }

    /**
     * Maps one combined value into a UI model, reading both slider flags again on every call, and
     * holds the result for 500 ms on ErrorState or 100 ms otherwise before returning it.
     */
    private suspend fun mapUiModel(
        result: CondensedEntityWithResourcesAndMenuItems,
        templateId: TemplatePage
    ): TemplateUiModel {
        val uiModel =
            templateMapper.map(
                condensedAnalyticsEntity = result.condensed,
                handler = this,
                resources = result.resources,
                menuItems = result.menuItems,
                sliderColumnEnabled = isSliderColumnEnabled.isEnabled(),
                sliderAspectRatioEnabled = isSliderAspectRatioEnabled.isEnabled(),
                pageId = templateId
            )
        // Error states wait longer than other states before being returned
        if (uiModel is TemplateUiModel.ErrorState) {
            // Because mapUiModel runs inside collectLatest, a newer combination arriving during
            // this delay cancels this call, so a burst of updates publishes only the last one.
            delay(500)
        } else {
            delay(100)
        }
        return uiModel
    }

    /**
     * Entry point for events from the mapped UI, which gets this view model as its handler in
     * mapUiModel.
     */
    override fun onEvent(event: Playback) {
        dispatchEvent(event)
    }

    private fun dispatchItemClick(itemClick: Playback.ItemClick) {
        // Navigation happens first for every item click; only the tracking differs between link
        // and module item clicks.
        templateNavigator(itemClick.navigation)
        when (itemClick) {
            is Playback.ItemClick.LinkClick -> {
                trackLinkClick(itemClick.analytics)
            }
            is Playback.ItemClick.ModuleItemClick -> {
                trackModuleItemClick(
                    itemClick.analytics,
                    ClickType.ITEM
                )
            }
        }
    }

    private fun dispatchEvent(event: Playback) {
        when (event) {
            is Playback.Back -> templateNavigator.navigateBack()
            is Playback.ItemClick -> dispatchItemClick(event)
            is Playback.PlayAod -> playAod(event)
            is Playback.PlayInfo -> playInfoThread(event)
            is Playback.PlayLive -> playLive(event)
            is Playback.Stop -> stopLive(event)
            is Playback.Start -> start(event.templatePage)
        }
    }

    /**
     * Restarts loading for the given page: the previous job is cancelled, then a new one collects
     * the combined stream until cancelled by cancelStart, by the next start or by scope.
     */
    fun start(templatePage: TemplatePage) {
        startJob?.cancel()
        startJob = scope.launch(coroutineDispatcherProvider.io) {
            // Combine emits only once each of the three flows has produced a value, then again
            // whenever any of them changes.
            combine(
                getTemplate.invoke(templatePage),
                resourcesFlow,
                getMenuEntriesUseCase.invoke(),
                transform = { condensed, resources, menuEntries ->
                    CondensedEntityWithResourcesAndMenuItems(
                        condensed = condensed,
                        menuItems = menuEntries,
                        resources = resources
                    )
                }
            )
                .onEach { data ->
                    data.condensed.hybridRecommendationAnalytics?.let { hybridRecommendationAnalytics ->
                        hybridRecommendationFlow.emit(hybridRecommendationAnalytics)
                    }
                }
                .collectLatest {
                    // Written from the io coroutine; a StateFlow value can be set from any thread.
                    mutableUiState.value = mapUiModel(it, templatePage)
                }
        }
    }

    /**
     * Groups one emission from each of the three flows combined in start.
     */
    private data class CondensedEntityWithResourcesAndMenuItems(
        val condensed: GetTemplateUseCase.TemplateResult,
        val menuItems: List<Any?>,
        val resources: Resources?
    )

    /**
     * After this, startJob is no longer active, so the next onResume reloads the page.
     */
    fun cancelStart() {
        startJob?.cancel()
    }

    fun onResume(templatePage: TemplatePage) {
        resumeJob?.cancel()
        // first() suspends until start has emitted hybrid analytics; if the page never provides
        // them, this job waits until the next onResume cancels it.
        resumeJob = trackingScope.launch {
            trackTemplateScreen.track(
                TrackTemplateAnalyticData.ViewScreenAnalyticData(
                    hybridRecommendationFlow.first()
                )
            )
        }
        // True when start was never called or its job has completed or been cancelled, for example
        // after cancelStart.
        if (startJob?.isActive != true) {
            ErrorLogger.debug("onResume templateJob is not active, we must reload the page.")
            start(templatePage)
        }
    }
}
