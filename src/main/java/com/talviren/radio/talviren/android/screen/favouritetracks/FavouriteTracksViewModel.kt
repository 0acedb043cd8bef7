/*
 * Exposes the user's favourite tracks as a paged list for the screen and handles the screen's
 * actions on it. Two LiveData sources feed one MediatorLiveData: emissions of the paged favourites
 * and changes to a single selected track id. Either one triggers a rebuild of the whole paged
 * Flow, which maps each track to a list item using the current filter id and feature flag. The
 * toggle, link-opening and analytics calls work independently of that pipeline and report back
 * through snack-bar messages or one-shot navigation events.
 */
package com.talviren.radio.talviren.android.screen.favouritetracks

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.liveData
import androidx.paging.PagingData
import com.talviren.domain.analytic.usecase.TrackFavouriteTracksScreenUseCase
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.base.model.SnackBarActionType
import com.talviren.utils.extension.mapWithContext
import mapper.FavouriteTrackScreenDtoMapper
import result.ToggleResult
import com.talviren.radio.talviren.android.screen.base.model.SnackAction
import com.talviren.radio.talviren.android.screen.base.model.SnackBarMessage
import trackmodel.Track
import usecase.FavouriteTracksRepository
import com.talviren.domain.track.usecase.GetTrackByIdUseCase
import usecase.ToggleFavouriteTrackUseCase
import navigation.SnackBarEvent.StartIntent
import event.SingleLiveEvent
import feature.FavouriteTracksFeature
import tracklist.TrackListItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class FavouriteTracksViewModel @Inject constructor(provider: BaseViewModel.ViewModelDependencies) :
    BaseViewModel<Any, FavouriteTracksViewModel.Dependencies>(provider) {

    // Rebuilt whenever the paged favourite tracks or the filtered track id change
    private val tracksSource = MediatorLiveData<Flow<PagingData<TrackListItem>>>()
    val tracks: LiveData<Flow<PagingData<TrackListItem>>> = tracksSource

    /**
     * One-shot events, so an intent is sent once and is not replayed when an observer
     * re-subscribes.
     */
    val navigationEvents = SingleLiveEvent<StartIntent>()

    /**
     * Holds at most one track id, and null means no track is selected.
     */
    private val trackIdFilter: MutableLiveData<String?> = MutableLiveData()
    /**
     * Collects the repository's paged stream only while this LiveData is observed. Each emitted
     * page set serves only to trigger a rebuild.
     */
    private val pagedTracks: LiveData<PagingData<Track>> = liveData {
        dependencies.getFavouriteTracks
            .favouriteTracks(viewModelScope)
            .collect { emit(it) }
    }

    init {
        // Both sources funnel into loadTracks, so the list follows whichever changed last.
        tracksSource.addSource(pagedTracks, ::onTracksChanged)
        tracksSource.addSource(trackIdFilter, ::onFilterChanged)
    }

    /**
     * The page data is not used. The rebuild asks the repository for a fresh Flow and reads the
     * current filter.
     */
    private fun onTracksChanged(pagingData: PagingData<Track>) {
        loadTracks(trackIdFilter.value)
    }

    private fun onFilterChanged(trackId: String?) {
        loadTracks(trackId)
    }

    /**
     * Replaces the exposed Flow instead of mapping the existing one. Collectors must switch to the
     * new Flow to see a changed filter.
     */
    private fun loadTracks(trackId: String?) {
        tracksSource.value = dependencies.getFavouriteTracks
            .favouriteTracks(viewModelScope)
            .map { pagingData ->
                pagingData.mapWithContext(dispatcher = config().dispatcher) { track ->
                    dependencies.favouriteTrackScreenDtoMapper.map(
                        domain = track,
                        filteredTrackId = trackId,
                        fbsEnable = dependencies.isFavouriteTracksEnabled.isEnabled()
                    )
                }
            }
    }

    fun openAffiliateUrl(affiliateUrl: String) {
        // Opening the intent is left to the observer of navigationEvents.
        val affiliateIntent = Intent(Intent.ACTION_VIEW, Uri.parse(affiliateUrl))
        navigationEvents.send(StartIntent(affiliateIntent))
    }

    fun toggleFavouriteTrack(trackId: String) {
        launchOn {
            // Only the first value the use case emits is used. If there is none, the method
            // returns without any message.
            val track = dependencies
                .getTrackById
                .execute(trackId)
                .firstOrNull()
                ?: return@launchOn
            // A track without its own trackId is skipped silently.
            val uuid = track.trackId ?: return@launchOn

            val result = dependencies.toggleFavouriteTrack.execute(track, uuid)
            when {
                // Only a removal offers a cancel action.
                result is ToggleResult.Removed -> {
                    snackBarMessages.emit(
                        SnackBarMessage(
                            message = context.getString(R.string.snackbar_favourite_track_removed),
                            action = SnackAction(
                                label = context.getString(R.string.snackbar_action_cancel),
                                actionType = SnackBarActionType.UNSPECIFIED,
                                action = {
                                    launchOn {
                                        // Cancelling calls the toggle use case again, this time
                                        // with a copy of the track marked as not favourite.
                                        dependencies
                                            .toggleFavouriteTrack
                                            .execute(track.copy(isFavourite = false), uuid)
                                    }
                                }
                            )
                        )
                    )
                }
                // An error shows the default message with no action.
                result == ToggleResult.Error -> {
                    snackBarMessages.emit(
                        SnackBarMessage(
                            message = context.getString(R.string.snackbar_default_error_message)
                        )
                    )
                }

                result == ToggleResult.Ignored -> {
                    //no notification needed
                }
            }
        }
    }

    /**
     * Acts as a toggle. With filter "a", toggling "a" clears it to null, and toggling "b" replaces
     * it with "b".
     */
    fun toggleTrackFilter(trackId: String) {
        val filteredTrackId = trackIdFilter.value
        trackIdFilter.value = if (filteredTrackId == trackId) null else trackId
    }

    /**
     * Runs the screen analytics use case in the background.
     */
    fun trackScreen() {
        launch {
            dependencies.trackFavouriteTracksScreen.exec()
        }
    }

    /**
     * Bundles the injected collaborators so the constructor only takes the base dependencies.
     */
    class Dependencies @Inject constructor(
        val isFavouriteTracksEnabled: FavouriteTracksFeature,
        val getTrackById: GetTrackByIdUseCase,
        val toggleFavouriteTrack: ToggleFavouriteTrackUseCase,
        val getFavouriteTracks: FavouriteTracksRepository,
        val favouriteTrackScreenDtoMapper: FavouriteTrackScreenDtoMapper,
        val trackFavouriteTracksScreen: TrackFavouriteTracksScreenUseCase,
    )
}
