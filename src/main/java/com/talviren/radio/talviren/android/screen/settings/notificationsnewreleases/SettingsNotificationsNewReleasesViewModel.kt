/*
 * Builds the list of notification items for the screen from a flow of shows and turns switch taps
 * into preference updates. The list starts as a single loader item, and each later emission from
 * the flow is mapped into UI items. The two toggles only start an update through the preference
 * use case and never write resultLiveData. The list changes only when the shows flow emits again.
 */
package com.talviren.radio.talviren.android.screen.settings.notificationsnewreleases

import androidx.lifecycle.LiveData
import com.talviren.domain.analytic.usecase.TrackSettingsNotificationsUseCase
import com.talviren.domain.settings.usecase.GetNotificationsNewReleasesShowsUseCase
import com.talviren.domain.settings.usecase.UpdateNotificationsNewReleasesPreferenceUseCase
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.settings.notificationsnewreleases.model.NewReleaseItemUiModel
import javax.inject.Inject
import kotlinx.coroutines.flow.onStart

class SettingsNotificationsNewReleasesViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies,
) : BaseViewModel<Any, SettingsNotificationsNewReleasesViewModel.Dependencies>(provider) {

    class Dependencies @Inject constructor(
        val getNotificationsNewReleasesShows: GetNotificationsNewReleasesShowsUseCase,
        val updateNotificationsNewReleasesPreference: UpdateNotificationsNewReleasesPreferenceUseCase,
        val trackSettingsNotifications: TrackSettingsNotificationsUseCase,
        val newReleaseItemUiMapper: NewReleaseItemUiModel.NewReleaseItemMapper
    )

    val resultLiveData: LiveData<List<NewReleaseItemUiModel>> = asLiveData {
        dependencies.getNotificationsNewReleasesShows()
            // The loader item goes to the live data before the shows flow emits anything
            .onStart { this@asLiveData.emit(listOf(NewReleaseItemUiModel.LoaderItem)) }
            .collect {
                // Each value from the flow replaces the whole list, so the loader item goes away
                // once the first mapped list is emitted.
                emit(dependencies.newReleaseItemUiMapper.toItems(it))
            }
    }

    fun trackViewScreen() {
        launchOnDefault {
            // Sends a screen-view event tagged NewEpisodesScreen for this screen.
            dependencies.trackSettingsNotifications(TrackSettingsNotificationsUseCase.ScreenAnalytic.NewEpisodesScreen)
        }
    }

    fun toggleMainPreference() {
        launch {
            // The main switch sends PreferenceChanged with no show id.
            dependencies.updateNotificationsNewReleasesPreference.execute(UpdateNotificationsNewReleasesPreferenceUseCase.Action.PreferenceChanged)
        }
    }

    fun toggleShowItemSwitch(showId: String) {
        launch {
            // A per-show switch sends Show with that id.
            dependencies.updateNotificationsNewReleasesPreference.execute(UpdateNotificationsNewReleasesPreferenceUseCase.Action.Show(showId))
        }
    }
}
