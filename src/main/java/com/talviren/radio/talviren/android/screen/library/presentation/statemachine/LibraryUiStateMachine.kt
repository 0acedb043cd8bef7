package com.talviren.radio.talviren.android.screen.library.presentation.statemachine

import com.talviren.domain.library.usecase.GetLibraryCardDisplayStatusUseCase

/**
 * Folds the library screen's events into its state: the start event gives the authentication
 * state, then each data event from the event handlers' flows replaces one value of [State.Data].
 */
class LibraryUiStateMachine {

    sealed interface State {
        object Initial : State

        data class Data(
            val isUserAuthenticated: Boolean = false,
            val bookmarksCount: Int = 0,
            val favoriteTracksCount: Int = 0,
            val downloadsCount: Int = 0,
            val concepts: Result<Any>? = null,
            val isStep2Needed: Boolean = false,
            val isStep3Needed: Boolean = false,
            val isNewUserNeeded: Boolean = false,
            val cardDisplayStatus: GetLibraryCardDisplayStatusUseCase.CardDisplayStatus? = null,
        ) : State
    }

    sealed interface Event {
        sealed interface UserEvent : Event {
            /** Sent when the screen starts listening, with the current authentication state. */
            data class ListeningState(val isUserAuthenticated: Boolean) : UserEvent

            object Resume : UserEvent

            object ScrollToTop : UserEvent
        }

        /** Updates of the library's data, sent by the event handlers' flows. */
        sealed interface SideEffectEvent : Event {
            data class BookmarksCount(val count: Int) : SideEffectEvent

            data class FavoriteTracksCount(val count: Int) : SideEffectEvent

            data class DownloadsCount(val count: Int) : SideEffectEvent

            data class ConceptsResult(val result: Result<Any>) : SideEffectEvent

            data class UserAuthenticated(val isAuthenticated: Boolean) : SideEffectEvent

            data class DisplayStep2Needed(val isNeeded: Boolean) : SideEffectEvent

            data class DisplayStep3Needed(val isNeeded: Boolean) : SideEffectEvent

            data class DisplayNewUserNeeded(val isNeeded: Boolean) : SideEffectEvent

            data class DisplayStatusItem(
                val cardDisplayStatus: GetLibraryCardDisplayStatusUseCase.CardDisplayStatus,
            ) : SideEffectEvent
        }
    }

    fun reduce(state: State, event: Event): State {
        val data = state as? State.Data ?: State.Data()
        return when (event) {
            is Event.UserEvent.ListeningState -> data.copy(isUserAuthenticated = event.isUserAuthenticated)
            is Event.SideEffectEvent.UserAuthenticated -> data.copy(isUserAuthenticated = event.isAuthenticated)
            is Event.SideEffectEvent.BookmarksCount -> data.copy(bookmarksCount = event.count)
            is Event.SideEffectEvent.FavoriteTracksCount -> data.copy(favoriteTracksCount = event.count)
            is Event.SideEffectEvent.DownloadsCount -> data.copy(downloadsCount = event.count)
            is Event.SideEffectEvent.ConceptsResult -> data.copy(concepts = event.result)
            is Event.SideEffectEvent.DisplayStep2Needed -> data.copy(isStep2Needed = event.isNeeded)
            is Event.SideEffectEvent.DisplayStep3Needed -> data.copy(isStep3Needed = event.isNeeded)
            is Event.SideEffectEvent.DisplayNewUserNeeded -> data.copy(isNewUserNeeded = event.isNeeded)
            is Event.SideEffectEvent.DisplayStatusItem -> data.copy(cardDisplayStatus = event.cardDisplayStatus)
            Event.UserEvent.Resume, Event.UserEvent.ScrollToTop -> state
        }
    }
}
