/*
 * Holds every collaborator the template view model needs, injected once, and hands them to a new
 * TemplateViewModel on each create call, together with the caller's scope. All view models built
 * by one factory share its single tracking scope, while each runs its other work on the scope it
 * is given. The factory keeps no other state, so create can be called again when a screen is
 * rebuilt.
 */
package com.talviren.radio.talviren.android.screen.template

import com.talviren.domain.analytic.usecase.TrackTemplateInfoThreadUseCase
import com.talviren.domain.analytic.usecase.TrackTemplateScreenUseCase
import com.talviren.domain.menu.usecase.GetMenuEntriesUseCase
import com.talviren.domain.player.usecase.PlayInfoThreadUseCase
import com.talviren.domain.player.usecase.PlayerPlayPauseAodUseCase
import com.talviren.domain.player.usecase.live.PlayerLaunchLiveUseCase
import com.talviren.domain.player.usecase.live.PlayerStopLiveUseCase
import com.talviren.domain.settings.usecase.GetTemplateAutoPlayOrderUseCase
import com.talviren.domain.template.usecase.GetTemplateUseCase
import com.talviren.domain.utils.CoroutineDispatcherProvider
import hp.TemplateMapper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import np.TemplateNavigator
import yf.SliderAspectRatioEnabledUseCase
import yf.SliderColumnEnabledUseCase
import yl.ResourceResolver

/**
 * Builds the template page's view model on the scope of the Android view model that holds it;
 * tracking runs on a scope of its own, so a cleared screen still sends the clicks it took.
 */
class TemplateViewModelFactory @Inject constructor(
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
) {
    /**
     * SupervisorJob keeps one failed tracking coroutine from cancelling the others, and
     * Dispatchers.Default keeps tracking work off the main thread. The scope is created with the
     * factory and shared by every view model it makes.
     */
    private val trackingScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * The scope passed in bounds the view model's own work, and only tracking runs outside it.
     * Every other argument is forwarded unchanged under the same name.
     */
    fun create(scope: CoroutineScope) = TemplateViewModel(
        scope = scope,
        getTemplate = getTemplate,
        playerLaunchLive = playerLaunchLive,
        playerStopLive = playerStopLive,
        playerPlayPauseAod = playerPlayPauseAod,
        playInfoThread = playInfoThread,
        templateMapper = templateMapper,
        trackTemplateScreen = trackTemplateScreen,
        trackTemplateInfoThreadUseCase = trackTemplateInfoThreadUseCase,
        isSliderColumnEnabled = isSliderColumnEnabled,
        isSliderAspectRatioEnabled = isSliderAspectRatioEnabled,
        getTemplateAutoPlayerOrder = getTemplateAutoPlayerOrder,
        getMenuEntriesUseCase = getMenuEntriesUseCase,
        templateNavigator = templateNavigator,
        coroutineDispatcherProvider = coroutineDispatcherProvider,
        resourcesProvider = resourcesProvider,
        trackingScope = trackingScope,
    )
}
