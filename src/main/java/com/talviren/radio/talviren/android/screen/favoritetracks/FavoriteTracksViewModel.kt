/*
 * Serves a paged list of favorite tracks and controls whether a sync card is shown. Each page item
 * is combined with the delegate's current track title and passed through the delegate's action
 * mapping. A change in the favorite-track count invalidates the current paging source, which makes
 * the Pager build a new one and reload. Card visibility is read once from the can-sync flow on
 * demand, after the screen view is counted.
 */
package com.talviren.radio.talviren.android.screen.favoritetracks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.syncfavoritesongs.usecase.CanSyncFromFavoriteTracksUseCase
import com.talviren.domain.syncfavoritesongs.usecase.UpdateFavoriteTracksViewCountUseCase
import com.talviren.domain.track.usecase.GetFavoriteTracksUseCase
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToActivity
import com.talviren.radio.talviren.android.screen.base.navigator.To
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import delegate.FavoriteTracksViewModelDelegateFactory
import com.talviren.domain.track.FavoriteTrackEntity
import com.talviren.domain.track.usecase.FavoriteTracksCountUseCase

class FavoriteTracksViewModel @Inject constructor(
    private val getFavoriteTracks: GetFavoriteTracksUseCase,
    private val getFavoriteTracksCountUseCase: FavoriteTracksCountUseCase,
    private val updateFavoriteTracksViewCountUseCase: UpdateFavoriteTracksViewCountUseCase,
    private val canSyncFromFavoriteTracksUseCase: CanSyncFromFavoriteTracksUseCase,
    private val navigator: AppNavigator,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    favoriteTracksViewModelDelegateFactory: FavoriteTracksViewModelDelegateFactory,
) : ViewModel() {
    /**
     * Holds the most recent source built by the Pager factory so the count collector can
     * invalidate it; it is null until the first page load.
     */
    private var pagingSource: FavoriteTracksPagingSource? = null
    private val viewModelDelegate = favoriteTracksViewModelDelegateFactory.create(viewModelScope)
    val uiState = viewModelDelegate.events

    /**
     * Pages of 40 items, with the next page fetched when 20 items remain; placeholders keep list
     * positions stable.
     */
    val pagingDataFlow =
        Pager(
            config = PagingConfig(pageSize = 40, prefetchDistance = 20, enablePlaceholders = true),
            initialKey = 0,
            pagingSourceFactory = {
                FavoriteTracksPagingSource(getFavoriteTracks).also {
                    pagingSource = it
                }
            },
        ).flow.cachedIn(viewModelScope + coroutineDispatcherProvider.io)
            .combineAndMap()

    private val _cardVisibilityFlow = MutableStateFlow(false)
    val cardVisibilityFlow: StateFlow<Boolean> = _cardVisibilityFlow

    init {
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            // Reload the list whenever the favorite tracks count changes
            getFavoriteTracksCountUseCase().collectLatest {
                // Invalidating makes the Pager call the factory again, which replaces this
                // reference.
                pagingSource?.invalidate()
            }
            // collectLatest suspends until the count flow completes, so this runs only after that.
            updateIsCardVisible()
        }
    }

    private suspend fun updateIsCardVisible() {
        // Takes only the first value; later changes in the can-sync flow are not observed.
        _cardVisibilityFlow.emit(canSyncFromFavoriteTracksUseCase().first())
    }

    /**
     * Re-emits whenever either the pages or the delegate's title change, remapping every item with
     * the latest title.
     */
    private fun Flow<PagingData<FavoriteTrackEntity.FavoriteTracksUiState>>.combineAndMap() =
        combine(this, viewModelDelegate.uiState) { pagingData, trackTitle: String? ->
            pagingData.map { item -> viewModelDelegate.mapTrackActions(item, trackTitle) }
        }

    fun navigateToSyncScreen() {
        navigator.navigate(
            To.ToActivity.SyncScreen(NavigationToActivity.NavigationSyncSong()),
            NavigationOptions.SongsSync,
        )
    }

    fun trackScreenAndUpdateCardVisibility() {
        viewModelDelegate.trackScreen()
        // The visibility check runs only after the view-count update has finished.
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            updateFavoriteTracksViewCountUseCase()
            updateIsCardVisible()
        }
    }
}
