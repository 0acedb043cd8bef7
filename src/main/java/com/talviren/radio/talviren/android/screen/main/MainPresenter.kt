/*
 * Presenter for the main screen that turns view calls into use-case runs or EventBus posts, and
 * turns EventBus events back into view calls. Between start and stop it holds the view and is
 * registered on the bus. Subscribers run on the main thread and reach the view through view?, so
 * an event that arrives with no view attached does nothing. Tab-click tracking, version and
 * consent checks, intent handling and base-host changes each run their own injected use case.
 * Deep-link, consent, rating, A/B test and in-app results arrive as events and become navigation
 * or display calls.
 */
package com.talviren.radio.talviren.android.screen.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.talviren.echoes.core.domain.abtest.event.ABTestExploreScreenIconResultEvent
import com.talviren.echoes.core.domain.abtest.usecase.ABTestExploreScreenIconUseCase
import com.talviren.echoes.core.domain.ad.event.OnScreenAdInterstitialReadyCallEvent
import com.talviren.echoes.core.domain.ad.event.OnScreenAdInterstitialUnreadyCallEvent
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationLibraryClickUseCase
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationPodcastsClickUseCase
import com.talviren.echoes.core.domain.analytic.usecase.TrackBottomNavigationRadioClickUseCase
import com.talviren.echoes.core.domain.deeplink.event.MainBottomNavigationFromDeepLinkEvent
import com.talviren.echoes.core.domain.deeplink.event.ShowDiffusionFromDeepLinkEvent
import com.talviren.echoes.core.domain.deeplink.event.StartActivityFromDeepLinkEvent
import com.talviren.echoes.core.domain.deeplink.manager.DeepLinkManager
import com.talviren.echoes.core.domain.deeplink.usecase.ManageIntentUseCase
import com.talviren.echoes.core.domain.rating.event.ShowRatingEvent
import com.talviren.echoes.core.domain.rgpd.event.ShowRgpdEvent
import com.talviren.echoes.core.domain.rgpd.usecase.CheckRgpdUseCase
import com.talviren.echoes.core.domain.settings.event.SettingsActivateBatchInAppsEvent
import com.talviren.echoes.core.domain.settings.usecase.UpdateBaseHostUseCase
import com.talviren.echoes.core.domain.station.usecase.SyncStationsFromNetworkUseCase
import com.talviren.echoes.core.domain.versionchecker.usecase.CheckVersionUseCase
import com.talviren.echoes.core.utils.Log
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BasePresenter
import com.talviren.radio.talviren.android.screen.diffusion.data.dto.DiffusionScreenDto

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The constructor takes no arguments; every collaborator comes in through field injection, so the
 * injector must fill the fields before any presenter method runs.
 */
class MainPresenter @Inject constructor() : BasePresenter<MainContract.View>(), MainContract.Presenter {

    companion object {
        /**
         * Tag for every Log.v call here, taken from the class's simple name.
         */
        private val LOG_TAG = MainPresenter::class.java.simpleName
    }

    /**
     * These lateinit fields stay uninitialised until injection, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var updateBaseHostUseCase: UpdateBaseHostUseCase
    @Inject
    lateinit var manageIntentUseCase: ManageIntentUseCase
    @Inject
    lateinit var syncStationsFromNetworkUseCase: SyncStationsFromNetworkUseCase
    @Inject
    lateinit var checkRgpdUseCase: CheckRgpdUseCase
    @Inject
    lateinit var checkVersionUseCase: CheckVersionUseCase
    @Inject
    lateinit var trackBottomNavigationRadioClickUseCase: TrackBottomNavigationRadioClickUseCase
    @Inject
    lateinit var trackBottomNavigationPodcastsClickUseCase: TrackBottomNavigationPodcastsClickUseCase
    @Inject
    lateinit var trackBottomNavigationLibraryClickUseCase: TrackBottomNavigationLibraryClickUseCase
    @Inject
    lateinit var aBTestExploreScreenIconUseCase: ABTestExploreScreenIconUseCase

    override fun start(view: MainContract.View) {
        Log.v(LOG_TAG, "start")
        this.view = view
        // Registration and the view assignment happen before the A/B test use case runs, so a
        // result posted as ABTestExploreScreenIconResultEvent can reach this subscriber and the
        // view; EventBus does not keep ordinary events for subscribers that register later.
        eventBus.register(this)

        aBTestExploreScreenIconUseCase.exec()
    }

    override fun stop() {
        Log.v(LOG_TAG, "stop")
        // Unregistering first stops new events from reaching handlers; nulling the view afterwards
        // turns any handler call still under way into a no-op.
        eventBus.unregister(this)
        this.view = null
    }

    /**
     * Records nothing for this screen; clicks are tracked per tab by the three
     * trackBottomNavigation methods.
     */
    override fun trackViewScreen() {}

