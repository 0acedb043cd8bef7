package com.talviren.radio.talviren.android.screen.library.presentation.tracker

import com.talviren.domain.analytic.usecase.TrackLibraryScreenUseCase
import com.talviren.domain.analytic.usecase.TrackLibraryScreenUseCase.LibraryAnalytic
import com.talviren.domain.library.usecase.IsNewUserFlowUseCase
import com.talviren.domain.library.usecase.IsStep3NeededFlowUseCase
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.favorite.usecase.GetFavoriteShowOrderUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine.Event
import javax.inject.Inject

class LibraryUiTracker @Inject constructor(
    private val trackLibraryScreen: TrackLibraryScreenUseCase,
    private val getFavoriteOrderUseCase: GetFavoriteShowOrderUseCase,
    private val isNewUserFlowUseCase: IsNewUserFlowUseCase,
    private val isStep3NeededFlowUseCase: IsStep3NeededFlowUseCase,
    private val dispatchers: CoroutineDispatcherProvider,
) {

    /**
     * Only the first value of each flow is read, so this records the state at call time and does
     * not keep observing.
     */
    private suspend fun trackLibraryView() {
        val isNewUser = isNewUserFlowUseCase().first()
        // A new user gets only the not-connected view, and the login modal and home checks are
        // skipped.
        if (isNewUser) {
            trackLibraryScreen(LibraryAnalytic.LibraryScreenView.NotConnectedLibraryView)
            return
        }
        val isStep3Needed = isStep3NeededFlowUseCase().first()
        // The modal view is sent in addition to the home library view below, not instead of it.
        if (isStep3Needed) {
            trackLibraryScreen(LibraryAnalytic.LibraryScreenView.LibraryLoginModalView)
        }

        // Reached for every user who is not new, so when step 3 is needed two screen views are
        // sent.
        trackLibraryScreen(LibraryAnalytic.ScreenView(getFavoriteOrderUseCase().first()))
    }

    private suspend fun handleEvent(event: Event.UserEvent) {
        // Unit branches send nothing, and repeated clicks such as LoginButtonClickedAgain report
        // the same event as the first click.
        when (event) {
            is Event.UserEvent.ListeningState,
            is Event.UserEvent.LibraryViewed,
            -> trackLibraryView()

            is Event.UserEvent.PlayerIgnored,
            is Event.UserEvent.PlayerPaused,
            is Event.UserEvent.PlayerStarted,
            is Event.UserEvent.PlayerStopped,
            -> Unit
            is Event.UserEvent.SignInBannerClicked -> trackLibraryScreen(LibraryAnalytic.SignInBannerClick)
            is Event.UserEvent.EmptyFavoritesSearchClicked -> trackLibraryScreen(LibraryAnalytic.FavoriteShowClick.EmptyFavoritesSearchClick)
            is Event.UserEvent.ItemCleared,
            is Event.UserEvent.ItemDismissed,
            is Event.UserEvent.ItemMoved,
            is Event.UserEvent.ItemRemoved,
            is Event.UserEvent.ItemReordered,
            is Event.UserEvent.ItemSelected,
            -> Unit
            is Event.UserEvent.SortPodcastsClicked -> trackLibraryScreen(LibraryAnalytic.SortPodcastsClick)
            is Event.UserEvent.FavoriteShowItemClicked -> trackLibraryScreen(LibraryAnalytic.FavoriteShowClick.FavoriteShowsItemClick(event.showTitle))
            is Event.UserEvent.AddPodcastClicked -> trackLibraryScreen(LibraryAnalytic.FavoriteShowClick.AddPodcastClick)
            is Event.UserEvent.LoginButtonClicked -> trackLibraryScreen(LibraryAnalytic.LoginModalClick.LoginButtonClick)
            is Event.UserEvent.SignUpClicked,
            is Event.UserEvent.SignUpClickedAgain,
            -> trackLibraryScreen(LibraryAnalytic.LoginModalClick.SignUpClick)

            is Event.UserEvent.RemindLaterClicked -> trackLibraryScreen(LibraryAnalytic.LoginModalClick.RemindLaterClick)
            is Event.UserEvent.BackgroundClicked -> trackLibraryScreen(LibraryAnalytic.LoginModalClick.BackgroundClick)
            is Event.UserEvent.ModalDismissed,
            is Event.UserEvent.ModalShown,
            -> Unit
            is Event.UserEvent.LoginButtonClickedAgain -> trackLibraryScreen(LibraryAnalytic.LoginModalClick.LoginButtonClick)
            is Event.UserEvent.RemindLaterClickedAgain,
            -> Unit
            is Event.UserEvent.LoginModalViewed -> trackLibraryScreen(LibraryAnalytic.LibraryScreenView.LibraryLoginModalView)
            // The navigation and resume events send nothing here.
            else -> Unit
        }
    }

    suspend fun trackEvent(event: Event) {
        // Flow reads and tracking calls run on the IO dispatcher, and the caller suspends until
        // they finish.
        withContext(dispatchers.io) {
            // Only user events produce analytics, while fetch and side-effect events are ignored.
            when (event) {
                is Event.UserEvent -> {
                    handleEvent(event)
                }
                is Event.FetchEvent -> Unit
                is Event.SideEffectEvent -> Unit
            }
        }
    }
}
