package handler

import com.talviren.domain.account.usecase.IsUserAuthenticatedFlowUseCase
import com.talviren.domain.library.usecase.GetFavoriteShowsAndOrderUseCase
import com.talviren.domain.library.usecase.GetLibraryBehindAccountStepUseCase
import com.talviren.domain.library.usecase.GetLibraryCardDisplayStatusUseCase
import com.talviren.domain.library.usecase.IsNewUserFlowUseCase
import com.talviren.domain.library.usecase.IsStep2NeededUseCase
import com.talviren.domain.library.usecase.IsStep3NeededFlowUseCase
import com.talviren.domain.track.usecase.FavoriteTracksCountUseCase
import com.talviren.presentation.UiEventHandler
import com.talviren.radio.talviren.android.screen.library.presentation.eventhandler.LibraryUiFetchEventHandler
import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import javax.inject.Inject
import library.BookmarksCountUseCase
import library.DownloadPodcastsCountUseCase

/** Builds the library's fetch event handler for one view model. */
class LibraryUiFetchEventHandlerFactory @Inject constructor(
    private val getLibraryBehindAccountStepUseCase: GetLibraryBehindAccountStepUseCase,
    private val getBookmarksCountUseCase: BookmarksCountUseCase,
    private val getFavoriteTracksCountUseCase: FavoriteTracksCountUseCase,
    private val getDownloadPodcastsCountUseCase: DownloadPodcastsCountUseCase,
    private val getFavoriteShowsAndOrderUseCase: GetFavoriteShowsAndOrderUseCase,
    private val getLibraryCardDisplayStatusUseCase: GetLibraryCardDisplayStatusUseCase,
    private val isUserAuthenticatedFlowUseCase: IsUserAuthenticatedFlowUseCase,
    private val isStep2NeededUseCase: IsStep2NeededUseCase,
    private val isNewUserFlowUseCase: IsNewUserFlowUseCase,
    private val isStep3NeededFlowUseCase: IsStep3NeededFlowUseCase,
) {
    /** [eventHandler] gets the events the handler sends back (the view model itself). */
    fun create(eventHandler: UiEventHandler<LibraryUiStateMachine.Event>) = LibraryUiFetchEventHandler(
        eventHandler = eventHandler,
        getLibraryBehindAccountStepUseCase = getLibraryBehindAccountStepUseCase,
        getBookmarksCountUseCase = getBookmarksCountUseCase,
        getFavoriteTracksCountUseCase = getFavoriteTracksCountUseCase,
        getDownloadPodcastsCountUseCase = getDownloadPodcastsCountUseCase,
        getFavoriteShowsAndOrderUseCase = getFavoriteShowsAndOrderUseCase,
        getLibraryCardDisplayStatusUseCase = getLibraryCardDisplayStatusUseCase,
        isUserAuthenticatedFlowUseCase = isUserAuthenticatedFlowUseCase,
        isStep2NeededUseCase = isStep2NeededUseCase,
        isNewUserFlowUseCase = isNewUserFlowUseCase,
        isStep3NeededFlowUseCase = isStep3NeededFlowUseCase,
    )
}
