package handler

import com.talviren.domain.account.usecase.IsUserAuthenticatedFlowUseCase
import com.talviren.domain.library.usecase.GetFavoriteShowsAndOrderUseCase
import com.talviren.domain.library.usecase.GetLibraryBehindAccountStepUseCase
import com.talviren.domain.library.usecase.GetLibraryCardDisplayStatusUseCase
import com.talviren.domain.library.usecase.IsStep2NeededUseCase
import com.talviren.domain.library.usecase.MarkAsNoMoreVisibleInfoCard
import com.talviren.domain.track.usecase.FavoriteTracksCountUseCase
import com.talviren.presentation.UiEventHandler
import com.talviren.radio.talviren.android.screen.library.presentation.eventhandler.LibraryUiUserEventHandler
import com.talviren.radio.talviren.android.screen.library.presentation.navigation.LibraryNavigator
import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import com.talviren.radio.talviren.android.work.SyncWorkScheduler
import javax.inject.Inject
import library.BookmarksCountUseCase
import library.DownloadPodcastsCountUseCase

/** Builds the library's user event handler for one view model. */
class LibraryUiUserEventHandlerFactory @Inject constructor(
    private val libraryNavigator: LibraryNavigator,
    private val getLibraryBehindAccountStepUseCase: GetLibraryBehindAccountStepUseCase,
    private val markAsNoMoreVisibleLibraryUserConnectedInfoCard: MarkAsNoMoreVisibleInfoCard,
    private val getBookmarksCountUseCase: BookmarksCountUseCase,
    private val getFavoriteTracksCountUseCase: FavoriteTracksCountUseCase,
    private val getDownloadPodcastsCountUseCase: DownloadPodcastsCountUseCase,
    private val getFavoriteShowsAndOrderUseCase: GetFavoriteShowsAndOrderUseCase,
    private val echoesWorkManager: SyncWorkScheduler,
    private val getLibraryCardDisplayStatusUseCase: GetLibraryCardDisplayStatusUseCase,
    private val isUserAuthenticatedFlowUseCase: IsUserAuthenticatedFlowUseCase,
    private val isStep2NeededUseCase: IsStep2NeededUseCase,
) {
    /** [eventHandler] gets the events the handler sends back (the view model itself). */
    fun create(eventHandler: UiEventHandler<LibraryUiStateMachine.Event>) = LibraryUiUserEventHandler(
        eventHandler = eventHandler,
        libraryNavigator = libraryNavigator,
        getLibraryBehindAccountStepUseCase = getLibraryBehindAccountStepUseCase,
        markAsNoMoreVisibleLibraryUserConnectedInfoCard = markAsNoMoreVisibleLibraryUserConnectedInfoCard,
        getBookmarksCountUseCase = getBookmarksCountUseCase,
        getFavoriteTracksCountUseCase = getFavoriteTracksCountUseCase,
        getDownloadPodcastsCountUseCase = getDownloadPodcastsCountUseCase,
        getFavoriteShowsAndOrderUseCase = getFavoriteShowsAndOrderUseCase,
        echoesWorkManager = echoesWorkManager,
        getLibraryCardDisplayStatusUseCase = getLibraryCardDisplayStatusUseCase,
        isUserAuthenticatedFlowUseCase = isUserAuthenticatedFlowUseCase,
        isStep2NeededUseCase = isStep2NeededUseCase,
    )
}
