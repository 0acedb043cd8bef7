package com.talviren.radio.talviren.android.screen.radio

import androidx.lifecycle.LiveData

import branddisplay.StartBrandHomeDisplayUseCase
import branddisplay.StopBrandHomeDisplayUseCase

import com.talviren.domain.analytic.usecase.TrackRadioCardClickUseCase
import com.talviren.domain.analytic.usecase.TrackRadioScreenUseCase
import com.talviren.domain.analytic.usecase.TrackViewScreenUseCase
import com.talviren.domain.brand.model.BrandId
import com.talviren.domain.infodata.enums.DataType
import com.talviren.domain.player.usecase.live.PlayerLaunchLiveUseCase
import com.talviren.domain.player.usecase.live.PlayerStopLiveUseCase
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.base.navigator.dto.NavigationBottomSheetDto
import com.talviren.radio.talviren.android.screen.base.navigator.dto.NavigationToActivityDto
import com.talviren.radio.talviren.android.screen.radio.model.RadioScreenItemDto
import com.talviren.radio.talviren.android.screen.schedule.grid.navigation.NavigationScheduleGridDto

import homebrand.HomeBrandDto

import javax.inject.Inject

import kotlinx.coroutines.flow.collect

import livedata.SingleLiveEvent

import radiocontent.GetRadioContentUseCase

import radioscreen.RadioUiEvent
import radioscreen.RadioUiModel

class RadioViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies
) : BaseViewModel<Any, RadioViewModel.Dependencies>(provider) {

    private val radioContentLiveData: LiveData<RadioUiModel> = buildLiveData {
        // Each emitted content rebuilds the whole item list instead of updating it.
        dependencies.getRadioContent.execute().collect { content ->
            emit(RadioUiModel(buildScreenItems(content.homeBrands)))
        }
    }

    private val navigationEvents = SingleLiveEvent<RadioUiEvent>()

    /**
     * Items follow the order of homeBrandDtos. For each brand the card comes before its list.
     */
    private fun buildScreenItems(homeBrandDtos: List<HomeBrandDto>): MutableList<RadioScreenItemDto> {
        val radioScreenItems = mutableListOf<RadioScreenItemDto>()
        homeBrandDtos.forEach {
            val brandDtoDomain = it.live
            // France Bleu without a live entry needs a locale to be selected first
            if ((brandDtoDomain == null) && it.brand.id == BrandId.BLEU.value) {
                // In this case the brand's diffusions are not shown, even if there are some.
                radioScreenItems += RadioScreenItemDto.SelectLocaleBleu(brand = it.brand)
            } else {
                val programDiffusion = it.diffusions
                val hasDiffusions = !programDiffusion.isNullOrEmpty()
                // This is false when there is no live entry, no show, or an empty title.
                val isLive = !brandDtoDomain?.show?.title.isNullOrEmpty()
                val cardViewItem = RadioScreenItemDto.Card.Factory.create(
                    resourceProvider,
                    it,
                    brandDtoDomain,
                    isLive,
                    hasDiffusions,
                    screenConfig
                )
                // The card factory may return null. The brand then gets no card, but its
                // horizontal list can still be added.
                cardViewItem?.run { radioScreenItems += this }
                // This is the same check as hasDiffusions, so a list is only added when there is
                // at least one diffusion.
                if (!programDiffusion.isNullOrEmpty()) {
                    radioScreenItems += RadioScreenItemDto.HorizontalList.Factory.create(
                        resourceProvider, it, brandDtoDomain, programDiffusion
                    )
                }
            }
        }
        return radioScreenItems
    }

    val radioContentLiveDataValue: LiveData<RadioUiModel>
        get() = radioContentLiveData

    val navigationEventsValue: SingleLiveEvent<RadioUiEvent>
        get() = navigationEvents

    fun openLocaleSelect(brandId: String) {
        navigationEvents.post(
            RadioUiEvent.Navigate(
                To.ToActivity.LocaleSelectScreen(NavigationToActivityDto.NavigationLocaleSelectDto(brandId))
            )
        )
    }

    fun onPause() {
        launch { dependencies.stopBrandHomeDisplay.execute() }
    }

    fun onRadioCardClicked(type: DataType?, stationId: String, title: String?, subTitle: String?, listPicturesUrl: String?, color: String?, webRadioId: String?) {
        // Tracking runs in the background and is not awaited, so navigation is posted at once even
        // if tracking is slow or fails.
        launchOnDefault {
            dependencies.trackRadioCardClick.execute(stationId)
            dependencies.trackRadioScreen.track(
                TrackRadioScreenUseCase.Event.Card.CardClick(stationId, listPicturesUrl, color, webRadioId)
            )
        }
        // Only TRACK and WEBRADIO open the tracks sheet. Any other type, including null, opens the
        // live diffusion sheet for the station.
        if (type == DataType.TRACK || type == DataType.WEBRADIO) {
            navigationEvents.post(
                RadioUiEvent.Navigate(
                    To.ToBottomSheet.TracksView(
                        NavigationBottomSheetDto.NavigationTrackDto(stationId, subTitle)
                    )
                )
            )
        } else {
            navigationEvents.post(
                RadioUiEvent.Navigate(
                    To.ToBottomSheet.DiffusionScreen(
                        NavigationBottomSheetDto.NavigationDiffusionDto.Live(stationId, title)
                    )
                )
            )
        }
    }

    fun onResume() {
        launchOnDefault {
            dependencies.trackRadioScreen.track(TrackRadioScreenUseCase.Event.HomeDirectsView)
        }
        launch {
            dependencies.startBrandHomeDisplay.execute()
        }
    }

    fun openScheduleGrid(stationId: String) {
        navigationEvents.post(RadioUiEvent.Navigate(To.ToFragment.ScheduleGridScreen(NavigationScheduleGridDto(stationId))))
    }

    fun onWebradioCardClicked(stationId: String, subTitle: String?) {
        launchOnDefault {
            dependencies.trackRadioCardClick.execute(stationId)
            // A web radio card passes no picture, colour or web radio id to tracking.
            dependencies.trackRadioScreen.track(
                TrackRadioScreenUseCase.Event.Card.CardClick(stationId, null, null, null)
            )
        }
        navigationEvents.post(RadioUiEvent.Navigate(To.ToBottomSheet.TracksView(NavigationBottomSheetDto.NavigationTrackDto(stationId, subTitle))))
    }

    fun playerLaunchLive(stationId: String, series: String?, stationTitle: String?, stationSubTitle: String?) {
        // Starting playback and tracking the click are separate coroutines. The play call does not
        // wait for tracking.
        launch {
            dependencies.playerLaunchLive(stationId)
        }
        launchOnDefault {
            dependencies.trackRadioScreen.track(
                TrackRadioScreenUseCase.Event.Card.PlayClick(
                    stationId,
                    series,
                    stationTitle,
                    stationSubTitle
                )
            )
        }
    }

    /**
     * This runs directly on the caller's thread, not inside a launched coroutine.
     */
    fun stopLive() {
        dependencies.playerStopLive()
    }

    /**
     * Retrying restarts the brand home display as onResume does, but without tracking the screen
     * view.
     */
    fun retry() {
        launch { dependencies.startBrandHomeDisplay.execute() }
    }

    class Dependencies @Inject constructor(
        val getRadioContent: GetRadioContentUseCase,
        val playerLaunchLive: PlayerLaunchLiveUseCase,
        val playerStopLive: PlayerStopLiveUseCase,
        val trackRadioScreen: TrackRadioScreenUseCase,
        val trackRadioCardClick: TrackRadioCardClickUseCase,
        private val trackViewScreen: TrackViewScreenUseCase,
        val startBrandHomeDisplay: StartBrandHomeDisplayUseCase,
        val stopBrandHomeDisplay: StopBrandHomeDisplayUseCase
    )
}
