/*
 * Holds the library screen's reducer, which folds each Event into an immutable State.
 * State.Initial is replaced by a default State.Data on the first data event, and each data event
 * copies that Data with exactly one field changed. Values may therefore arrive in any order, and a
 * later update of a field overwrites the earlier one. User and fetch events, except
 * ListeningState, return the incoming state unchanged; they live in the same Event tree so every
 * handler speaks one type.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.statemachine

import com.talviren.domain.library.usecase.GetLibraryCardDisplayStatusUseCase
import library.LibraryBehindAccountStep

/**
 * Folds the library screen's events into its state: the start event gives the authentication
 * state, then each data event from the event handlers' flows replaces one value of [State.Data].
 */
class LibraryUiStateMachine {

    /**
     * Once a data event has been reduced, reduce never returns Initial again, because every branch
     * yields either a Data or the Data it was given.
     */
    sealed interface State {
        object Initial : State

        /**
         * Every field has a default, so State.Data() is the starting point: unauthenticated, all
         * counts 0, no step flag set, and concepts and cardDisplayStatus null until their events
         * arrive; concepts then holds the success or failure its event carried.
         */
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

    /**
     * UserEvents come from the screen, FetchEvents start data listening, and SideEffectEvents
     * carry data updates; only ListeningState and the SideEffectEvents change the state.
     */
    sealed interface Event {
        sealed interface UserEvent : Event {
            /** Sent when the screen starts listening, with the current authentication state. */
            data class ListeningState(val isUserAuthenticated: Boolean) : UserEvent

            object Resume : UserEvent

            object ScrollToTop : UserEvent

            /** Asks the screen to show the optional (step two) modal. */
            object OptionalModalEvent : UserEvent

            /** The user's clicks on the library's entries, banners and header. */
            object OpenStandby : UserEvent

            object OpenAlarms : UserEvent

            object OpenSettings : UserEvent

            object OpenContacts : UserEvent

            object OpenLogin : UserEvent

            object OpenSearch : UserEvent

            object OpenNewEpisodes : UserEvent

            object OpenBookmarks : UserEvent

            object OpenFavoriteTracks : UserEvent

            object OpenDownloads : UserEvent

            object OpenListeningHistory : UserEvent

            object MarkAsNoMoreVisible : UserEvent

            object OpenFavouritePodcastFilter : UserEvent

            data class OpenConcept(
                val conceptSlug: String,
                val conceptTitle: String,
                val conceptImage: String,
            ) : UserEvent

            object OpenSearchFromHeader : UserEvent

            object OpenLoginFromHeader : UserEvent

            object OpenRegisterFromHeader : UserEvent

            object OpenRegisterFromMenu : UserEvent

            object OpenLoginFromMenu : UserEvent

            object OpenRegisterFromSettings : UserEvent

            object OpenLoginFromSettings : UserEvent

            /** What the user sees and does on the screen, for the tracker. */
            object LibraryViewed : UserEvent
            object PlayerIgnored : UserEvent
            object PlayerPaused : UserEvent
            object PlayerStarted : UserEvent
            object PlayerStopped : UserEvent
            object SignInBannerClicked : UserEvent
            object EmptyFavoritesSearchClicked : UserEvent
            object ItemCleared : UserEvent
            object ItemDismissed : UserEvent
            object ItemMoved : UserEvent
            object ItemRemoved : UserEvent
            object ItemReordered : UserEvent
            object ItemSelected : UserEvent
            object SortPodcastsClicked : UserEvent
            data class FavoriteShowItemClicked(val showTitle: String) : UserEvent
            object AddPodcastClicked : UserEvent
            object LoginButtonClicked : UserEvent
            object LoginButtonClickedAgain : UserEvent
            object SignUpClicked : UserEvent
            object SignUpClickedAgain : UserEvent
            object RemindLaterClicked : UserEvent
            object RemindLaterClickedAgain : UserEvent
            object BackgroundClicked : UserEvent
            object ModalShown : UserEvent
            object ModalDismissed : UserEvent
            object LoginModalViewed : UserEvent
        }

        /** Asks the fetch event handler to start listening to the library's data. */
        sealed interface FetchEvent : Event {
            /** The behind-account step was read: start the step listeners. */
            data class StepFetched(val step: LibraryBehindAccountStep) : FetchEvent

            object FetchContent : FetchEvent
        }

        /** Updates of the library's data, sent by the event handlers' flows. */
        sealed interface SideEffectEvent : Event {
            data class BookmarksCount(val count: Int) : SideEffectEvent

            data class FavoriteTracksCount(val count: Int) : SideEffectEvent

            data class DownloadsCount(val count: Int) : SideEffectEvent

            data class ConceptsResult(val result: Result<Any>) : SideEffectEvent

            /**
             * UserAuthenticated and ListeningState write the same field, so whichever is reduced
             * last decides isUserAuthenticated.
             */
            data class UserAuthenticated(val isAuthenticated: Boolean) : SideEffectEvent

            /**
             * The three step flags are independent booleans, and reduce can leave more than one of
             * them true at once.
             */
            data class DisplayStep2Needed(val isNeeded: Boolean) : SideEffectEvent

            data class DisplayStep3Needed(val isNeeded: Boolean) : SideEffectEvent

            data class DisplayNewUserNeeded(val isNeeded: Boolean) : SideEffectEvent

            /**
             * Its status is non-null, so once one arrives cardDisplayStatus never becomes null
             * again.
             */
            data class DisplayStatusItem(
                val cardDisplayStatus: GetLibraryCardDisplayStatusUseCase.CardDisplayStatus,
            ) : SideEffectEvent
        }
    }

    /**
     * Example: from Initial, BookmarksCount(3) gives Data(bookmarksCount = 3) with every other
     * field at its default; a following DownloadsCount(2) keeps bookmarksCount = 3 and sets
     * downloadsCount = 2.
     */
    fun reduce(state: State, event: Event): State {
        // Any state that is not Data, which can only be Initial, is swapped for a default Data
        // first, so no data event needs a special first-time case.
        val data = state as? State.Data ?: State.Data()
        // ListeningState must stay above the UserEvent branch, because when takes the first match
        // and the catch-all would swallow it. The pass-through branches return state, not data, so
        // a plain user or fetch event leaves Initial as Initial. With no else branch, a new Event
        // subtype fails to compile until it is handled here.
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
            is Event.UserEvent -> state
            is Event.FetchEvent -> state
        }
    }
}
