/*
 * Drives the station detail screen. It reads the station and initial labels from the launching
 * intent and binds placeholder content, then registers on the event bus so that sticky data-change
 * and player events update the view. Loading is controlled separately: startGettingData and
 * stopGettingData start and stop the data provider for the current station and display type. The
 * live button state follows player started, buffered and playback-state events. Clicks go to
 * analytics use cases, player use cases or view navigation. Events reach this presenter only after
 * start is called with a non-null intent, and stop unregisters it and drops the view.
 */
package com.talviren.radio.talviren.android.screen.station

import java.util.Locale
import android.content.Intent
import android.net.Uri

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.analytic.enums.ViewScreen
import com.talviren.echoes.core.domain.analytic.usecase.TrackStationSeeMoreShowsClickUseCase
import com.talviren.echoes.core.domain.analytic.usecase.TrackStationShowReadMoreClickUseCase
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase
import com.talviren.echoes.core.domain.brand.usecase.SelectBrandLocaleStationUseCase
import com.talviren.echoes.core.domain.library.usecase.UpdateFavouriteShowUseCase
import com.talviren.echoes.core.domain.player.event.OnPlayerLiveBufferedEvent
import com.talviren.echoes.core.domain.player.event.OnPlayerLiveStartedEvent
import com.talviren.echoes.core.domain.player.event.PlayerPlaybackStateChangedEvent
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchLiveUseCase
import com.talviren.echoes.core.domain.player.usecase.PlayerStopLiveUseCase
import com.talviren.echoes.core.utils.Log
import com.talviren.player.playback.Playback
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BasePresenter
import com.talviren.radio.talviren.android.screen.base.navigator.From
import com.talviren.radio.talviren.android.screen.base.navigator.Where
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto
import com.talviren.radio.talviren.android.screen.station.data.StationDataProvider
import com.talviren.radio.talviren.android.screen.station.data.dto.StationScreenDto
import com.talviren.radio.talviren.android.screen.station.data.dto.StationScreenProgramItemDto
import com.talviren.radio.talviren.android.screen.station.data.event.OnStationScreenDataChangeEvent

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StationPresenter @Inject constructor() : BasePresenter<StationContract.View>(), StationContract.Presenter {

    companion object {
        private val LOG_TAG = StationPresenter::class.java.simpleName
    }

    @Inject
    lateinit var dataProvider: StationDataProvider
    @Inject
    lateinit var playerLaunchLiveUseCase: PlayerLaunchLiveUseCase
    @Inject
    lateinit var playerStopLiveUseCase: PlayerStopLiveUseCase
    @Inject
    lateinit var selectBrandLocaleStationUseCase: SelectBrandLocaleStationUseCase
    @Inject
    lateinit var trackStationSeeMoreShowsClickUseCase: TrackStationSeeMoreShowsClickUseCase
    @Inject
    lateinit var trackStationShowReadMoreClickUseCase: TrackStationShowReadMoreClickUseCase
    @Inject
    lateinit var trackViewScreenUseCase: TrackViewScreenUseCase
    @Inject
    lateinit var updateFavouriteShowUseCase: UpdateFavouriteShowUseCase

    /**
     * Stays null until start receives an intent. Every later reader goes through a safe call or an
     * elvis return, so null disables loading, tracking and brand selection.
     */
    private var refStation: RefStation? = null

    override fun start(intent: Intent?, view: StationContract.View) {
        Log.v(LOG_TAG, "start: ")
        // The view is assigned before the intent check, so a null intent still leaves a bound view
        // but skips registration. No bus events are then delivered.
        start(view)
        if (intent == null) {
            return
        }

        // The extra holds an enum ordinal. A missing extra falls back to 0, the first constant,
        // and an ordinal outside the range throws.
        refStation = RefStation.values()[intent.getIntExtra("EXTRA_REF_STATION", 0)]
        view.bindStationStyle(refStation)
        // The button starts as READY. Sticky player events delivered after registration can move
        // it to PLAYING or BUFFERING.
        view.bindPlayerLiveState(refStation, StationContract.PlayerLiveState.READY)

        // Placeholder content is built only from intent extras and bound with 0 and false. Data
        // events later rebind with the server delta and true.
        view.bindData(
            StationScreenDto.Builder(context, refStation!!, view.getDisplayType())
                .setStationTitleLabel(intent.getStringExtra("EXTRA_STATION_TITLE_LABEL"))
                .setStationSubtitleLabel(intent.getStringExtra("EXTRA_STATION_SUBTITLE_LABEL"))
                .setDefaultImageId(intent.getStringExtra("EXTRA_IMAGE_ID"))
                .setDefaultImageUrl(intent.getStringExtra("EXTRA_IMAGE_URL"))
                .setDefaultProgramTitle(intent.getStringExtra("EXTRA_CONTENT_TITLE"))
                .build(),
            0,
            false
        )

        // Registration comes last, so sticky events find refStation and the placeholder binding
        // already in place and replace them.
        eventBus.register(this)
    }

    override fun start(view: StationContract.View) {
        this.view = view
    }

    override fun stop() {
        eventBus.unregister(this)
        view = null
    }

    override fun startGettingData() {
        // Skipped when no view is bound. It may pass a null station if no intent was given.
        view?.let { dataProvider.start(refStation, it.getDisplayType()) }
    }

    override fun stopGettingData() {
        dataProvider.stop()
    }

    override fun trackViewScreen() {
        refStation?.let {
            // Sets page on the shared ViewScreen constant before tracking. A station named ABC
            // gives the page "abc".
            trackViewScreenUseCase.exec(ViewScreen.STATION_DETAILS.also { vs -> vs.page = it.name.lowercase(Locale.getDefault()) })
        }
    }

    override fun onProgramSeeMoreClick() {
        trackStationSeeMoreShowsClickUseCase.exec()
        view?.expandPrograms()
    }

    override fun onProgramSeeLessClick() {
        view?.collapsePrograms()
    }

    override fun onTrackSeeMoreClick(url: String) {
        view?.let {
            // Falls back to the in-app web view only when the view reports that custom tabs did
            // not open.
            if (view?.openCustomTabs(url) == false) {
                view?.navigateToWebView(Uri.parse(url), From.Station(Where.StationSeeMoreButton()))
            }
        }
    }

    override fun onPlayerLiveClick(refStation: RefStation, state: StationContract.PlayerLiveState) {
        // PLAYING and BUFFERING both stop playback and READY launches the station passed in, not
        // the field. Any other state is ignored.
        when (state) {
            StationContract.PlayerLiveState.PLAYING,
            StationContract.PlayerLiveState.BUFFERING -> playerStopLiveUseCase.exec()
            StationContract.PlayerLiveState.READY -> playerLaunchLiveUseCase.exec(refStation)
            else -> return
        }
    }

    override fun onProgramItemLinkClick(programItemDto: StationScreenProgramItemDto) {
        trackStationShowReadMoreClickUseCase.exec()
        view?.let {
            if (view?.openCustomTabs(programItemDto.linkUrl) == false) {
                view?.navigateToWebView(Uri.parse(programItemDto.linkUrl), From.Station(Where.StationProgramLinkItem()))
            }
        }
    }

    override fun onTopShowItemClick(navigationShowDto: NavigationShowDto) {
        view?.showShowScreen(navigationShowDto)
    }

    override fun onSelectBrandLocaleClick() {
        // Nothing opens when no station is known.
        val station = refStation ?: return
        view?.showBrandLocaleSelectScreen(station.brand)
    }

    override fun onBrandLocaleStationSelected(brand: RefBrand, station: RefStation) {
        // The selection is always recorded, even when the screen below does not switch.
        selectBrandLocaleStationUseCase.exec(brand, station)

        // Switches only to a different station of the current brand. With a null refStation, the
        // brand comparison is null != brand, so it returns.
        if (refStation == station || refStation?.brand != brand) {
            return
        }

        refStation = station
        view?.bindStationStyle(refStation)
        view?.bindPlayerLiveState(refStation, StationContract.PlayerLiveState.READY)

        // The provider is stopped before it is restarted, so it reloads for the new station with
        // the current display type.
        dataProvider.stop()
        view?.let { dataProvider.start(refStation, it.getDisplayType()) }
    }

    override fun onFavouriteStationTopShowItemClick(
        showId: String,
        showTitle: String,
        showCategory: String?,
        showArtId: String?,
        refStation: RefStation?,
        isFavourite: Boolean
    ) {
        // The refStation parameter shadows the field, so the station passed by the caller is the
        // one stored.
        updateFavouriteShowUseCase.exec(showId, showTitle, showCategory, showArtId, refStation, isFavourite)

        // Chooses the add or remove message, formatted with the show title.
        view.showFavouriteMessage(context.getString(if (isFavourite) R.string.search_favourite_add_success_message else R.string.search_favourite_remove_success_message, showTitle))
    }

    /**
     * Sticky and on the main thread. It is ignored while the view is inactive, and on error the
     * loader and current content stay as they are.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnStationScreenDataChangeEvent) {
        view?.let {
            if (!it.isActive()) {
                return
            }

            if (event.hasError) {
                return
            }

            it.hideLoader()
            it.showContentLayout()
            it.bindData(event.dto, event.serverDeltaMillis, true)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnPlayerLiveStartedEvent) {
        view?.let {
            if (!it.isActive()) {
                return
            }

            // A start on another station resets this screen's button to READY, because only one
            // live stream plays at a time here.
            if (event.refStation == refStation) {
                view?.bindPlayerLiveState(refStation, StationContract.PlayerLiveState.PLAYING)
            } else {
                view?.bindPlayerLiveState(refStation, StationContract.PlayerLiveState.READY)
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnPlayerLiveBufferedEvent) {
        view?.let {
            if (!it.isActive()) {
                return
            }

            // Same matching as the started event, but the matching station shows BUFFERING.
            if (event.refStation == refStation) {
                view?.bindPlayerLiveState(refStation, StationContract.PlayerLiveState.BUFFERING)
            } else {
                view?.bindPlayerLiveState(refStation, StationContract.PlayerLiveState.READY)
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: PlayerPlaybackStateChangedEvent) {
        view?.let {
            if (!it.isActive()) {
                return
            }

            val playbackState = event.playbackState
            // Any playback state other than 3 or 6 resets the button to READY, whatever the media
            // type.
            if (playbackState != 3 && playbackState != 6) {
                view?.bindPlayerLiveState(refStation, StationContract.PlayerLiveState.READY)
            } else {
                // Within states 3 and 6, non-live media also resets the button to READY; live
                // media leaves the current state untouched.
                if (!Playback.CheckType.isLive(event.mediaType)) {
                    view?.bindPlayerLiveState(refStation, StationContract.PlayerLiveState.READY)
                }
            }
        }
    }

}
