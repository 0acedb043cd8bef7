/*
 * Turns library screen state-machine events into analytics calls. trackEvent moves onto the IO
 * dispatcher, ignores fetch and side-effect events, and passes user events to handleEvent.
 * handleEvent maps each user event to at most one tracked analytic, or to nothing. The two view
 * events go to trackLibraryView instead, which reads the current new-user and step-3 flags to
 * choose which screen views to send.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.tracker

import com.talviren.domain.analytic.usecase.TrackLibraryScreenUseCase
import com.talviren.domain.analytic.usecase.TrackLibraryScreenUseCase.LibraryAnalytic
import com.talviren.domain.library.usecase.IsNewUserFlowUseCase
import com.talviren.domain.library.usecase.IsStep3NeededFlowUseCase
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.favorite.usecase.GetFavoriteShowOrderUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine.Event as Event2
import javax.inject.Inject

class LibraryUiTracker @Inject constructor(
    private val trackLibraryScreen: TrackLibraryScreenUseCase,
    private val getFavoriteOrderUseCase: GetFavoriteShowOrderUseCase,
    private val isNewUserFlowUseCase: IsNewUserFlowUseCase,
    private val isStep3NeededFlowUseCase: IsStep3NeededFlowUseCase,
    private val dispatchers: CoroutineDispatcherProvider,
) {

    /**
     * Reads only the first value of each flow, so it reports the current state once rather than
     * watching for changes. A new user gets NotConnectedLibraryView alone. Any other user gets
     * ScreenView, preceded by LibraryLoginModalView when step 3 is needed, so that case sends two
     * events.
     */
    private suspend fun trackLibraryView() {
        val isNewUser = isNewUserFlowUseCase().first()
        if (isNewUser) {
            trackLibraryScreen(LibraryAnalytic.LibraryScreenView.NotConnectedLibraryView)
            return
        }
        // The step-3 flag is read only after the new-user check has passed.
        val isStep3Needed = isStep3NeededFlowUseCase().first()
        if (isStep3Needed) {
            trackLibraryScreen(LibraryAnalytic.LibraryScreenView.LibraryLoginModalView)
        }

        // ScreenView carries whatever favorite show order the use case emits first.
        trackLibraryScreen(LibraryAnalytic.ScreenView(getFavoriteOrderUseCase().first()))
    }

    /**
     * Several events share one analytic. SignUpClicked and SignUpClickedAgain both send
     * SignUpClick, and LoginButtonClickedAgain sends the same LoginButtonClick as
     * LoginButtonClicked. LoginModalViewed sends the same LibraryLoginModalView that
     * trackLibraryView may also send.
     */
    private suspend fun handleEvent(event: Event2.UserEvent) {
        when (event) {
            is Event2.UserEvent.ListeningState,
            is Event2.UserEvent.LibraryViewed,
            -> trackLibraryView()

            is Event2.UserEvent.PlayerIgnored,
            is Event2.UserEvent.PlayerPaused,
            is Event2.UserEvent.PlayerStarted,
            is Event2.UserEvent.PlayerStopped,
            -> Unit
            is Event2.UserEvent.SignInBannerClicked -> trackLibraryScreen(LibraryAnalytic.SignInBannerClick)
            is Event2.UserEvent.EmptyFavoritesSearchClicked -> trackLibraryScreen(LibraryAnalytic.FavoriteShowClick.EmptyFavoritesSearchClick)
            is Event2.UserEvent.ItemCleared,
            is Event2.UserEvent.ItemDismissed,
            is Event2.UserEvent.ItemMoved,
            is Event2.UserEvent.ItemRemoved,
            is Event2.UserEvent.ItemReordered,
            is Event2.UserEvent.ItemSelected,
            -> Unit
            is Event2.UserEvent.SortPodcastsClicked -> trackLibraryScreen(LibraryAnalytic.SortPodcastsClick)
            is Event2.UserEvent.FavoriteShowItemClicked -> trackLibraryScreen(LibraryAnalytic.FavoriteShowClick.FavoriteShowsItemClick(event.showTitle))
            is Event2.UserEvent.AddPodcastClicked -> trackLibraryScreen(LibraryAnalytic.FavoriteShowClick.AddPodcastClick)
            is Event2.UserEvent.LoginButtonClicked -> trackLibraryScreen(LibraryAnalytic.LoginModalClick.LoginButtonClick)
            is Event2.UserEvent.SignUpClicked,
            is Event2.UserEvent.SignUpClickedAgain,
            -> trackLibraryScreen(LibraryAnalytic.LoginModalClick.SignUpClick)

            is Event2.UserEvent.RemindLaterClicked -> trackLibraryScreen(LibraryAnalytic.LoginModalClick.RemindLaterClick)
            is Event2.UserEvent.BackgroundClicked -> trackLibraryScreen(LibraryAnalytic.LoginModalClick.BackgroundClick)
            is Event2.UserEvent.ModalDismissed,
            is Event2.UserEvent.ModalShown,
            -> Unit
            is Event2.UserEvent.LoginButtonClickedAgain -> trackLibraryScreen(LibraryAnalytic.LoginModalClick.LoginButtonClick)
            is Event2.UserEvent.RemindLaterClickedAgain,
            -> Unit
            is Event2.UserEvent.LoginModalViewed -> trackLibraryScreen(LibraryAnalytic.LibraryScreenView.LibraryLoginModalView)
            // The navigation and resume events send nothing here.
            else -> Unit
        }
    }

    suspend fun trackEvent(event: Event2) {
        // The caller suspends until tracking completes, and every use-case call runs on the IO
        // dispatcher.
        withContext(dispatchers.io) {
            when (event) {
                is Event2.UserEvent -> {
                    handleEvent(event)
                }
                is Event2.FetchEvent -> Unit
                is Event2.SideEffectEvent -> Unit
            }
        }
    }
}
