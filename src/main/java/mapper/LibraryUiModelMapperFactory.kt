/*
 * Maps the library state to one of four screens: the initial placeholder, a new-user screen, rows
 * with a mandatory login prompt, or plain rows. The checks run in order, so a state that needs
 * both the new-user screen and step 3 shows the new-user screen. Both the rows and the top bar
 * depend on authentication. Every button is built by send or action, which forward their events to
 * the handler in order.
 */
package mapper

import app.progress.UiAction
import com.talviren.design.utils.ClickAction
import com.talviren.domain.library.usecase.GetLibraryCardDisplayStatusUseCase.CardDisplayStatus
import com.talviren.presentation.UiEventHandler
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.library.presentation.model.LibraryUiModel
import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine.Event
import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine.State
import javax.inject.Inject

/** Builds the library's UI-model mapper for one view model. */
class LibraryUiModelMapperFactory @Inject constructor() {
    fun create(vm: UiEventHandler<Event>) = LibraryUiModelMapper(vm)
}

/** Turns the state machine's state into what the screen shows; every click goes to [vm]. */
class LibraryUiModelMapper(private val vm: UiEventHandler<Event>) {
    fun map(state: State): LibraryUiModel = when (state) {
        State.Initial -> LibraryUiModel.Initial
        is State.Data -> when {
            state.isNewUserNeeded -> LibraryUiModel.Loaded.NewUser(
                topBar = topBar(state),
                onLoginClick = send(Event.UserEvent.LoginButtonClicked, Event.UserEvent.OpenLogin),
                onSignUpClick = send(Event.UserEvent.SignUpClicked, Event.UserEvent.OpenRegisterFromMenu),
            )
            // Step 3 keeps the rows under the mandatory prompt; its primary click opens login, and
            // dismissing sends ModalDismissed.
            state.isStep3Needed -> LibraryUiModel.Loaded.Data.Mandatory(
                topBar = topBar(state),
                items = rows(state),
                onPrimaryClick = send(Event.UserEvent.LoginButtonClicked, Event.UserEvent.OpenLogin),
                onDismissClick = send(Event.UserEvent.ModalDismissed),
            )
            else -> LibraryUiModel.Loaded.Data.Items(topBar(state), rows(state))
        }
    }

    /**
     * The top bar's login button exists only for signed-out users; a null onLoginClick means there
     * is no button.
     */
    private fun topBar(data: State.Data) = LibraryUiModel.TopBar(
        onSearchClick = send(Event.UserEvent.OpenSearchFromHeader),
        onLoginClick = if (data.isUserAuthenticated) null else send(Event.UserEvent.OpenLoginFromHeader),
    )

    // The favourite shows have no row of their own in this model; the header and the add tile lead to them.
    private fun rows(data: State.Data): List<LibraryUiModel> = buildList {
        // Signed-out users get the sign-in banner first, so it sits above every other row.
        if (!data.isUserAuthenticated) {
            add(LibraryUiModel.LoginAccountBanner(send(Event.UserEvent.SignInBannerClicked, Event.UserEvent.OpenLogin)))
        }
        val card = data.cardDisplayStatus
        // The first-connection card appears only when the status is Visible, showing its email.
        // Its action sends MarkAsNoMoreVisible, and it is built as a UiAction rather than a
        // ClickAction.
        if (card is CardDisplayStatus.Visible) {
            add(LibraryUiModel.FirstConnexionInfo(card.email, action(Event.UserEvent.MarkAsNoMoreVisible)))
        }
        add(
            LibraryUiModel.Entry.Link(
                R.drawable.ic_library_access_new_releases,
                R.string.library_access_new_releases,
                send(Event.UserEvent.OpenNewEpisodes),
            ),
        )
        // Count rows show the number held in the state; link rows show no number.
        add(
            LibraryUiModel.Entry.Count(
                R.drawable.ic_library_access_bookmarks,
                R.string.library_access_bookmarks,
                data.bookmarksCount,
                send(Event.UserEvent.OpenBookmarks),
            ),
        )
        add(
            LibraryUiModel.Entry.Count(
                R.drawable.ic_favourite_tracks_blue,
                R.string.library_access_favorite_tracks,
                data.favoriteTracksCount,
                send(Event.UserEvent.OpenFavoriteTracks),
            ),
        )
        add(
            LibraryUiModel.Entry.Count(
                R.drawable.ic_library_access_downloads,
                R.string.library_access_download_diffusions,
                data.downloadsCount,
                send(Event.UserEvent.OpenDownloads),
            ),
        )
        add(
            LibraryUiModel.Entry.Link(
                R.drawable.ic_library_access_started_diffusions,
                R.string.listening_history_page_title,
                send(Event.UserEvent.OpenListeningHistory),
            ),
        )
        // The podcast section header and the add tile always close the list, whatever the state.
        add(LibraryUiModel.PodcastSectionHeaderUiModel(action(Event.UserEvent.SortPodcastsClicked, Event.UserEvent.OpenFavouritePodcastFilter)))
        add(LibraryUiModel.Add(send(Event.UserEvent.AddPodcastClicked, Event.UserEvent.OpenSearch)))
    }

    /**
     * send and action forward the same events in the same order; they differ only in the type the
     * model expects, ClickAction or UiAction.
     */
    private fun send(vararg events: Event) = ClickAction { events.forEach(vm::handle) }

    private fun action(vararg events: Event) = object : UiAction {
        override fun execute() = events.forEach(vm::handle)
    }
}
