/*
 * Backs a settings screen by exposing observed preferences (autoplay order, download storage,
 * theme) as LiveData, a favorite-songs service summary as a StateFlow, and one-off actions for
 * analytics, consent, autoplay and songs-sync navigation. Every action goes through the use cases
 * in the injected holder, which is read from the base class dependencies. The theme stream applies
 * a theme only when it differs from the last one seen. The summary starts as the mapping of null,
 * and only trackViewScreenAndUpdateString replaces it.
 */
package com.talviren.radio.talviren.android.screen.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.talviren.analytics.analytic
import com.talviren.analytics.crashlytics.dsl.crashlytics
import com.talviren.domain.account.usecase.IsUserAuthenticatedUseCase
import com.talviren.domain.analytic.usecase.SetTrackerPersonalizationUseCase
import com.talviren.domain.analytic.usecase.TrackAccountPromotionScreenUseCase
import com.talviren.domain.analytic.usecase.TrackSettingsScreenUseCase
import com.talviren.domain.settings.usecase.ObserveAutoplayOrderUseCase
import com.talviren.domain.settings.usecase.ObserveThemeUseCase
import com.talviren.domain.settings.usecase.ToggleStreamingAutoplayUseCase
import com.talviren.domain.syncfavoritesongs.usecase.GetFavoriteSongsServiceUseCase
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToActivity
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEvent
import download.GetDownloadStoragePropertiesUseCase
import favoritesongs.FavoriteSongsServiceUiMapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import com.talviren.domain.settings.model.UserPreferenceEntity
import rgpd.ToggleRgpdUseCase
import songssync.IsSongsSyncEnabledUseCase

class SettingsViewModel @Inject constructor(provider: BaseViewModel.ViewModelDependencies) : BaseViewModel<Any?, SettingsViewModel.UseCaseHolder>(provider) {

    /**
     * Serves as the second type parameter of BaseViewModel, so the base class dependencies arrive
     * typed as this holder.
     */
    class UseCaseHolder @Inject constructor(
        val toggleRgpd: ToggleRgpdUseCase,
        val getDownloadStorageProperties: GetDownloadStoragePropertiesUseCase,
        val trackSettingsScreen: TrackSettingsScreenUseCase,
        val setTrackerPersonalization: SetTrackerPersonalizationUseCase,
        val observeTheme: ObserveThemeUseCase,
        val observeAutoplayOrder: ObserveAutoplayOrderUseCase,
        val toggleStreamingAutoplay: ToggleStreamingAutoplayUseCase,
        val isSongsSyncEnabledUseCase: IsSongsSyncEnabledUseCase,
        val isUserAuthenticatedUseCase: IsUserAuthenticatedUseCase,
        val getFavoriteSongsServiceUseCase: GetFavoriteSongsServiceUseCase,
        val favoriteSongsServiceUiMapper: FavoriteSongsServiceUiMapper,
    )

    /**
     * The holder is the provider's dependencies bundle, read on every access rather than stored in a field.
     */
    private val useCases: UseCaseHolder
        get() = dependencies

    /**
     * Each autoplay order produced by the observing use case is emitted unchanged into the
     * LiveData.
     */
    val autoplayLiveData: LiveData<UserPreferenceEntity.AutoplayOrder> = asLiveData {
        useCases.observeAutoplayOrder().collect(::emit)
    }

    val downloadStoragePropertiesLiveData = asLiveData {
        useCases.getDownloadStorageProperties()
            .collect(::emit)
    }

    /**
     * Created on first access only.
     */
    val themeChangedLiveEvent: MutableLiveEvent<UserPreferenceEntity.Theme> by lazy { MutableLiveEvent<UserPreferenceEntity.Theme>() }

    /**
     * Seeds the state with the summary the mapper gives for no service, so collectors have a value
     * before the real service is loaded.
     */
    private val favoriteSongsSummaryState = MutableStateFlow(useCases.favoriteSongsServiceUiMapper.map(null))

    val favoriteSongsSummaryFlow: StateFlow<String> = favoriteSongsSummaryState

    /**
     * The first theme is always applied because oldTheme starts as null; for emissions Dark, Dark,
     * Light, the theme is applied for the first Dark and for Light, while all three are emitted.
     */
    val themePrefLiveData: LiveData<UserPreferenceEntity.Theme> = asLiveData {
        var oldTheme: UserPreferenceEntity.Theme? = null
        useCases.observeTheme().collect { theme: UserPreferenceEntity.Theme ->
            // Only a theme that differs from the previous one is applied again
            val themeChangedTo = if (oldTheme != theme) theme else null
            oldTheme = theme
            emit(theme)
            // Applying happens after the emit, and only when the theme differs from the previous
            // one.
            themeChangedTo?.also { applyThemePreference(it) }
        }
    }

    /** Records the newly chosen theme in the user properties. */
    fun handleThemeHasChanged(theme: UserPreferenceEntity.Theme) = applyThemePreference(theme)

    fun trackViewScreenAndUpdateString() {
        // The summary is recomputed on every call; if the new string equals the current one, the
        // StateFlow does not notify collectors.
        viewModelScope.launch(Dispatchers.Default) {
            val songsService = useCases.getFavoriteSongsServiceUseCase()
            val description = useCases.favoriteSongsServiceUiMapper.map(songsService)
            favoriteSongsSummaryState.emit(description)
        }

        // Tracking is a separate coroutine, so the screen-view event does not wait for the summary
        // lookup.
        launchOnDefault {
            useCases.trackSettingsScreen.invoke(TrackSettingsScreenUseCase.SettingsAnalytic.ScreenView)
        }
    }

    fun trackSettingsDownloadStorage() {
        launchOnDefault {
            useCases.trackSettingsScreen.invoke(TrackSettingsScreenUseCase.SettingsAnalytic.DownloadStorageClick)
        }
    }

    fun onRgpdShowPreferencesError(exception: Exception) {
        // Records the exception through the crashlytics block passed to the base tracking call.
        track(analytic { crashlytics { recordException(exception) } })
    }

    /**
     * toggleRgpd(true) runs in a launched coroutine, while setTrackerPersonalization runs at once
     * on the calling thread, so personalization does not wait for the toggle.
     */
    fun onConsentChanged() {
        launch {
            useCases.toggleRgpd(true)
        }
        useCases.setTrackerPersonalization()
    }

    fun toggleStreamingAutoplay(checked: Boolean) {
        launchOnDefault {
            useCases.toggleStreamingAutoplay.invoke(checked)
        }
    }

    /**
     * Synchronous check made on the caller's thread.
     */
    fun isSongsSyncEnabled(): Boolean = useCases.isSongsSyncEnabledUseCase()

    fun handleSongsSyncClick(navigator: AppNavigator) {
        launch {
            // An unauthenticated user goes to account creation, with SongsSync as the tracking
            // source; an authenticated one goes to the sync screen.
            val target = if (!useCases.isUserAuthenticatedUseCase()) {
                To.ToActivity.CreateAccount(
                    NavigationToActivity.NavigationCreateAccount(
                        TrackAccountPromotionScreenUseCase.PromoteAccountTrackingSource.SongsSync,
                    ),
                )
            } else {
                // isFirstSync is true when the favorite-songs service use case returns null.
                To.ToFragment.Simple.FavoriteTracksSync(
                    isFirstSync = useCases.getFavoriteSongsServiceUseCase() == null,
                )
            }
            // The lookups run in the launched coroutine, but navigation is always switched to the
            // main dispatcher.
            withContext(Dispatchers.Main) {
                navigator.navigate(target)
            }
        }
    }
}
