/*
 * Turns typed keys into one debounced search whose state, together with the "more shows" flag, is
 * mapped into the list the screen observes. Each key change cancels the running job and starts a
 * new one. That job waits 500 ms for keys of three characters or more, calls the search use case
 * on the IO dispatcher and stores the result in searchState, or Error on a DomainException. Click
 * handlers read the same state to find an item's rank for tracking. A favourite toggle rewrites
 * the found show in that state, so its row updates without a new search. A favourite click without
 * access opens account creation and keeps a job waiting for sign-in.
 */
package com.talviren.radio.talviren.android.screen.search

import androidx.lifecycle.LiveData
import com.talviren.domain.analytic.enums.PublisherAdvertiser
import com.talviren.domain.analytic.model.PageType
import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase
import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase.SearchEvent.SearchClickEvent.DiffusionClickEvent
import com.talviren.domain.account.usecase.IsUserAuthenticatedFlowUseCase
import com.talviren.domain.exception.DomainException
import com.talviren.domain.library.usecase.HasAccessToLibraryFeatureUseCase
import com.talviren.domain.library.usecase.LibraryFeature
import com.talviren.domain.player.playlist.AodPlaylistQuery
import com.talviren.domain.player.playlist.Playlist
import com.talviren.domain.player.usecase.PlayerPlayPauseAodUseCase
import com.talviren.domain.search.usecase.SearchUseCase
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.search.model.SearchItemUiModel
import com.talviren.radio.talviren.android.screen.search.model.SearchUiModel
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShow
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEmptyEvent
import diffusion.DiffusionEntity
import diffusion.durationInMillis
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import result.SearchResult

/**
 * The search screen: a key of three characters or more, left unchanged for 500 ms, searches shows
 * (and diffusions, unless the screen is opened from the library tab); the rows, favourite toggles,
 * plays and clicks of the results are handled here.
 */
class SearchViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies,
) : BaseViewModel<SearchViewModel.ScreenParams, SearchViewModel.UseCases>(provider) {

    internal val useCases: UseCases
        get() = dependencies

    /** Fired when the keyboard should close (a search was submitted). */
    val emptyEvent = MutableLiveEmptyEvent()

    /** The key of the current search; null before the first key. */
    internal var currentSearchKey: String? = null
        /**
         * Written only by search, so it holds the key last sent to the use case. A key still
         * waiting out its delay is not stored here yet.
         */
        private set

    /**
     * The one source of what the list shows: the mapper reads it through combine, and the click
     * handlers read it through foundResult.
     */
    private val searchState = MutableStateFlow<SearchState>(SearchState.Idle)

    // True once the "more shows" row was clicked: every show found is listed
    private val hideLocalButton = MutableStateFlow(false)

    /**
     * The job of the pending or running search, replaced on every key change and every retry.
     */
    private var searchJob: Job? = null

    // Waits for the user to sign in after a favourite click without access to favourites
    private var listeningJob: Job? = null

    /**
     * True only when fromScreen equals this exact screen name, and then the use case is asked for
     * shows only.
     */
    private val showsOnly: Boolean
        get() = params.fromScreen == "onglet_biblioth\u00e8que"

    /**
     * Re-maps whenever either flow changes, so a favourite toggle or a "more shows" click redraws
     * the list without a new search. A StateFlow emits only when its value changes.
     */
    val searchItemListLiveData: LiveData<SearchUiModel> = asLiveData {
        combine(searchState, hideLocalButton) { state, hideLocalButton ->
            useCases.searchUiModelMapper.toUiModel(state, hideLocalButton)
        }.collect { emit(it) }
    }

    /** Each key cancels the search of the previous one, so only the last key is searched. */
    fun onSearchKeyChanged(searchKey: String) {
        // A key equal to the last searched one starts no new search.
        if (searchKey == currentSearchKey) return
        // Cancelling also stops a search still waiting out its delay, so fast typing sends one
        // request for the final key.
        searchJob?.cancel()
        searchJob = launch {
            // Shorter keys skip the delay: "ab" is searched at once, while "abc" waits 500 ms and
            // is dropped if another key comes first.
            if (searchKey.length >= 3) delay(500L)
            search(searchKey)
        }
    }

    /** The keyboard's search key: the key goes to the recent searches and the keyboard closes. */
    fun onSearchSubmitted(searchKey: String) {
        // Blank keys are not stored as recent searches, but the keyboard still closes.
        if (searchKey.isNotBlank()) useCases.search.addRecentSearch(searchKey)
        emptyEvent.fire()
    }

    /** Searches the current key again (the retry of a failed search). */
    fun refreshSearch() {
        // Cancels any pending search so the retry does not race an older one. A null key is
        // searched as an empty string.
        searchJob?.cancel()
        searchJob = launch { search(currentSearchKey.orEmpty()) }
    }

    private suspend fun search(searchKey: String) {
        // Set before the result arrives, so clicks and tracking during loading already see this
        // key.
        currentSearchKey = searchKey
        // Every new search starts with the shows cut back to the first rows.
        hideLocalButton.value = false
        // Only long enough keys pass through Loading; a shorter key goes straight from the
        // previous state to its result.
        if (searchKey.length >= 3) searchState.value = SearchState.Loading
        searchState.value = try {
            // Only a DomainException becomes Error. Cancellation is not caught, so a replaced
            // search throws before the assignment and writes no state.
            withContext(coroutineDispatcherProvider.io) { useCases.search(searchKey, showsOnly) }.toSearchState()
        } catch (e: DomainException) {
            SearchState.Error
        }
    }

    /**
     * Maps the use case's result one to one; Loading and Error never come from here.
     */
    private fun SearchResult.toSearchState(): SearchState = when (this) {
        is SearchResult.Idle -> SearchState.Idle
        is SearchResult.Reset -> SearchState.Reset
        is SearchResult.Success -> SearchState.Success(data = data)
    }

    fun onResume() {
        // The screen view is tracked on every resume, on the default dispatcher.
        launchOnDefault {
            useCases.trackSearchScreenUseCase(TrackSearchScreenUseCase.SearchEvent.ScreenViewEvent)
        }
    }

    fun onSeeMoreShowsClick() {
        // Only flips the flag. The combine re-maps the current result with every show listed, and
        // the next search clears the flag.
        hideLocalButton.value = true
    }

    fun onShowItemClick(navigationShow: NavigationShow) {
        launchOnDefault { showItemClick(navigationShow) }
    }

    /** The index of the show among the shows found; -1 when it is not one of them. */
    internal fun getShowIndex(showId: String): Int =
        foundResult()?.showEntities?.indexOfFirst { it.id == showId } ?: -1

    /**
     * Null unless the last search succeeded, so clicks made during idle, loading or error find
     * nothing.
     */
    private fun foundResult(): SearchUseCase.SearchResult? = (searchState.value as? SearchState.Success)?.data

    fun onDiffusionItemClick(navigationDiffusion: NavigationBottomSheet.NavigationDiffusion) {
        trackDiffusionClick(navigationDiffusion.diffusionId, isPlayClick = false)
    }

    fun onDiffusionItemPlayPauseClick(diffusion: SearchItemUiModel.Diffusion) {
        // The click is tracked before playback is asked for; play/pause runs in its own coroutine.
        trackDiffusionClick(diffusion.diffusionId, isPlayClick = true)
        launch {
            // The playlist is built from this diffusion's id alone and is tagged as launched from
            // the show search.
            useCases.playerPlayPauseAod(
                launchContext = PlayerPlayPauseAodUseCase.LaunchDiffusionContext(
                    diffusionId = diffusion.diffusionId,
                    playlist = Playlist.fromContext(AodPlaylistQuery.Id(diffusion.diffusionId)),
                    publisherAdvertiser = PublisherAdvertiser.PUBLISHER_ADVERTISER_SHOW_SEARCH,
                ),
            )
        }
    }

    /** Sends a cell or play click of a found diffusion; nothing for a diffusion not found. */
    private fun trackDiffusionClick(diffusionId: String?, isPlayClick: Boolean) {
        // Without a successful result, nothing is tracked.
        val diffusions = foundResult()?.diffusionEntities ?: return
        val index = diffusions.indexOfFirst { it.id == diffusionId }
        // A diffusion no longer in the result, for example after a new search, is not tracked.
        if (index < 0) return
        val diffusion: DiffusionEntity = diffusions[index]
        // Captured now, so the event reports the key of the result that was clicked, even if a new
        // search starts before the coroutine runs.
        val searchKey = currentSearchKey
        launchOnDefault {
            useCases.trackSearchScreenUseCase(
                with(diffusion) {
                    if (isPlayClick) {
                        // The position is 1-based: the first diffusion found is reported as 1.
                        DiffusionClickEvent.Play(
                            searchKey, station.id, showTitle.orEmpty(), showKind, serieTitle, index + 1,
                            title, startTimeMillis, durationInMillis(),
                        )
                    } else {
                        // Same fields as the play event; only the event type differs.
                        DiffusionClickEvent.Cell(
                            searchKey, station.id, showTitle.orEmpty(), showKind, serieTitle, index + 1,
                            title, startTimeMillis, durationInMillis(),
                        )
                    }
                },
            )
        }
    }

    /** The favourite button of a found show. */
    fun openShow(show: SearchItemUiModel.Show, navigator: AppNavigator?) {
        // Always takes the first-click path, so without access this opens account creation.
        launch { onFavoriteItemClick(item = show, navigator = navigator, openIfEnabled = false) }
    }

    /**
     * With access to favourites the show's favourite is toggled. Without, a first click
     * ([openIfEnabled] false) opens the account screen and waits for the user to sign in; the click
     * made once signed in ([openIfEnabled] true) toggles only with access.
     */
    internal suspend fun onFavoriteItemClick(item: SearchItemUiModel.Show, navigator: AppNavigator?, openIfEnabled: Boolean) {
        // Access is checked on every click. With openIfEnabled true and no access, the click does
        // nothing.
        if (useCases.hasAccessToLibraryFeature(LibraryFeature.FavoritePodcasts)) {
            toggleFavorite(item)
            // A toggle made with access ends any wait for sign-in, so a later sign-in does not
            // click again.
            cancelListening()
        } else if (!openIfEnabled) {
            // Cancelled before a new wait starts, so only the last show clicked is waited for.
            cancelListening()
            if (navigator != null) {
                // Without a navigator no wait is kept, but account creation is still asked for
                // with the null navigator.
                listeningJob = launch { favoriteItemClick(item, navigator) }
            }
            openCreateAccount(navigator)
        }
    }

    /** Waits until the user is signed in, then clicks the favourite again. */
    internal suspend fun listenUserAuthentication(item: SearchItemUiModel.Show, navigator: AppNavigator) {
        // Returns at once if the user is already signed in. Otherwise it suspends until the flow
        // first gives true, and first then stops collecting.
        useCases.isUserAuthenticatedFlow().distinctUntilChanged().first { it }
        startListeningToUserAuthentication(item, navigator)
    }

    private fun cancelListening() {
        listeningJob?.cancel()
        listeningJob = null
    }

    /** Toggles the stored favourite, and the found show's row with it. */
    private fun toggleFavorite(item: SearchItemUiModel.Show) {
        with(item) {
            // Stores the toggle with the show's fields. Path and landing page type are passed as
            // null for a search row.
            toggleFavouriteShow(
                showId = id,
                showTitle = title,
                webUrl = url,
                standFirst = summary,
                path = null,
                imageUrl = showArtUrl,
                landingPageType = null,
                stationId = stationId,
                pageType = PageType.SearchResultsPage,
                silentLiveEvent = false,
            )
        }
        // Rewrites the state in place so the row flips at once. A state that is no longer Success,
        // such as a new search loading, is left as it is.
        searchState.update { state ->
            if (state !is SearchState.Success) return@update state
            SearchState.Success(
                state.data.copy(
                    showEntities = state.data.showEntities.map {
                        // The new value is the opposite of the clicked row's value, not of the
                        // entity's: a row showing true sets false.
                        if (it.id == item.id) it.copy(isFavorite = !item.isFavorite) else it
                    },
                ),
            )
        }
    }

    /**
     * Read through params.fromScreen by showsOnly.
     */
    class ScreenParams(
        val fromScreen: String,
    )

    /**
     * Grouped so the use cases reach the view model as one dependency object, returned by
     * useCases.
     */
    class UseCases @Inject constructor(
        val search: SearchUseCase,
        val searchUiModelMapper: SearchUiModel.Mapper,
        val trackSearchScreenUseCase: TrackSearchScreenUseCase,
        val playerPlayPauseAod: PlayerPlayPauseAodUseCase,
        val hasAccessToLibraryFeature: HasAccessToLibraryFeatureUseCase,
        val isUserAuthenticatedFlow: IsUserAuthenticatedFlowUseCase,
    )

    /** The search's state: no key, a key too short, searching, the result, or a failed search. */
    sealed class SearchState {
        /**
         * No key: the mapper lists recent searches.
         */
        object Idle : SearchState()

        /**
         * Mapped to an empty list with the clear icon shown.
         */
        object Reset : SearchState()

        /**
         * Set only for keys of three characters or more.
         */
        object Loading : SearchState()

        /**
         * Set on a DomainException and shown as no connectivity.
         */
        object Error : SearchState()

        /**
         * toggleFavorite also replaces it to flip one show's favourite.
         */
        data class Success(val data: SearchUseCase.SearchResult) : SearchState()
    }
}
