/*
 * Drives tab navigation: each request becomes a TabEvent emitted into one shared flow, where the
 * event is logged, passed to a side-effect step, folded by the TabReducer into a TabState and
 * logged again. The resulting state flow is read synchronously by the query methods (layout
 * request, account params, dialog, connection) and mapped into the UI model flow. A second fold
 * keeps a two-state history of tabState, and computeNavigationState, which has that fold's shape,
 * starts connectivity collection and playback restore on entering the tabs. Collectors for ads,
 * player errors and notification settings start only when startBackgroundJobs is called.
 */
package app.config4

import ads.StateProvider
import app.navigation.isPreviousSelf
import app.navigation.debug.ColorThemeMapper
import app.navigation.debug.NavigationEventDescriber
import app.navigation.debug.StateFormatter
import app.navigation.debug.TabUiStateMapper
import app.navigation.debug.TabUiStateMapperFactory
import app.builder.MediaPlayerState
import app.logging.AppLogger
import app.startup.AppCoroutineScope
import app.startup.AppStartupTasks
import app.usecase.ConnectivityChecker
import app.usecase.ConsentCollectionUseCase
import app.usecase.IsPlayerLaunchedUseCase
import app.usecase.NavigationTabProvider
import app.usecase.NotificationPermissionSync
import app.usecase.NotificationsSettingsSync
import app.usecase.OnBoardingNotCompletedUseCase
import app.usecase.PlayerActionUseCase
import app.usecase.PlayerListeningHistorySync
import app.usecase.PlayerStateFlowBuilder
import app.usecase.ResetPlayerUseCase
import app.usecase.SynchronizeUserDataUseCase
import app.usecase.ColorThemeFlowProvider
import app.ui.model.NavigationUiModel
import com.talviren.presentation.navigation.internal.Tab
import com.talviren.presentation.navigation.internal.content.AppState
import com.talviren.presentation.navigation.internal.content.ContentNavEvent
import com.talviren.presentation.navigation.internal.tab.TabEvent
import com.talviren.presentation.navigation.internal.tab.TabReducer
import com.talviren.presentation.navigation.internal.tab.TabState
import fr.talviren.domain.models.AccountParams
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.NavigationTabRequests
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import navigation2.DeeplinkHandler
import app.theme3.ThemeMode

/**
 * Construction already starts the eager collectors in coroutineScope, so events can be sent once
 * the constructor returns. Properties initialize in declaration order, and that order matters
 * here: tabState must exist before the init block runs and before _uiState reads tabState.value
 * for its initial value.
 */
