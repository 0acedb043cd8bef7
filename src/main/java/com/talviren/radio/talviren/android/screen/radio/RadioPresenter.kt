/*
 * Drives the radio home screen by passing user actions to use cases and reacting to event bus
 * events. The view is attached and the presenter registered in start, and both are released in
 * stop. Player playback state and metadata arrive as sticky events and are cached, so a play/stop
 * tap can decide between launching and stopping. Brand data is requested through
 * startBrandListDisplay or retryBrandListDisplay and comes back later as an
 * OnBrandHomeDataChangeEvent, which fills the view with brand items or an error screen.
 */
package com.talviren.radio.talviren.android.screen.radio

import android.content.Context
import com.talviren.android.cruiserapi.ws.utils.DiffusionUtils
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.analytic.enums.ViewScreen
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomeCardClickUseCase
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomePreviewShowingUseCase
import com.talviren.echoes.core.domain.analytic.usecase.TrackHomePreviewShownUseCase
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase
import com.talviren.echoes.core.domain.brand.event.OnBrandHomeDataChangeEvent
import com.talviren.echoes.core.domain.brand.usecase.SelectBrandLocaleStationUseCase
import com.talviren.echoes.core.domain.brand.usecase.StartBrandHomeDisplayUseCase
import com.talviren.echoes.core.domain.brand.usecase.StopBrandHomeDisplayUseCase
import com.talviren.echoes.core.domain.deeplink.event.StartActivityFromDeepLinkEvent
import com.talviren.echoes.core.domain.player.event.OnPlayerMetadataChangedEvent
import com.talviren.echoes.core.domain.player.event.PlayerPlaybackStateChangedEvent
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchLiveUseCase
import com.talviren.echoes.core.domain.player.usecase.PlayerStopLiveUseCase
import com.talviren.echoes.core.utils.Log
import com.talviren.radio.talviren.android.screen.base.BaseFragmentPresenter
import com.talviren.radio.talviren.android.screen.home.items.HomeListItemsProvider
import com.talviren.radio.talviren.android.screen.home.items.model.HomeListItem
import com.talviren.radio.talviren.android.screen.radio.navigation.NavigationStationDto
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RadioPresenter @Inject constructor() : BaseFragmentPresenter<RadioContract.View>(),
    RadioContract.Presenter {

    /**
     * Set to true once a non-empty brand list has been handed to the view.
     */
    private var brandListLoaded: Boolean = false

    /**
     * Raw state from the latest PlayerPlaybackStateChangedEvent, read through
     * DiffusionUtils.isDiffusionPlaying. It stays 0 until the first event arrives.
     */
    private var currentPlayerPlaybackState = 0

    enum class HomeClickType {
        CLICK_LIVE, CLICK_BRAND, CLICK_STATION
    }

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var selectBrandLocaleStationUseCase: SelectBrandLocaleStationUseCase

    @Inject
    lateinit var startBrandHomeDisplayUseCase: StartBrandHomeDisplayUseCase

    @Inject
    lateinit var stopBrandHomeDisplayUseCase: StopBrandHomeDisplayUseCase

    @Inject
    lateinit var trackHomeCardClickUseCase: TrackHomeCardClickUseCase

    @Inject
    lateinit var trackHomePreviewShowingUseCase: TrackHomePreviewShowingUseCase

    @Inject
    lateinit var trackHomePreviewShownUseCase: TrackHomePreviewShownUseCase

    @Inject
    lateinit var trackViewScreenUseCase: TrackViewScreenUseCase

    @Inject
    lateinit var playerLaunchLiveUseCase: PlayerLaunchLiveUseCase

    @Inject
    lateinit var playerStopLiveUseCase: PlayerStopLiveUseCase

    @Inject
    lateinit var homeListItemsProvider: HomeListItemsProvider

    /**
     * Live station from the latest player metadata. Null when no live station is reported.
     */
    private var currentPlayingRefStation: RefStation? = null

    /**
     * A non-null id marks on-demand content. onStationCardPlayStopClicked then treats the player
     * as not playing live.
     */
    private var currentPlayingDiffusionId: String? = null

    /**
     * Copied from the last successful brand event. It keeps its previous value when the event
     * reports an error.
     */
    var serverDeltaMillis: Long = 0
        private set

    override fun start(view: RadioContract.View) {
        Log.v(LOG_TAG, "start")
        this.view = view
        // Registration replays the sticky player and brand events at once, so cached state and the
        // brand list are restored on every start.
        eventBus.register(this)
    }

    override fun stop() {
        Log.v(LOG_TAG, "stop")
        // Unregistering first means no handler runs after the view is cleared.
        eventBus.unregister(this)
        this.view = null
    }

    override fun trackViewScreen() {
        trackViewScreenUseCase.exec(ViewScreen.RADIO)
    }

    override fun trackHomePreviewShowing(refStation: RefStation) {
        trackHomePreviewShowingUseCase.exec(refStation)
    }

    override fun trackHomePreviewShown(refStation: RefStation) {
        trackHomePreviewShownUseCase.exec(refStation)
    }

    /**
     * The indicator is shown only when the list is empty, so a refresh does not cover content
     * already on screen. The result comes back through the OnBrandHomeDataChangeEvent handler.
     */
    override fun startBrandListDisplay(isRecyclerViewFilled: Boolean) {
        if (!isRecyclerViewFilled) {
            view?.showLoadingIndicator()
        }
        startBrandHomeDisplayUseCase.exec()
    }

    override fun stopBrandListDisplay() {
        stopBrandHomeDisplayUseCase.exec()
    }

    /**
     * The indicator is always shown here because after an error the list shows an error instead of
     * brands.
     */
    override fun retryBrandListDisplay() {
        view?.showLoadingIndicator()
        startBrandHomeDisplayUseCase.exec()
    }

    override fun playerLaunchLive(refStation: RefStation) {
        playerLaunchLiveUseCase.exec(refStation)
    }

    override fun playerStopLive() {
        playerStopLiveUseCase.exec()
    }

    override fun onBrandCardClicked(navigationDto: NavigationStationDto) {
        // Only these seven brands open a station screen. Other brands open nothing, but every
        // click is still tracked below.
        when (navigationDto.refStation.brand) {
            RefBrand.BLEU,
            RefBrand.INTER,
            RefBrand.INFO,
            RefBrand.CULTURE,
            RefBrand.MUSIQUE,
            RefBrand.MOUV,
            RefBrand.FIP -> {
                view?.showStationScreen(navigationDto)
            }
            else -> {
            }
        }
        trackHomeCardClickUseCase.exec(navigationDto.refStation.brand.name)
    }

    override fun onBrandSelectLocaleClicked(refBrand: RefBrand) {
        view?.showBrandLocaleSelectScreen(refBrand)
    }

    override fun onStationCardClicked(navigationDto: NavigationStationDto) {
        // Station cards navigate for just these three brands. The click is tracked for any brand.
        when (navigationDto.refStation.brand) {
            RefBrand.FIP,
            RefBrand.MUSIQUE,
            RefBrand.MOUV -> {
                view?.showStationScreen(navigationDto)
            }
            else -> {
            }
        }
        trackHomeCardClickUseCase.exec(navigationDto.refStation.brand.name)
    }

    override fun onStationCardPlayStopClicked(refStation: RefStation) {
        // The tap stops playback only when this same station is playing live with no on-demand id.
        // Any other case launches the station. For example, a tap on station B while A plays
        // starts B.
        if (refStation == currentPlayingRefStation
            && currentPlayingDiffusionId == null
            && DiffusionUtils.isDiffusionPlaying(currentPlayerPlaybackState)
        ) {
            playerStopLive()
        } else {
            playerLaunchLive(refStation)
        }
    }

    override fun onBrandLocaleStationSelected(brand: RefBrand?, station: RefStation?) {
        // Nothing happens unless both brand and station are non-null.
        brand?.let {
            station?.let {
                selectBrandLocaleStationUseCase.exec(brand, station)
            }
        }
    }

    /**
     * Sticky, so the last known state is received as soon as the presenter registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: PlayerPlaybackStateChangedEvent) {
        currentPlayerPlaybackState = event.playbackState
    }

    /**
     * Both fields are overwritten together, so an on-demand item clears the live station if its
     * metadata carries none.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnPlayerMetadataChangedEvent) {
        currentPlayingRefStation = event.metadata.liveRefStation
        currentPlayingDiffusionId = event.metadata.aodDiffusionId
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnBrandHomeDataChangeEvent) {
        Log.v(LOG_TAG, "onBrandHomeDataChangeEvent")

        // Ignore the callback if the view is not attached anymore
        if (view == null || !view!!.isActive()) {
            return
        }
        view?.hideLoadingIndicator()
        // On error the display use case is stopped, and a network error is told apart from any
        // other or missing exception.
        if (event.hasError) {
            stopBrandHomeDisplayUseCase.exec()

            if (event.domainException != null && event.domainException.isNetworkError()) {
                view?.showLoadingBrandsNetworkError()
            } else {
                view?.showLoadingBrandsUnknownError()
            }
            return
        }

        // The delta is stored before the brand check, so it is updated even when the brand list is
        // empty.
        this.serverDeltaMillis = event.serverDeltaMillis
        // A null or empty brand list is handled like an unknown error and also stops the display
        // use case.
        if (event.brands?.isNotEmpty() == true) {
            // The !! throws if the provider returns null for a non-empty brand list.
            val homeListItems: List<HomeListItem> = homeListItemsProvider.getItems(event.brands)!!
            view?.showBrands(homeListItems)
            brandListLoaded = true
        } else {
            stopBrandHomeDisplayUseCase.exec()
            view?.showLoadingBrandsUnknownError()
        }
    }

    /**
     * Not sticky, so a deep link is handled only while the presenter is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StartActivityFromDeepLinkEvent) {
        Log.v(LOG_TAG, "startActivityFromDeepLinkEvent")
        view?.startActivity(event.intent)
    }

    companion object {
        private val LOG_TAG = RadioPresenter::class.java.simpleName
    }
}