    override fun onScreenAdInterstitialReady(activity: Activity) {
        // The event carries the Activity, so whichever subscriber handles it receives that
        // Activity reference.
        eventBus.post(OnScreenAdInterstitialReadyCallEvent(activity))
    }

    override fun onScreenAdInterstitialUnready() {
        eventBus.post(OnScreenAdInterstitialUnreadyCallEvent())
    }

    override fun trackBottomNavigationRadio() {
        trackBottomNavigationRadioClickUseCase.exec()
    }

    override fun trackBottomNavigationPodcasts() {
        trackBottomNavigationPodcastsClickUseCase.exec()
    }

    override fun trackBottomNavigationLibrary() {
        trackBottomNavigationLibraryClickUseCase.exec()
    }

    override fun checkVersion(savedInstanceState: Bundle?) {
        // Only checked on a fresh launch, not when the screen is recreated
        if (savedInstanceState != null) return
        checkVersionUseCase.exec(83, true)
    }

    override fun checkRgpd() {
        checkRgpdUseCase.exec()
    }

    override fun manageIntent(intent: Intent?) {
        Log.v(LOG_TAG, "manageIntent")

        manageIntentUseCase.exec(intent)
    }

    override fun onBaseHostChanged(baseHost: String) {
        // Runs only when a view exists and reports itself active; a null view makes the comparison
        // false and the change is ignored.
        if (view?.isActive() != true) return

        // The new host is stored before the station sync is started.
        updateBaseHostUseCase.exec(baseHost)
        syncStationsFromNetworkUseCase.exec()
    }

    /**
     * ThreadMode.MAIN delivers on the Android main thread, so every view call in these handlers
     * runs on the UI thread wherever the event was posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StartActivityFromDeepLinkEvent) {
        Log.v(LOG_TAG, "startActivityFromDeepLinkEvent")
        view?.startActivity(event.intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MainBottomNavigationFromDeepLinkEvent) {
        Log.v(LOG_TAG, "mainBottomNavigationFromDeepLinkEvent")

        // Any screen type other than these three falls to else and is ignored.
        when (event.screenType) {
            DeepLinkManager.MainBottomNavigationScreenType.EXPLORE -> view?.navigateToExplore()
            DeepLinkManager.MainBottomNavigationScreenType.RADIO -> view?.navigateToRadio()
            DeepLinkManager.MainBottomNavigationScreenType.LIBRARY -> view?.navigateToLibrary()
            else -> Unit
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowDiffusionFromDeepLinkEvent) {
        Log.v(LOG_TAG, "showDiffusionFromDeepLinkEvent")

        // Only the diffusion id from the event is passed on, wrapped in the screen DTO.
        view?.showDiffusionView(
                DiffusionScreenDto(
                        event.diffusionId
                )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowRgpdEvent) {
        Log.v(LOG_TAG, "onShowRgpdEvent")
        view?.showRgpd()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowRatingEvent) {
        Log.v(LOG_TAG, "onShowRatingEvent")
        view?.showRating()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ABTestExploreScreenIconResultEvent) {
        Log.v(LOG_TAG, "onABTestExploreScreenIconResultEvent")
        // isPodcasts true selects ic_podcast, and false selects ic_search.
        view?.changeExploreBottomNavigationIcon( if (event.isPodcasts) { R.drawable.ic_podcast } else { R.drawable.ic_search})
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SettingsActivateBatchInAppsEvent) {
        Log.v(LOG_TAG, "onSettingsActivateBatchInAppsEvent")
        view?.activateBatchInApps()
    }
}