internal class TabNavigationPresenter(
    private val tabStateMachine: TabReducer,
    private val deeplinkParser: DeeplinkHandler,
    private val showOnBoardingUseCase: OnBoardingNotCompletedUseCase,
    private val shouldCollectConsentUseCase: ConsentCollectionUseCase,
    private val synchronizeUserDataUseCase: SynchronizeUserDataUseCase,
    navigationUiMapperFactory: TabUiStateMapperFactory,
    private val coroutineScope: AppCoroutineScope,
    private val adsObserver: StateProvider,
    private val closeClipPlayerUseCase: ResetPlayerUseCase,
    internal val requestNotificationPermissionUseCase: NotificationPermissionSync,
    private val restorePlaybackContextUseCase: PlayerListeningHistorySync,
    private val isPlayerLaunchedUseCase: IsPlayerLaunchedUseCase,
    private val handlePlayActionUseCase: PlayerActionUseCase,
    private val navigationStartInitializer: AppStartupTasks,
    private val getNavigationTabRequests: NavigationTabProvider,
    private val appLogger: AppLogger,
    private val tabEventLogMapper: NavigationEventDescriber,
    private val tabStateLogMapper: StateFormatter,
    private val observePlayerErrorUseCase: PlayerStateFlowBuilder,
    private val observeNotificationPermissionUseCase: NotificationsSettingsSync,
    private val observeConnectivityStatusUseCase: ConnectivityChecker,
    observeThemeUseCase: ColorThemeFlowProvider,
) : LayoutNavigator, LayoutSource {
    /**
     * clearLayout sets this to true when onboarding is not completed. While it is true,
     * runContentIfAllowedAsync skips its block whatever the event's own flags say.
     */
    private var consentRequired: Boolean = false
    /**
     * collectConsentStatus cancels the stored job before storing a new one, so a new entry into
     * the tabs replaces the earlier collector instead of adding another.
     */
    private var connectivityJob: Job? = null
    /**
     * With replay = 1, an emit with no subscriber keeps only the latest event, and each new
     * subscriber (such as a getRouter collector) first receives that event. With subscribers
     * present, emit can suspend while one hasn't consumed the buffered value.
     */
    private val tabEventFlow: MutableSharedFlow<TabEvent> =
        MutableSharedFlow(replay = 1)
    /**
     * The mapper gets handleTabEvent as its callback, so actions it creates enter the same event
     * flow as the presenter's own requests.
     */
    private val navigationUiMapper: TabUiStateMapper =
        navigationUiMapperFactory.createTabUiStateMapper(handler = ::handleTabEvent)
    private val systemUiState: ColorThemeMapper = navigationUiMapperFactory.getThemeModeUiMapper()
    /**
     * For each event the pipeline logs it, runs the side-effect step, folds it with the reducer
     * starting from TabState.Init, then logs the new state. The side-effect step sits before scan,
     * so while it runs tabState.value still holds the state from before this event. Eagerly keeps
     * the state updating even when no UI is subscribed.
     */
    private val tabState: StateFlow<TabState> = tabEventFlow
        .onEach { appLogger.log(it, MapTabEventToLogFunction(tabEventLogMapper)) }
        .onEach(TriggerSideEffectsFunction(this))
        .scan<TabEvent, TabState>(TabState.Init, RecomputeStateFunction(tabStateMachine))
        .onEach(LogTabStateFunction(this))
        .stateIn(coroutineScope, SharingStarted.Eagerly, TabState.Init)

    /**
     * Built from the raw event flow rather than from tabState. On subscription, the replayed
     * latest event also reaches the filters.
     */
    private val tabEvents: Flow<Unit> = ReselectEventFlow(ReselectFilterFlow(tabEventFlow))

    /**
     * The eager stateIn keeps this fold running as long as coroutineScope lives, even though its
     * StateFlow is not stored anywhere.
     */
    init {
        // Tracks state transitions so that entering the tabs triggers the start-up side effects
        tabState.scan(TabStateHistory(), RecomputeHistoryFunction(this))
            .stateIn(coroutineScope, SharingStarted.Eagerly, TabStateHistory())
    }

    /**
     * Reads ThemeMode.SYSTEM until the theme flow's first mapped value arrives. It is eager, so
     * the theme is tracked before anyone calls getThemeState.
     */
    private val themeState: StateFlow<ThemeMode> =
        MapStateFlow(observeThemeUseCase.colorThemeFlow(), systemUiState)
            .stateIn(coroutineScope, SharingStarted.Eagerly, initialValue = ThemeMode.SYSTEM)
    /**
     * Consecutive equal models are dropped. With WhileSubscribed() and no timeout, the mapping
     * stops as soon as the last subscriber leaves and restarts on the next. The initial value is
     * mapped from tabState.value at construction, so a first reader gets a model without waiting
     * for the upstream.
     */
    private val _uiState: StateFlow<NavigationUiModel> = TabStateMapFlow(tabState, navigationUiMapper)
        .distinctUntilChanged()
        .stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(),
            initialValue = navigationUiMapper.toUiState(tabState.value)
        )


    fun getUiState(): StateFlow<NavigationUiModel> = _uiState
    fun getThemeState(): StateFlow<ThemeMode> = themeState

    /**
     * Called anew on each getLayoutRequest lookup; nothing is cached here.
     */
    private fun navigationTabRequests(): NavigationTabRequests {
        return getNavigationTabRequests.getNavigationTab()
    }

    /**
     * Sends OpenAlarmSettings. The outer launch is dispatched, so the event enters the flow only
     * when the scope runs this coroutine. It is therefore not ordered against events the same
     * thread sends directly through handleTabEvent.
     */
    override fun refresh() {
        coroutineScope.launch {
            sendContentNavigation(ContentNavEvent.OpenTab.OpenAlarmSettings)
        }
    }

    fun refreshUserData() {
        synchronizeUserData()
    }

    /**
     * The parser turns path and query into one TabEvent, which is then logged and reduced like any
     * other event.
     */
    fun handleDeeplink(deeplinkPath: String, deeplinkQuery: String) {
        val deepLinkTabEvent: TabEvent = deeplinkParser.toDeeplinkNavigation(
            deeplinkPath = deeplinkPath,
            deeplinkQuery = deeplinkQuery,
        )
        handleTabEvent(deepLinkTabEvent)
    }

    /**
     * collectAdsState and observePlayerErrors suspend while their flows are active, so each gets
     * its own coroutine and neither blocks the other. runStartupTasks runs directly on the
     * caller's thread between the launches. A second call starts a second set of collectors.
     */
    fun startBackgroundJobs() {
        coroutineScope.launch {
            collectAdsState()
        }
        navigationStartInitializer.runStartupTasks()
        coroutineScope.launch {
            observePlayerErrors()
        }
        coroutineScope.launch {
            observeNotificationPermissionUseCase.syncNotificationsEnabled()
        }
    }

    internal fun sendConnectivityChanged(connected: Boolean) {
        handleTabEvent(TabEvent.OnConnectivityChanged(connected))
    }

    internal fun sendContentNavigation(event: ContentNavEvent) {
        handleTabEvent(TabEvent.ContentNavigation(event))
    }

    /**
     * Events are emitted from a coroutine, so callers never suspend. It starts in the caller's
     * thread, so the events one thread sends reach the flow in the order of the calls (the
     * scope's threads would otherwise take them in any order).
     */
    internal fun handleTabEvent(event: TabEvent) {
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            tabEventFlow.emit(event)
        }
    }

    // Runs the block only when neither onboarding nor consent collection is pending
    internal suspend fun runContentIfAllowedAsync(
        navEvent: ContentNavEvent.NextOnStartFunnel,
        block: suspend () -> Unit,
    ) {
        // Example: if clearLayout earlier set consentRequired because onboarding was pending, an
        // event with both flags false still skips the block. The block runs inline in the caller's
        // coroutine, so this returns only after it finishes.
        if (!navEvent.shouldShowOnBoarding && !navEvent.shouldCollectConsent && !consentRequired)
            block()
    }

    /**
     * Only Layout content can match. For any other content the cast gives null, the comparison is
     * false, and setLayout sends the request.
     */
    private fun isCurrentLayout(layoutRequest: LayoutRequest): Boolean {
        val appState = tabState.value.content as? AppState.Tabbed.Layout
        return layoutRequest == appState?.layoutRequest
    }

    /**
     * True only on the transition into TabState.Tabs. Tabs to Tabs, or leaving Tabs, gives false,
     * so the start-up work runs once per entry.
     */
    private fun isEnteringTabs(tabStateHistory: TabStateHistory): Boolean {
        val isEnteringTabs: Boolean =
            tabStateHistory.getPrevious() !is TabState.Tabs && tabStateHistory.getCurrent() is TabState.Tabs
        return isEnteringTabs
    }

    internal fun logTabState(tabState: TabState) {
        appLogger.log(tabState, MapTabStateToLogFunction(tabStateLogMapper))
    }

    /**
     * Sends one InterstitialReadyToDisplay for each value that passes the type filter.
     */
    private suspend fun collectAdsState() {
        TypeFilterFlow(adsObserver.state).collectLatest {
            sendContentNavigation(ContentNavEvent.InterstitialReadyToDisplay)
        }
    }

    /**
     * Launches a job that collects the checker's flow with collectLatest, but only if
     * checkConnectivity succeeds. On failure, the job ends without collecting anything.
     */
    private fun collectConsentStatus() {
        connectivityJob?.cancel()
        connectivityJob = coroutineScope.launch {
            observeConnectivityStatusUseCase.checkConnectivity()
                .onSuccess { connectivity ->
                    connectivity.collectLatest(ConnectivityStatusFunction(this@TabNavigationPresenter))
                }
        }
    }

    private suspend fun observePlayerErrors() {
        // Only player errors pass the type filter. Each error that passes is logged and not
        // turned into navigation.
        NetworkFilterFlow(
            observePlayerErrorUseCase.build()
                .filterIsInstance(MediaPlayerState.PlayerError::class)
        ).collect { appLogger.log(it) { error -> error.toString() } }
    }

    /**
     * Shifts the two-state window. Example: history (P, S), where S is not a Tabs state, plus a
     * Tabs state T gives (S, T), which counts as entering the tabs; a further Tabs state U gives
     * (T, U), which does not. The side effects run before returning, so a fold built on this waits
     * for them before taking the next state.
     */
    internal suspend fun computeNavigationState(
        previous: TabStateHistory,
        current: TabState,
    ): TabStateHistory {
        val next = TabStateHistory(previous.getCurrent(), current)
        handleNavigationChange(next)
        return next
    }

    private suspend fun handleNavigationChange(tabStateHistory: TabStateHistory) {
        val isEnteringTabs = isEnteringTabs(tabStateHistory)
        if (!isEnteringTabs) return

        // This launches a new collector every time the tabs are entered and cancels the earlier
        // one.
        collectConsentStatus()
        // Playback context is restored only when the player was already launched. The check and
        // the sync each suspend this caller in turn.
        val playerLaunched = isPlayerLaunched()
        if (playerLaunched) {
            restorePlaybackContextUseCase.syncPlayerWithHistory()
        }
    }

    private suspend fun isPlayerLaunched(): Boolean {
        return isPlayerLaunchedUseCase.isPlayerLaunched()
    }

    /**
     * Only the clip player reset happens here, and it is skipped when the current state has no
     * dialog. Because this reads tabState.value, a call made before the reducer folds the
     * triggering event sees the previous state's dialog.
     */
    private fun hideDialogIfOpen() {
        if (tabState.value.dialog == null)
            return

        closeClipPlayerUseCase.reset()
    }

    private fun handleContentNavigation(navigation: TabEvent.ContentNavigation) {
        hideDialogIfOpen()
        // The reset above runs synchronously before this launch. The handler coroutine is
        // dispatched, so it runs later.
        coroutineScope.launch(block = ContentNavigationHandler(navigation, this))
    }

    private fun handleSelectTab(tab: TabEvent.SelectTab) {
        // Only selecting Library triggers a user data sync; every other tab needs nothing here.
        when (tab.tab) {
            Tab.Library -> {
                synchronizeUserData()
            }
            else -> Unit
        }
    }

    /**
     * Events not listed, such as OnConnectivityChanged and OpenDialog, fall to else and do nothing
     * here. A deeplink first resets a dialog's player, then passes on its play action only if it
     * carries one.
     */
    internal fun routeTabEvent(tabEvent: TabEvent) {
        when (tabEvent) {
            is TabEvent.ContentNavigation -> {
                handleContentNavigation(tabEvent)
            }

            is TabEvent.DialogNavigation.CloseDialog -> {
                hideDialogIfOpen()
            }

            is TabEvent.DeeplinkNavigation -> {
                hideDialogIfOpen()
                tabEvent.playAction?.let { action -> handlePlayActionUseCase.handlePlayerAction(action) }
            }

            is TabEvent.SelectTab -> {
                handleSelectTab(tabEvent)
            }
            else -> Unit
        }
    }

    private fun synchronizeUserData() {
        // Passes coroutineScope, so the sync runs in the presenter's scope, not the caller's.
        synchronizeUserDataUseCase.launchSynchronization(coroutineScope)
    }

    override fun reset() {
        // Resetting means selecting the Lives tab.
        handleTabEvent(TabEvent.SelectTab(Tab.Lives))
    }

    override fun isConnected(): Boolean = tabState.value.content.isPreviousSelf()

    override fun showSettings(layoutRequest: LayoutRequest.Settings) {
        // Uses the same dispatched launch as refresh, so this event is not ordered against direct
        // sends from the caller.
        coroutineScope.launch {
            sendContentNavigation(ContentNavEvent.OpenTab.OpenSettings(layoutRequest))
        }
    }

    override fun hideDialog() {
        handleTabEvent(TabEvent.DialogNavigation.CloseDialog)
    }

    override fun showEpg(layoutRequest: LayoutRequest.Remote.Epg) {
        coroutineScope.launch {
            sendContentNavigation(ContentNavEvent.OpenTab.OpenEpg(layoutRequest))
        }
    }

    override fun showOfflineLibrary(layoutRequest: LayoutRequest.Local.OfflineLibrary) {
        coroutineScope.launch {
            sendContentNavigation(ContentNavEvent.OpenTab.OpenOfflineLibrary(layoutRequest))
        }
    }

    /**
     * Only Account and Authenticate contents carry params. In any other state, error() throws
     * IllegalStateException.
     */
    override fun getAccountParams(): AccountParams = when (val content = tabState.value.content) {
        is AppState.Tabbed.Account -> content.params
        is AppState.StartingState.Authenticate -> content.params
        else -> error("No account params found for state $content")
    }

    /**
     * Home, Music, Lives and Discovery take their request from the provider, with Discovery using
     * the search request. Pages that carry a request return their own, and OfflineLibrary returns
     * the fixed LayoutRequest.Local.OfflineLibrary. Any other content throws
     * IllegalStateException.
     */
    override fun getLayoutRequest(): LayoutRequest =
        when (val content = tabState.value.content) {
            is AppState.Tabbed.Home -> navigationTabRequests().homeLayoutRequest
            is AppState.Tabbed.Music -> navigationTabRequests().musicLayoutRequest
            is AppState.Tabbed.Lives -> navigationTabRequests().livesLayoutRequest
            is AppState.Tabbed.Discovery -> navigationTabRequests().searchLayoutRequest
            is AppState.Tabbed.Layout -> content.layoutRequest
            is AppState.Tabbed.Research -> content.layoutRequest
            is AppState.Tabbed.Epg -> content.layoutRequest
            is AppState.Tabbed.Settings -> content.layoutRequest
            is AppState.StartingState.OnBoarding -> content.layoutRequest
            is AppState.Tabbed.OfflineLibrary -> LayoutRequest.Local.OfflineLibrary
            else -> error("Navigation state has no layout id")
        }

    override fun showDialog(request: LayoutRequest.Dialog) {
        handleTabEvent(TabEvent.DialogNavigation.OpenDialog(layoutRequest = request))
    }

    override fun goBack(exitOnRoot: () -> Unit) {
        // When isConnected is true, the callback runs and no event is sent. Otherwise GoBack is
        // sent and the callback is never called.
        if (isConnected()) exitOnRoot()
        else sendContentNavigation(ContentNavEvent.GoBack)
    }

    override fun setLayout(layoutRequest: LayoutRequest) {
        // Compares with ==, so re-requesting the shown layout sends nothing. tabState.value does
        // not yet include events still on their way through the flow.
        if (isCurrentLayout(layoutRequest)) {
            return
        }
        sendContentNavigation(ContentNavEvent.OpenTab.OpenLayout(layoutRequest))
    }

    override fun clearLayout() {
        coroutineScope.launch {
            // The flag is set before the consent status event is sent, so runContentIfAllowedAsync
            // already sees it when it handles that event.
            val showOnBoarding = showOnBoardingUseCase.isOnBoardingNotCompleted()
            if (showOnBoarding) {
                consentRequired = true
            }
            // Both checks finish before the single event is sent. This result is the event's first
            // argument and showOnBoarding its second.
            val shouldCollectConsent = shouldCollectConsentUseCase.hasConsentCollected()
            sendContentNavigation(
                    ContentNavEvent.NextOnStartFunnel(
                        shouldCollectConsent,
                        showOnBoarding
                    )
                )
        }
    }

    override fun pushSearch(layoutRequest: LayoutRequest.Remote.Search, withAnimation: Boolean) {
        // In the caller's thread too: its tab switch and search page follow each other in the flow,
        // not another push's (each layout page pushes the search of a failed voice search).
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED, block = SearchNavigationHandler(withAnimation, this, layoutRequest))
    }

    override fun setAccount(params: AccountParams) {
        coroutineScope.launch {
            sendContentNavigation(ContentNavEvent.OpenTab.OpenAccount(params))
        }
    }

    override fun getRouter(): Flow<Unit> = tabEvents

    /**
     * requireNotNull throws IllegalArgumentException when the current state holds no dialog.
     */
    override fun getDialog2(): LayoutRequest.Dialog =
        requireNotNull(tabState.value.dialog)
}
