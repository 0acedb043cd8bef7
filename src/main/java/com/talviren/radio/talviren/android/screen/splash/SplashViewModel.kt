/*
 * Drives the splash screen's startup: it synchronizes brands and stations, handles the RGPD
 * consent notice, then turns the launching intent into one navigation event for the main or
 * onboarding screen. Control flows from init, through an optional wait for a deferred deep link in
 * parseIntentIfNeeded, to considerNextDirection. That method dispatches by intent action,
 * deep-link path or host into small open and handle helpers, each of which ends in
 * launchDefaultRoutine or goToNextScreen. Those two run application initialization to get the
 * consume type, wrap the target in onboarding when needed and post it on navigationEvent. The view
 * shares startupState and the app start state machine, and it advances that machine through
 * onAnimationFinished, onRgpdHideNotice or requestNextAppState; when the notice is shown, routing
 * resumes only from onRgpdHideNotice.
 */
package com.talviren.radio.talviren.android.screen.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.AlarmClock
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import com.talviren.domain.analytic.usecase.TrackUserPropertiesUseCase
import com.talviren.domain.appstartstatemachine.AppStartState
import com.talviren.domain.appstartstatemachine.AppStartStateMachine
import com.talviren.domain.expression.AodDiffusionResponse
import com.talviren.domain.expression.usecase.GetExpressionDetailsUseCase
import com.talviren.domain.personalization.usecase.GetDeferredDeeplinkUriUseCase
import com.talviren.domain.settings.usecase.InitNotificationsNewReleasesPreferenceUseCase
import com.talviren.domain.settings.usecase.SettingsSyncNotificationActivationUseCase
import com.talviren.domain.splash.usecase.InitializeApplicationUseCase
import com.talviren.domain.splash.usecase.SynchronizeBrandsAndStationsUseCase
import com.talviren.domain.template.model.TemplatePage
import com.talviren.domain.template.usecase.GetTemplatePageFromSlugUseCase
import com.talviren.domain.userprofile.model.ConsumeType
import com.talviren.domain.utils.extension.empty
import com.talviren.player.provider.search.PlayParams
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.alphabeticalshows.parent.navigation.NavigationAlphabeticalShow
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToActivity
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.main.navigation.MainNavigation
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShow
import com.talviren.radio.talviren.android.screen.template.navigation.NavigationTemplate
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEmptyEvent
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEvent
import deferreddeeplink.ShouldWaitForDeferredDeeplinkUseCase
import interstitial.WasInterstitialShownUseCase
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import com.talviren.playerlegacy.search.PlayerSearchParser
import rgpd.ShouldShowRgpdUseCase
import rgpd.ToggleRgpdUseCase
import station.IsStationIdValidUseCase
import usecase.GetBrandByStationIdUseCase
import usecases.IsOnboardedUseCase

/**
 * Holds no screen data of its own (the state type is Any); all collaborators come through
 * SplashDependencies, reached as dependencies from the base class.
 */
class SplashViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies,
) : BaseViewModel<Any, SplashViewModel.SplashDependencies>(provider) {

    /**
     * The delayed switch to LoadingState scheduled by onAnimationFinished, kept so that a failed
     * synchronization in init can cancel it if it has not run yet.
     */
    private var pendingJob: Job? = null
    /**
     * Receives exactly one destination per routing pass, posted by goToNextScreen; every helper
     * below funnels into that method.
     */
    val navigationEvent = MutableLiveEvent<To>()
    /**
     * Fired by init when the consent notice must be shown; the view is expected to show it and
     * later call onRgpdHideNotice.
     */
    val emptyEvent = MutableLiveEmptyEvent()
    /**
     * The state machine's own flow, exposed read-only below; it changes only through nextAppState
     * calling next().
     */
    private val appStartStateFlow = dependencies.appStartStateMachine.state
    val appStartState: StateFlow<AppStartState> = appStartStateFlow
    /**
     * Starts as ErrorState; it becomes LoadingState through onNewIntent or 1.2 s after
     * onAnimationFinished, and returns to ErrorState when synchronization fails.
     */
    val startupState = MutableLiveData<ScreenState>(ScreenState.ErrorState)

    /**
     * Advances the start state machine in a coroutine and returns its Job, so requestNextAppState
     * callers can wait for the step to finish.
     */
    private fun nextAppState(): Job = launch {
        dependencies.appStartStateMachine.next()
    }

    /**
     * Entry point of a routing pass. A true result from synchronizeBrandsAndStations leads to
     * consent handling and then routing; a false result leaves the user on the error state and
     * posts no navigation.
     */
    fun init(intent: Intent) {
        launch {
            if (dependencies.synchronizeBrandsAndStations()) {
                // The notice flag is read before updateConsents(false) starts toggleRgpd(false),
                // so the decision reflects the stored consent as it was on entry.
                val shouldShowRgpd = dependencies.shouldShowRgpd()
                // Consent is written as refused on every successful start; updateConsents only
                // launches its writes, so this call does not wait for them.
                updateConsents(false)
                if (shouldShowRgpd) {
                    emptyEvent.fire()
                }
                // Routing stops whenever the event reports it has fired, not only when
                // shouldShowRgpd was true just now; in that case onRgpdHideNotice carries on with
                // the same intent handling.
                if (emptyEvent.hasFired()) {
                    return@launch
                }
                val nextIntent = parseIntentIfNeeded(intent)
                considerNextDirection(nextIntent)
            } else {
                // Waits 1.5 s before showing the error. The cancel then drops a LoadingState
                // switch from onAnimationFinished that is still pending, so it cannot overwrite
                // the error afterwards.
                delay(1500)
                pendingJob?.cancel()
                // LiveData.value must be set on the main thread, hence the switch to the main
                // dispatcher.
                withContext(coroutineDispatcherProvider.main) {
                    startupState.value = ScreenState.ErrorState
                }
            }
        }
    }

    /**
     * Advances the start state machine at once, then schedules LoadingState after 1.2 s; the job
     * is stored so that init's failure branch can cancel it.
     */
    fun onAnimationFinished() {
        nextAppState()
        pendingJob = launch {
            delay(1200)
            withContext(coroutineDispatcherProvider.main) {
                startupState.value = ScreenState.LoadingState
            }
        }
    }

    /**
     * Public wrapper so the view can advance the state machine and join the returned Job.
     */
    fun requestNextAppState(): Job {
        return nextAppState()
    }

    /**
     * Continues the flow that init stopped after firing emptyEvent. It advances the machine, waits
     * for a deferred deep link if needed and routes; a null intent ends on the default main
     * screen.
     */
    fun onRgpdHideNotice(intent: Intent?) {
        nextAppState()
        launch {
            val nextIntent = parseIntentIfNeeded(intent)
            considerNextDirection(nextIntent)
        }
    }

    /**
     * Sets LoadingState directly, so it must be called on the main thread, and then runs a full
     * init pass for the new intent, including synchronization and the consent check.
     */
    fun onNewIntent(intent: Intent) {
        startupState.value = ScreenState.LoadingState
        init(intent)
    }

    /**
     * The three use cases run in separate coroutines with no order between them and are not
     * awaited. trackUserProperties runs synchronously on the caller's thread and may run before
     * any of them completes.
     */
    fun updateConsents(agree: Boolean) {
        launch {
            dependencies.toggleRgpd(agree)
        }
        launch {
            dependencies.settingsSyncNotificationActivation()
        }
        launch {
            dependencies.initNotificationsNewReleasesPreference()
        }
        dependencies.trackUserProperties()
    }

    fun wasInterstitialShown(): Boolean {
        return dependencies.wasInterstitialShownUseCase()
    }

    /**
     * Checks run in a fixed order: no intent, media play-from-search action, set-alarm action,
     * then the data URI. An intent with any other action and no data falls through to the default
     * main screen.
     */
    private suspend fun considerNextDirection(intent: Intent?) {
        // Retrieve the next wanted view to display
        when {
            intent == null -> {
                launchDefaultRoutine()
            }
            MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH == intent.action -> {
                // Both the search parse and the following navigation sit inside runCatching, so
                // any exception from either one leads to the search tab with an error snackbar.
                runCatching {
                    val extras: Bundle? = intent.extras
                    val query = extras?.getString("query")
                    // The parser gets a fixed URI string plus the query, which may be null, and
                    // the full extras bundle; its result is not used here, and the default routine
                    // picks the tab.
                    dependencies.playerSearchParser.parse(
                        "rfplayer://player.search.rf/",
                        PlayParams.FromSearch(query, intent.extras),
                    )
                    launchDefaultRoutine()
                }.onFailure {
                    launchDefaultRoutine(
                        menuItem = MainNavigation.SEARCH,
                        action = NavigationToActivity.NavigationMain.NavigationAction
                            .DisplaySnackMessage(R.string.snackbar_search_error_message),
                    )
                }
            }
            AlarmClock.ACTION_SET_ALARM == intent.action -> {
                // A missing hour or minute extra becomes -1 and is passed on unchanged, and
                // missing days become an empty list; unlike the URI variant in
                // handleSetAlarmDeeplink, there is no fallback to an error snackbar here.
                val hour = intent.getIntExtra(AlarmClock.EXTRA_HOUR, -1)
                val minutes = intent.getIntExtra(AlarmClock.EXTRA_MINUTES, -1)
                val days = intent.getIntegerArrayListExtra(AlarmClock.EXTRA_DAYS).orEmpty()
                launchDefaultRoutine(
                    destination = To.ToActivity.AlarmsScreen(
                        NavigationToActivity.NavigationAlarm(hour, minutes, days),
                    ),
                )
            }
            else -> {
                val uri = intent.data
                when {
                    uri == null -> {
                        launchDefaultRoutine()
                    }
                    // A URI whose host equals deep_link_host is routed by its path. Any other
                    // host, including one on an unrelated scheme, is matched against the list of
                    // host names in handleDeprecatedHost.
                    uri.host == applicationContext.getString(R.string.deep_link_host) -> {
                        handleDeepLinkPath(uri)
                    }
                    else -> {
                        handleDeprecatedHost(uri)
                    }
                }
            }
        }
    }

    /**
     * Final step of every route. It builds the main-screen target, picking the tab from
     * mainNavigation when given and otherwise from the consume type mapper, then decides whether
     * onboarding comes first.
     */
    private suspend fun goToNextScreen(
        consumeType: ConsumeType?,
        mainNavigation: MainNavigation?,
        destination: To?,
        action: NavigationToActivity.NavigationMain.NavigationAction?,
    ) {
        val nextNavigationStartScreen: To.ToActivity.MainScreen =
            To.ToActivity.MainScreen(
                NavigationToActivity.NavigationMain(
                    mainNavigation ?: MainNavigation.ConsumeTypeMapper.INSTANCE.toMainNavigation(consumeType),
                    destination,
                    action,
                ),
            )
        // The onboarding check and the event post both run on the main dispatcher.
        withContext(coroutineDispatcherProvider.main) {
            val shouldShowOnboarding = !dependencies.isOnboarded()
            // A user who is not onboarded gets the onboarding screen carrying the complete
            // main-screen target, so the requested tab, destination and action survive onboarding.
            val navigation = if (shouldShowOnboarding) {
                To.ToActivity.OnboardingScreen(
                    NavigationToActivity.NavigationOnboarding(
                        nextNavigationStartScreen,
                    ),
                )
            } else {
                nextNavigationStartScreen
            }
            navigationEvent.post(navigation)
        }
    }

    /**
     * Resolves the consume type, then navigates to the main screen (or onboarding first)
     * with the given tab, destination and action.
     */
    private suspend fun launchDefaultRoutine(
        menuItem: MainNavigation? = null,
        destination: To? = null,
        action: NavigationToActivity.NavigationMain.NavigationAction? = null,
    ) {
        // The async is awaited immediately, so initializeApplication always finishes before
        // navigation; if it throws, the exception leaves this routine and nothing is posted. Even
        // with an explicit menuItem, for example SEARCH, initialization still runs, and its
        // consume type only affects the tab when menuItem is null.
        coroutineScope {
            val deferredConsumeType = async { dependencies.initializeApplication() }
            goToNextScreen(
                consumeType = deferredConsumeType.await(),
                mainNavigation = menuItem,
                destination = destination,
                action = action,
            )
        }
    }

    /**
     * Matches the whole URI host against string resources in order. The query parameter names
     * match those in handleDeepLinkPath, and an unknown host opens the default main screen.
     */
    private suspend fun handleDeprecatedHost(data: Uri) {
        when (data.host) {
            applicationContext.getString(R.string.deep_link_alarms_deprecated_host) -> {
                launchDefaultRoutine(
                    destination = To.ToActivity.AlarmsScreen(),
                )
            }
            applicationContext.getString(R.string.deep_link_az_deprecated_host) -> {
                openBrandByStationId(stationId = data.getQueryParameter("stationId"))
            }
            applicationContext.getString(R.string.deep_link_category_deprecated_host) -> {
                openTemplate(categoryId = data.getQueryParameter("categoryId"))
            }
            applicationContext.getString(R.string.deep_link_diffusion_deprecated_host) -> {
                launchDiffusionRoutine(data.getQueryParameter("diffusionId"))
            }
            applicationContext.getString(R.string.deep_link_downloaded_episodes_deprecated_host) -> {
                launchDefaultRoutine(
                    menuItem = MainNavigation.LIBRARY,
                    destination = To.ToFragment.Simple.DownloadPodcastsScreen,
                )
            }
            applicationContext.getString(R.string.deep_link_player_deprecated_host) -> {
                openPlayer(stationId = data.getQueryParameter("stationId"))
            }
            applicationContext.getString(R.string.deep_link_podcasts_deprecated_host) -> {
                launchDefaultRoutine(
                    menuItem = MainNavigation.PODCASTS,
                )
            }
            applicationContext.getString(R.string.deep_link_library_deprecated_host) -> {
                launchDefaultRoutine(
                    menuItem = MainNavigation.LIBRARY,
                )
            }
            applicationContext.getString(R.string.deep_link_new_episodes_deprecated_host) -> {
                launchDefaultRoutine(
                    menuItem = MainNavigation.LIBRARY,
                    destination = To.ToFragment.Simple.NewReleasesScreen,
                )
            }
            applicationContext.getString(R.string.deep_link_radio_deprecated_host) -> {
                launchDefaultRoutine(
                    menuItem = MainNavigation.RADIO,
                )
            }
            applicationContext.getString(R.string.deep_link_register_deprecated_host) -> {
                launchDefaultRoutine(
                    destination = To.ToActivity.Simple.RegisterScreen,
                )
            }
            applicationContext.getString(R.string.deep_link_search_deprecated_host) -> {
                launchDefaultRoutine(
                    menuItem = MainNavigation.SEARCH,
                )
            }
            applicationContext.getString(R.string.deep_link_set_alarm_deprecated_host) -> {
                handleSetAlarmDeeplink(data = data)
            }
            applicationContext.getString(R.string.deep_link_settings_deprecated_host) -> {
                launchDefaultRoutine(
                    destination = To.ToActivity.SettingsScreen(),
                )
            }
            applicationContext.getString(R.string.deep_link_show_deprecated_host) -> {
                openShow(
                    showId = data.getQueryParameter("showId"),
                    stationId = data.getQueryParameter("stationId"),
                )
            }
            applicationContext.getString(R.string.deep_link_standby_deprecated_host) -> {
                openStandby(stationId = data.getQueryParameter("stationId"))
            }
            // The station host goes to the radio tab only; no query parameter is read for it.
            applicationContext.getString(R.string.deep_link_station_deprecated_host) -> {
                launchDefaultRoutine(
                    menuItem = MainNavigation.RADIO,
                )
            }
            applicationContext.getString(R.string.deep_link_started_episodes_deprecated_host) -> {
                launchDefaultRoutine(
                    menuItem = MainNavigation.LIBRARY,
                    destination = To.ToFragment.Simple.ListeningHistory,
                )
            }
            else -> {
                launchDefaultRoutine()
            }
        }
    }

    /**
     * Matches Uri.getPath, which keeps the leading slash, against string resources. A null path
     * matches no branch and falls to the default screen. Compared with the host table, this one
     * adds the new-releases notification settings, template and hybrid recommendation entries.
     */
    private suspend fun handleDeepLinkPath(data: Uri) {
        when (data.path) {
            applicationContext.getString(R.string.deep_link_alarms) -> {
                launchDefaultRoutine(
                    destination = To.ToActivity.AlarmsScreen(),
                )
            }
            applicationContext.getString(R.string.deep_link_az) -> {
                openBrandByStationId(stationId = data.getQueryParameter("stationId"))
            }
            applicationContext.getString(R.string.deep_link_category) -> {
                openTemplate(categoryId = data.getQueryParameter("categoryId"))
            }
            applicationContext.getString(R.string.deep_link_diffusion) -> {
                launchDiffusionRoutine(data.getQueryParameter("diffusionId"))
            }
            applicationContext.getString(R.string.deep_link_downloaded_episodes) -> {
                launchDefaultRoutine(
                    menuItem = MainNavigation.LIBRARY,
                    destination = To.ToFragment.Simple.DownloadPodcastsScreen,
                )
            }
            applicationContext.getString(R.string.deep_link_player) -> {
                openPlayer(stationId = data.getQueryParameter("stationId"))
            }
            applicationContext.getString(R.string.deep_link_podcasts) -> {
                launchDefaultRoutine(
                    menuItem = MainNavigation.PODCASTS,
                )
            }
            applicationContext.getString(R.string.deep_link_library) -> {
                launchDefaultRoutine(
                    menuItem = MainNavigation.LIBRARY,
                )
            }
            applicationContext.getString(R.string.deep_link_new_episodes) -> {
                launchDefaultRoutine(
                    menuItem = MainNavigation.LIBRARY,
                    destination = To.ToFragment.Simple.NewReleasesScreen,
                )
            }
            applicationContext.getString(R.string.deep_link_radio) -> {
                launchDefaultRoutine(
                    menuItem = MainNavigation.RADIO,
                )
            }
            applicationContext.getString(R.string.deep_link_register) -> {
                launchDefaultRoutine(
                    destination = To.ToActivity.Simple.RegisterScreen,
                )
            }
            applicationContext.getString(R.string.deep_link_search) -> {
                launchDefaultRoutine(
                    menuItem = MainNavigation.SEARCH,
                )
            }
            applicationContext.getString(R.string.deep_link_set_alarm) -> {
                handleSetAlarmDeeplink(data = data)
            }
            applicationContext.getString(R.string.deep_link_settings) -> {
                launchDefaultRoutine(
                    destination = To.ToActivity.SettingsScreen(),
                )
            }
            // Opens settings with a true flag on NavigationSetting, unlike the plain settings
            // entry, which passes no argument.
            applicationContext.getString(R.string.deep_link_settings_notifications_new_releases) -> {
                launchDefaultRoutine(
                    destination = To.ToActivity.SettingsScreen(NavigationToActivity.NavigationSetting(true)),
                )
            }
            applicationContext.getString(R.string.deep_link_show) -> {
                openShow(
                    showId = data.getQueryParameter("showId"),
                    stationId = data.getQueryParameter("stationId"),
                )
            }
            applicationContext.getString(R.string.deep_link_standby) -> {
                openStandby(stationId = data.getQueryParameter("stationId"))
            }
            applicationContext.getString(R.string.deep_link_station) -> {
                launchDefaultRoutine(
                    menuItem = MainNavigation.RADIO,
                )
            }
            applicationContext.getString(R.string.deep_link_started_episodes) -> {
                launchDefaultRoutine(
                    menuItem = MainNavigation.LIBRARY,
                    destination = To.ToFragment.Simple.ListeningHistory,
                )
            }
            // The template entry reads templateId but passes it on as the categoryId argument of
            // openTemplate, so both spellings resolve through the same slug lookup.
            applicationContext.getString(R.string.deep_link_template) -> {
                openTemplate(categoryId = data.getQueryParameter("templateId"))
            }
            applicationContext.getString(R.string.deep_link_hybrid_recommendation) -> {
                launchDefaultRoutine(
                    destination = To.ToActivity.Simple.ContentRecommendationScreen,
                )
            }
            // When the deeplink is not matching, it opens the home page
            else -> {
                launchDefaultRoutine()
            }
        }
    }

    /**
     * Hours and minutes must both parse as integers, otherwise an error snackbar is shown. Days
     * are comma-separated: days=2,3,x, splits to 2, 3, x and an empty item, dropLastWhile removes
     * the trailing empty item, and mapNotNull keeps [2, 3].
     */
    private suspend fun handleSetAlarmDeeplink(data: Uri) {
        val hours = data.getQueryParameter("hours")?.toIntOrNull()
        val minutes = data.getQueryParameter("minutes")?.toIntOrNull()
        val daysString = data.getQueryParameter("days")
            ?.split(Regex(","))
            ?.dropLastWhile { it.isEmpty() }
            .orEmpty()
        if (hours != null && minutes != null) {
            launchDefaultRoutine(
                destination = To.ToActivity.AlarmsScreen(
                    NavigationToActivity.NavigationAlarm(
                        hours,
                        minutes,
                        daysString.mapNotNull { day -> day.toIntOrNull() },
                    ),
                ),
            )
        } else {
            launchDefaultRoutine(
                action = NavigationToActivity.NavigationMain.NavigationAction
                    .DisplaySnackMessage(R.string.snackbar_default_error_message),
            )
        }
    }

    /**
     * A null or empty id shows an error at once. Otherwise initialization and the expression
     * lookup share one 3 s budget: the async starts initializeApplication, getExpressionDetails
     * runs alongside it, and both results are paired.
     */
    private suspend fun launchDiffusionRoutine(diffusionId: String?) {
        if (diffusionId.isNullOrEmpty()) {
            launchDefaultRoutine(
                action = NavigationToActivity.NavigationMain.NavigationAction
                    .DisplaySnackMessage(R.string.snackbar_default_error_message),
            )
            return
        }

        val wrapper: DiffusionRoutineWrapper? =
            withTimeoutOrNull(timeMillis = 3000) {
                coroutineScope {
                    val deferredConsumeType = async { dependencies.initializeApplication() }
                    val expressionDetailsResult = dependencies.getExpressionDetails(diffusionId)
                    DiffusionRoutineWrapper(deferredConsumeType.await(), expressionDetailsResult)
                }
            }

        // A timeout yields null and is reported as a missing connection. The fallback calls
        // launchDefaultRoutine, which runs initializeApplication again without a time limit.
        if (wrapper == null) {
            launchDefaultRoutine(
                action = NavigationToActivity.NavigationMain.NavigationAction
                    .DisplaySnackMessage(R.string.warning_no_connection_message),
            )
            return
        }
        // A failed lookup shows the default error; a successful one reuses the consume type
        // already obtained, so initialization is not repeated.
        wrapper.expressionDetailsResult
            .onFailure {
                launchDefaultRoutine(action = NavigationToActivity.NavigationMain.NavigationAction.DisplaySnackMessage(R.string.snackbar_default_error_message))
            }
            .onSuccess { value ->
                openExpressionDetails(value, wrapper.consumeType)
            }
    }

    /**
     * Lets both results leave the timeout block as one nullable value, where null means the 3 s
     * budget ran out.
     */
    private data class DiffusionRoutineWrapper(
        val consumeType: ConsumeType?,
        val expressionDetailsResult: Result<AodDiffusionResponse>,
    )

    /**
     * A diffusion with no share URL counts as not available, and one with a share URL but no audio
     * URL counts as not listenable. Only when both are present does it open the concept screen for
     * the diffusion's show.
     */
    private suspend fun openExpressionDetails(
        diffusionResponse: AodDiffusionResponse,
        consumeType: ConsumeType?,
    ) {
        if (diffusionResponse.expression.shareUrl.isNullOrEmpty()) {
            launchDefaultRoutine(action = NavigationToActivity.NavigationMain.NavigationAction.DisplaySnackMessage(R.string.deep_link_diffusion_error_not_available))
        } else {
            if (diffusionResponse.expression.audioUrl != null) {
                val showTitle = diffusionResponse.concept.title
                val showId = diffusionResponse.concept.id
                val stationId = diffusionResponse.concept.stationId
                val diffusionId = diffusionResponse.expression.id
                // Calls goToNextScreen directly with the consume type from launchDiffusionRoutine,
                // skipping launchDefaultRoutine so that initialization does not run a second time.
                goToNextScreen(
                    consumeType = consumeType,
                    mainNavigation = null,
                    destination = To.ToFragment.ConceptScreen(
                        NavigationShow(
                            showId = showId,
                            showTitle = showTitle,
                            stationId = stationId,
                            diffusionIdToOpen = diffusionId,
                        ),
                    ),
                    action = null,
                )
            } else {
                launchDefaultRoutine(action = NavigationToActivity.NavigationMain.NavigationAction.DisplaySnackMessage(R.string.deep_link_diffusion_error_not_listenable))
            }
        }
    }

    /**
     * Only a non-null id that isStationIdValid accepts opens the player action on the main screen;
     * an empty string still reaches the validator.
     */
    private suspend fun openPlayer(stationId: String?) {
        if (stationId != null && dependencies.isStationIdValid(stationId)) {
            launchDefaultRoutine(
                action = NavigationToActivity.NavigationMain.NavigationAction.OpenPlayer(
                    stationId,
                ),
            )
        } else {
            launchDefaultRoutine(
                action = NavigationToActivity.NavigationMain.NavigationAction.DisplaySnackMessage(R.string.snackbar_default_error_message),
            )
        }
    }

    /**
     * Null or empty ids fail before validation. A valid id only gates whether standby opens,
     * because the bottom-sheet destination itself carries no station id.
     */
    private suspend fun openStandby(stationId: String?) {
        if (stationId.isNullOrEmpty()) {
            launchDefaultRoutine(action = NavigationToActivity.NavigationMain.NavigationAction.DisplaySnackMessage(R.string.snackbar_default_error_message))
            return
        }
        if (dependencies.isStationIdValid(stationId)) {
            launchDefaultRoutine(
                destination = To.ToBottomSheet.StandbyScreen(
                    NavigationBottomSheet.NavigationStandBy,
                ),
            )
        } else {
            launchDefaultRoutine(
                action = NavigationToActivity.NavigationMain.NavigationAction.DisplaySnackMessage(R.string.snackbar_default_error_message),
            )
        }
    }

    /**
     * The id, possibly null, goes straight to the slug lookup. A TemplatePage.Default result is
     * treated as not found and shows an error, and any other page opens on the search tab.
     */
    private suspend fun openTemplate(categoryId: String?) {
        val templatePage = dependencies.getTemplatePageFromSlug(categoryId)
        if (templatePage is TemplatePage.Default) {
            launchDefaultRoutine(
                action = NavigationToActivity.NavigationMain.NavigationAction
                    .DisplaySnackMessage(R.string.snackbar_default_error_message),
            )
        } else {
            launchDefaultRoutine(
                menuItem = MainNavigation.SEARCH,
                destination = To.ToFragment.TemplateScreen(
                    NavigationTemplate(templatePage),
                ),
            )
        }
    }

    /**
     * Three outcomes: a missing id or an unknown brand, meaning a null brand or a null brand id,
     * shows an error; otherwise the brand's id opens the alphabetical shows list on the search
     * tab.
     */
    private suspend fun openBrandByStationId(stationId: String?) {
        if (stationId.isNullOrEmpty()) {
            launchDefaultRoutine(
                action = NavigationToActivity.NavigationMain.NavigationAction
                    .DisplaySnackMessage(R.string.snackbar_default_error_message),
            )
            return
        }
        val concept = dependencies.getBrandByStationId(stationId)?.id
        if (concept == null) {
            launchDefaultRoutine(
                action = NavigationToActivity.NavigationMain.NavigationAction
                    .DisplaySnackMessage(R.string.snackbar_default_error_message),
            )
            return
        }
        launchDefaultRoutine(
            menuItem = MainNavigation.SEARCH,
            destination = To.ToFragment.AlphabeticalShowsScreen(
                NavigationAlphabeticalShow(concept),
            ),
        )
    }

    private suspend fun openShow(showId: String?, stationId: String?) {
        // Because of short-circuit evaluation, isStationIdValid is only called with a non-empty
        // station id, and only after showId has been checked.
        if (showId.isNullOrEmpty() || stationId.isNullOrEmpty() || !dependencies.isStationIdValid(stationId)) {
            launchDefaultRoutine(
                action = NavigationToActivity.NavigationMain.NavigationAction
                    .DisplaySnackMessage(R.string.snackbar_default_error_message),
            )
            return
        }
        // The title is left empty because the deep link carries only ids.
        launchDefaultRoutine(
            destination = To.ToFragment.ConceptScreen(
                NavigationShow(
                    showId = showId,
                    showTitle = String.empty(),
                    stationId = stationId,
                ),
            ),
        )
    }

    /**
     * Parse intent. If deferred deep link should be considered, it is fetched with the deferred
     * deep link use case. If not, the intent is returned.
     */
    private suspend fun parseIntentIfNeeded(intent: Intent?): Intent? {
        // When no deferred deep link is expected, the launch intent is used as is.
        if (!dependencies.shouldWaitForDeferredDeeplink()) {
            return intent
        }
        // Waits up to 3 s for the first non-null value from the deferred link flow; a timeout
        // yields null.
        val intentString = withTimeoutOrNull(timeMillis = 3000) {
            dependencies.getDeferredDeeplinkUri().first { it != null }
        }
        // A null or empty result keeps the original intent. Otherwise the parsed deferred intent
        // replaces it completely, so the launch intent's action and data are ignored.
        return if (intentString.isNullOrEmpty()) {
            intent
        } else {
            Intent.parseUri(intentString, 0)
        }
    }

    /**
     * Bundles every collaborator the view model calls; the view model invokes each use case as a
     * function through dependencies.
     */
    class SplashDependencies @Inject constructor(
        val appStartStateMachine: AppStartStateMachine,
        val wasInterstitialShownUseCase: WasInterstitialShownUseCase,
        val initializeApplication: InitializeApplicationUseCase,
        val synchronizeBrandsAndStations: SynchronizeBrandsAndStationsUseCase,
        val getExpressionDetails: GetExpressionDetailsUseCase,
        val getTemplatePageFromSlug: GetTemplatePageFromSlugUseCase,
        val getBrandByStationId: GetBrandByStationIdUseCase,
        val shouldShowRgpd: ShouldShowRgpdUseCase,
        val toggleRgpd: ToggleRgpdUseCase,
        val getDeferredDeeplinkUri: GetDeferredDeeplinkUriUseCase,
        val shouldWaitForDeferredDeeplink: ShouldWaitForDeferredDeeplinkUseCase,
        val isOnboarded: IsOnboardedUseCase,
        val isStationIdValid: IsStationIdValidUseCase,
        val trackUserProperties: TrackUserPropertiesUseCase,
        val settingsSyncNotificationActivation: SettingsSyncNotificationActivationUseCase,
        val initNotificationsNewReleasesPreference: InitNotificationsNewReleasesPreferenceUseCase,
        val playerSearchParser: PlayerSearchParser,
    )
}
