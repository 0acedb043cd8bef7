package com.talviren.radio.talviren.android.screen.main

import android.app.Activity

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.talviren.domain.account.usecase.AccountSettingsUseCase
import com.talviren.domain.account.usecase.ClearFavouriteExpressionsUseCase
import com.talviren.domain.account.usecase.ClearFavouriteShowsUseCase
import com.talviren.domain.account.usecase.ObserveAccountUseCase
import com.talviren.domain.account.usecase.ObserveAccountUseCase.AccountAction
import com.talviren.domain.analytic.usecase.TrackUserPropertiesUseCase
import com.talviren.domain.download.usecase.ObserveDownloadsUseCase
import com.talviren.domain.favorite.usecase.ClearFavoritesUseCase
import com.talviren.domain.history.usecase.DeleteListeningHistoryUseCase
import com.talviren.domain.history.usecase.SynchronizeCrossDeviceListeningHistoryUseCase
import com.talviren.domain.history.usecase.UploadListeningHistoryUseCase
import com.talviren.domain.player.usecase.live.PlayerLaunchLiveUseCase
import com.talviren.domain.settings.usecase.ObserveThemeUseCase
import com.talviren.presentation.common.workmanager.SyncContext
import com.talviren.radio.talviren.android.screen.account.AccountResultEventMapper
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToActivity.NavigationMain.NavigationAction
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEvent

