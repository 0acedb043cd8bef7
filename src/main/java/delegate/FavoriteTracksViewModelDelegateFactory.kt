/*
 * Holds the injected collaborators and passes them, together with a caller's viewModelScope, to
 * each new FavoriteTracksViewModelDelegate. Every delegate built by one factory shares the same
 * collaborator instances and the same appScope. That scope is handed over twice, as trackingScope
 * and as favoriteSyncScope. Only viewModelScope changes from call to call.
 */
package delegate

import com.talviren.domain.analytic.usecase.TrackFavoriteTracksScreenUseCase
import com.talviren.domain.favorite.usecase.SynchronizeFavoritesUseCase
import com.talviren.presentation.track.action.TrackActionDelegate
import com.talviren.radio.talviren.android.screen.favoritetracks.presentation.FavoriteTracksViewModelDelegate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import snackbar.SnackContentUiModelMapper
import strings.FavoriteTrackStrings
import trackmapper.FavoriteTrackUiMapper

/**
 * Builds the favourite tracks delegate for a view model's scope. Tracking and favourite syncs run
 * in the injected [appScope], so a sync started as the screen closes still finishes.
 */
class FavoriteTracksViewModelDelegateFactory @Inject constructor(
    private val trackFavoriteTracksScreen: TrackFavoriteTracksScreenUseCase,
    private val trackActionDelegate: TrackActionDelegate,
    private val favoriteTrackUiMapper: FavoriteTrackUiMapper,
    private val snackContentUiModelMapper: SnackContentUiModelMapper,
    private val synchronizeFavoritesUseCase: SynchronizeFavoritesUseCase,
    private val favoriteTrackStrings: FavoriteTrackStrings,
    private val appScope: CoroutineScope,
) {
    /**
     * Builds a new delegate on every call and caches nothing, so each view model gets its own
     * delegate tied to its own scope.
     */
    fun create(viewModelScope: CoroutineScope) = FavoriteTracksViewModelDelegate(
        trackFavoriteTracksScreen = trackFavoriteTracksScreen,
        trackActionDelegate = trackActionDelegate,
        favoriteTrackUiMapper = favoriteTrackUiMapper,
        snackContentUiModelMapper = snackContentUiModelMapper,
        synchronizeFavoritesUseCase = synchronizeFavoritesUseCase,
        favoriteTrackStrings = favoriteTrackStrings,
        viewModelScope = viewModelScope,
        trackingScope = appScope,
        favoriteSyncScope = appScope,
    )
}
