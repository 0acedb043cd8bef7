/*
 * Backs the locale selection screen for one brand, identified by params.brandId. The station list
 * comes from a use case flow exposed as LiveData. A screen-view analytic is sent on creation when
 * the brand can be found. Picking a station makes three launch calls: one saves the choice, one
 * starts live playback of that station, and one fires finishEvent so the activity closes.
 */
package com.talviren.radio.talviren.android.screen.locale

import com.talviren.domain.analytic.usecase.TrackLocaleSelectScreenUseCase
import com.talviren.domain.brand.usecase.GetBrandLocaleStationsToSelectUseCase
import com.talviren.domain.brand.usecase.SelectBrandLocaleStationUseCase
import com.talviren.domain.player.usecase.live.PlayerLaunchLiveUseCase
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEmptyEvent
import javax.inject.Inject
import kotlinx.coroutines.withContext
import usecase.GetBrandByIdUseCase

class LocaleSelectViewModel @Inject constructor(provider: BaseViewModel.ViewModelDependencies) :
    BaseViewModel<LocaleSelectViewModel.Params, LocaleSelectViewModel.Dependencies>(
        provider
    ) {

    /**
     * Every list the use case emits is re-emitted into the LiveData, so observers such as the
     * activity's adapter see each update.
     */
    internal val localeStationsLiveData = asLiveData { dependencies.getLocaleStations(params.brandId).collect { emit(it) } }
    internal val finishEvent = MutableLiveEmptyEvent()

    init {
        trackScreen()
    }

    fun trackScreen() {
        launchOnDefault {
            // If no brand matches the id, nothing is tracked.
            dependencies.getBrandById(params.brandId)?.let { brandUi ->
                dependencies.trackLocaleSelectScreen(
                    TrackLocaleSelectScreenUseCase.LocaleSelectAnalytic.ScreenView(brandUi.trackingName)
                )
            }
        }
    }

    fun selectLocalStation(stationId: String) {
        launch {
            dependencies.selectBrandLocaleStation(stationId)
        }
    }

    fun playLocalStation(stationId: String) {
        launch {
            dependencies.playerLaunchLive(stationId)
        }
    }

    private fun finishActivity() {
        launch {
            // The finish event is fired on the main dispatcher
            withContext(coroutineDispatcherProvider.main) {
                finishEvent.fire()
            }
        }
    }

    /**
     * Each call only starts work through launch and returns, so finishActivity runs without
     * waiting for the selection or playback work to be known as done.
     */
    fun onStationSelected(stationId: String) {
        selectLocalStation(stationId)
        playLocalStation(stationId)
        finishActivity()
    }

    class Params(val brandId: String)

    class Dependencies @Inject constructor(
        val getLocaleStations: GetBrandLocaleStationsToSelectUseCase,
        val trackLocaleSelectScreen: TrackLocaleSelectScreenUseCase,
        val getBrandById: GetBrandByIdUseCase,
        val selectBrandLocaleStation: SelectBrandLocaleStationUseCase,
        val playerLaunchLive: PlayerLaunchLiveUseCase
    )
}
