/*
 * Turns a stream of home brand content into a list of radio screen items exposed as LiveData, and
 * turns user actions into analytics calls, player commands and one-shot navigation events. Each
 * emission from the content use case goes through buildScreenItems, which produces locale prompts,
 * cards and horizontal diffusion lists in the same order as the brands arrive. Click handlers
 * start tracking in a separate launch and post navigation right away, so navigation never waits
 * for tracking. onResume and retry start the brand home display and onPause stops it, so the
 * screen lifecycle is expected to call them in pairs.
 */
package com.talviren.radio.talviren.android.screen.radio

import androidx.lifecycle.LiveData

import com.talviren.echoes.core.domain.brand.usecase.StartBrandHomeDisplayUseCase
import com.talviren.echoes.core.domain.brand.usecase.StopBrandHomeDisplayUseCase

import com.talviren.domain.analytic.usecase.TrackRadioCardClickUseCase
import com.talviren.domain.analytic.usecase.TrackRadioScreenUseCase
import com.talviren.domain.analytic.usecase.TrackViewScreenUseCase
import com.talviren.domain.brand.model.BrandId
import com.talviren.domain.infodata.enums.DataType
import com.talviren.domain.player.usecase.live.PlayerLaunchLiveUseCase
import com.talviren.domain.player.usecase.live.PlayerStopLiveUseCase
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToActivity
import com.talviren.radio.talviren.android.screen.radio.model.RadioScreenItemDto
import com.talviren.radio.talviren.android.screen.schedule.grid.navigation.NavigationScheduleGrid

import lc.HomeBrandDto

import javax.inject.Inject

import kotlinx.coroutines.flow.collect

import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEvent as SingleLiveEvent

import radiocontent.GetRadioContentUseCase

import radiocontent.RadioNavigationEvent as RadioUiEvent
import radiocontent.RadioContentState.Content as RadioUiModel

class RadioViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies
) : BaseViewModel<Any, RadioViewModel.Dependencies>(provider) {

    /**
     * Every content emission rebuilds the whole screen model from scratch rather than patching the
     * previous one, so item order and presence always reflect the latest brand list.
     */
    val radioContentLiveData: LiveData<RadioUiModel> = asLiveData {
        dependencies.getRadioContent.execute().collect { content ->
            emit(RadioUiModel(buildScreenItems(content.homeBrands)))
        }
    }

    val navigationEvents = SingleLiveEvent<RadioUiEvent>()

    /**
     * Output keeps input order, and for each brand its card comes before its horizontal list.
     * Example: a brand with live data and two diffusions yields a card followed by a list; an
     * empty input yields an empty list.
     */
    private fun buildScreenItems(homeBrandDtos: List<HomeBrandDto>): MutableList<RadioScreenItemDto> {
        val radioScreenItems = mutableListOf<RadioScreenItemDto>()
        homeBrandDtos.forEach {
            val brandDtoDomain = it.live
            // France Bleu without a live entry needs a locale to be selected first
            if ((brandDtoDomain == null) && it.brandDto.id == BrandId.BLEU.id) {
                radioScreenItems += RadioScreenItemDto.SelectLocaleBleu(brandDto = it.brandDto)
            } else {
                val programDiffusion = it.diffusions
                val hasDiffusions = !programDiffusion.isNullOrEmpty()
                // A null live entry gives a null showTitle, and isNullOrEmpty is true for null, so
                // isLive is false. It is true only when live data exists and carries a non-empty
                // show title.
                val isLive = !brandDtoDomain?.showTitle.isNullOrEmpty()
                val cardViewItem = RadioScreenItemDto.Card.CardFactory.create(
                    context,
                    it,
                    brandDtoDomain,
                    isLive,
                    hasDiffusions,
                    imageUrlProvider
                )
                // The card factory may return null; the brand then contributes no card but can
                // still contribute its horizontal list below.
                cardViewItem?.run { radioScreenItems += this }
                // This repeats the hasDiffusions check so the smart cast lets programDiffusion be
                // passed to the list factory as a non-null list.
                if (!programDiffusion.isNullOrEmpty()) {
                    radioScreenItems += RadioScreenItemDto.HorizontalList.HorizontalListFactory.create(
                        context, it, brandDtoDomain, programDiffusion
                    )
                }
            }
        }
        return radioScreenItems
    }

    /**
     * These getters return the same LiveData and event instances as the properties above, not
     * copies.
     */
    val radioContentLiveDataValue: LiveData<RadioUiModel>
        get() = radioContentLiveData

    val navigationEventsValue: SingleLiveEvent<RadioUiEvent>
        get() = navigationEvents

    fun openLocaleSelect(brandId: String) {
        navigationEvents.post(
            RadioUiEvent.Navigate(
                To.ToActivity.LocaleSelectScreen(NavigationToActivity.NavigationLocaleSelect(brandId))
            )
        )
    }

    fun onPause() {
        launch { dependencies.stopBrandHomeDisplay.exec() }
    }

    /**
     * The analytics coroutine and the navigation post are independent, so navigation happens even
     * if tracking is slow or fails. A null type takes the else branch and opens the live diffusion
     * sheet.
     */
    fun onRadioCardClicked(type: DataType?, stationId: String, title: String?, subTitle: String?, listPicturesUrl: String?, color: String?, webRadioId: String?) {
        launchOnDefault {
            dependencies.trackRadioCardClick.execute(stationId)
            dependencies.trackRadioScreen.exec(
                TrackRadioScreenUseCase.RadioAnalytic.DirectClick.Cell(stationId, listPicturesUrl, color, webRadioId)
            )
        }
        if (type == DataType.TRACK || type == DataType.WEBRADIO) {
            navigationEvents.post(
                RadioUiEvent.Navigate(
                    To.ToBottomSheet.TracksView(
                        NavigationBottomSheet.NavigationTrack(stationId, subTitle)
                    )
                )
            )
        } else {
            navigationEvents.post(
                RadioUiEvent.Navigate(
                    To.ToBottomSheet.DiffusionScreen(
                        NavigationBottomSheet.NavigationDiffusion.Live(stationId, title)
                    )
                )
            )
        }
    }

    fun onResume() {
        launchOnDefault {
            dependencies.trackRadioScreen.exec(TrackRadioScreenUseCase.RadioAnalytic.HomeDirectsView)
        }
        launch {
            dependencies.startBrandHomeDisplay.exec()
        }
    }

    fun openScheduleGrid(stationId: String) {
        navigationEvents.post(RadioUiEvent.Navigate(To.ToFragment.ScheduleGridScreen(NavigationScheduleGrid(stationId))))
    }

    /**
     * This tracks the same cell click as onRadioCardClicked, with the picture, color and webradio
     * fields set to null, and it always opens the tracks sheet.
     */
    fun onWebradioCardClicked(stationId: String, subTitle: String?) {
        launchOnDefault {
            dependencies.trackRadioCardClick.execute(stationId)
            dependencies.trackRadioScreen.exec(
                TrackRadioScreenUseCase.RadioAnalytic.DirectClick.Cell(stationId, null, null, null)
            )
        }
        navigationEvents.post(RadioUiEvent.Navigate(To.ToBottomSheet.TracksView(NavigationBottomSheet.NavigationTrack(stationId, subTitle))))
    }

    /**
     * Starting playback and tracking the play click run in separate coroutines, so neither waits
     * on the other and their completion order is not fixed.
     */
    fun playerLaunchLive(stationId: String, series: String?, stationTitle: String?, stationSubTitle: String?) {
        launch {
            dependencies.playerLaunchLive(stationId)
        }
        launchOnDefault {
            dependencies.trackRadioScreen.exec(
                TrackRadioScreenUseCase.RadioAnalytic.DirectClick.Play(
                    stationId,
                    series,
                    stationTitle,
                    stationSubTitle
                )
            )
        }
    }

    /**
     * Unlike the other player call, this one is made directly on the caller's thread rather than
     * inside a launched coroutine.
     */
    fun stopLive() {
        dependencies.playerStopLive()
    }

    /**
     * This repeats the display start from onResume without sending the screen-view analytics
     * event.
     */
    fun retry() {
        launch { dependencies.startBrandHomeDisplay.exec() }
    }

    /**
     * Injected as one bundle so the base class can hand these use cases to the view model through
     * its dependencies property.
     */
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