import com.talviren.domain.connectivity.usecase.IsNetworkAvailableUseCase
import debug.DebugOnLaunchUseCase
import favorite.ResetFavoriteTracksViewCountUseCase

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies,
) : BaseViewModel<Any?, MainViewModel.MainDependencies>(provider) {

    class MainDependencies @Inject constructor(
        val observeTheme: ObserveThemeUseCase,
        val playerLaunchLive: PlayerLaunchLiveUseCase,
        val observeDownloads: ObserveDownloadsUseCase,
        val clearFavoriteShows: ClearFavouriteShowsUseCase,
        val clearFavoriteExpressions: ClearFavouriteExpressionsUseCase,
        val clearFavoriteTracks: AccountSettingsUseCase,
        val isNetworkAvailable: IsNetworkAvailableUseCase,
        val observeAccount: ObserveAccountUseCase,
        val trackUserProperties: TrackUserPropertiesUseCase,
        val debugOnLaunch: DebugOnLaunchUseCase,
        val deleteListeningHistory: DeleteListeningHistoryUseCase,
        val synchronizeCrossDeviceListeningHistory: SynchronizeCrossDeviceListeningHistoryUseCase,
        val uploadListeningHistory: UploadListeningHistoryUseCase,
        val accountResultEventMapper: AccountResultEventMapper,
        val clearFavoritesUseCase: ClearFavoritesUseCase,
        val resetFavoriteTracksViewCountUseCase: ResetFavoriteTracksViewCountUseCase,
    )
    /**
     * Throws ClassCastException if the injected dependencies are not a MainDependencies.
     */
    private inline val MainViewModel.requireDependencies get() = dependencies

    private val accountResultEvent = MutableLiveEvent<String>()

    fun getAccountResultEvent(): MutableLiveEvent<String> = accountResultEvent

    // Network availability, debounced before being exposed as live data
    val state =
        requireDependencies.isNetworkAvailable()
            .debounce(1000)
            .asLiveData(coroutineDispatcherProvider.io)

    init {

        launch {
            // Re-applies the theme on every emission, so a preference change takes effect while
            // this view model lives.
            requireDependencies.observeTheme().collect { theme -> applyThemePreference(theme) }
        }

        launch {
            requireDependencies.trackUserProperties()
        }

        launch {
            requireDependencies.observeDownloads()
        }

        // React to every account state change
        launch {
            // States are handled one at a time. A slow handler delays the next state instead of
            // running beside it.
            requireDependencies.observeAccount().collect { handleAccountUpdate(it) }
        }
    }

    /**
     * Account states that are neither a user status nor a message are ignored.
     */
    internal suspend fun handleAccountUpdate(accountResult: AccountAction) {
        when (accountResult) {
            is AccountAction.UserStatus -> handleAccountResultState(accountResult)
            is AccountAction.Message -> handleAccountResultEvent(accountResult)
            else -> {}
        }
    }

    private suspend fun handleAccountResultState(
        userStatus: AccountAction.UserStatus,
    ) {
        when (userStatus) {
            is AccountAction.UserStatus.Connected -> {
                // The synchronisation gets the connection context, so it can tell this run apart
                // from other triggers.
                scheduleSync(SyncContext.ON_USER_CONNECTION)
            }
            is AccountAction.UserStatus.NotConnected -> {
                // Waits until the track clear finishes before returning (the show and expression
                // clears run on their own dispatcher), so the account collector handles no later
                // state until then; if the track clear fails, the failure propagates.
                coroutineScope {
                    launch { requireDependencies.clearFavoriteShows.exec() }
                    launch { requireDependencies.clearFavoriteExpressions.exec() }
                    launch { requireDependencies.clearFavoriteTracks() }
                }
            }
        }
    }

    private suspend fun handleAccountResultEvent(
        accountResult: AccountAction.Message,
    ) {
        // transform the account event into a message
        val message = requireDependencies.accountResultEventMapper(accountResult)

        // update the listening history according to the account event: Text is a log-in, Blank a
        // log-out, Label a new account and Empty a deleted one
        when (accountResult) {
            is AccountAction.Message.Text -> {
                synchronizeListeningHistory()
            }
            is AccountAction.Message.Blank -> {
                deleteListeningHistoryAndClearFavorites()
            }
            is AccountAction.Message.Label -> {
                uploadListeningHistory()
            }
            is AccountAction.Message.Empty -> {
                deleteListeningHistoryAndClearFavorites()
            }
        }

        // publish the message through the live event
        withContext(coroutineDispatcherProvider.main) {
            // The history jobs above are launched without being joined, so this message can be
            // posted before their work completes.
            getAccountResultEvent().post(message)
        }
    }

    /**
     * Local history is deleted before synchronizing, so the synchronization starts from an empty
     * local history rather than merging with entries from the previous session.
     */
    private fun synchronizeListeningHistory(): Job = launch {
        // clear local history of user's listening
        requireDependencies.deleteListeningHistory()
        // synchronize local history with the remote one
        requireDependencies.synchronizeCrossDeviceListeningHistory()
    }

    private fun uploadListeningHistory(): Job = launch {
        // The listening history is uploaded to the server.
        requireDependencies.uploadListeningHistory()
    }

    /**
     * Runs the steps in order. If one throws, the later steps in this job never run. Shared by
     * log-out and account error so both leave no history or favorites behind.
     */
    private fun deleteListeningHistoryAndClearFavorites(): Job = launch {
        requireDependencies.deleteListeningHistory()
        requireDependencies.clearFavoritesUseCase()
        requireDependencies.resetFavoriteTracksViewCountUseCase()
    }

    fun executeInitialAction(navigationAction: NavigationAction) {
        // The call runs in a coroutine, so this returns before the player is launched.
        launch {
            when (navigationAction) {
                is NavigationAction.DisplaySnackMessage -> {
                    getAccountResultEvent().post(context.getString(navigationAction.messageResId))
                }
                is NavigationAction.OpenPlayer -> {
                    requireDependencies.playerLaunchLive(navigationAction.stationId)
                }
            }
        }
    }

// region Activity lifecycle callbacks
    /**
     * Called to perform additional initialisation of the activity when creating it.
     * Intended to be called in the [Activity.onCreate] method.
     */
    fun onActivityCreated(activity: Activity) {
        // Launched in viewModelScope, so it is cancelled when the view model is cleared, not when
        // this activity is destroyed.
        viewModelScope.launch {
            requireDependencies.debugOnLaunch(activity)
        }
    }
}
// endregion
