/*
 * Backs a track screen for one station: it turns the track use case's stream into screen state and
 * combines the station's track history with the user's selected track into recent-track rows. A
 * MediatorLiveData rebuilds those rows whenever either the history resource or the selected id
 * changes, each time reading the other source's latest value. Play/pause, stop and affiliate
 * clicks call player use cases or post a one-shot navigation intent. Each of these clicks also
 * sends an analytics event tagged with the station id. Every track result is passed to
 * onceTracker, whose callback, registered in init, reports the screen view.
 */
package com.talviren.radio.talviren.android.screen.track

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.talviren.domain.analytic.usecase.track.TrackTrackScreenUseCase
import com.talviren.domain.player.usecase.live.PlayerLaunchLiveUseCase
import com.talviren.domain.player.usecase.live.PlayerStopLiveUseCase
import com.talviren.domain.track.model.AffiliateDto
import com.talviren.domain.track.usecase.GetTrackHistoryUseCase
import com.talviren.domain.track.usecase.GetTrackUseCase
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.track.model.RecentTrackScreenDto
import com.talviren.radio.talviren.android.utils.OnceTracker
import trackscreen.TrackScreenState
import trackscreen.NavigationEvent
import com.talviren.domain.analytic.model.ScreenView
import snackbar.SnackMessage
import resource.Resource
import track.Track
import livedata.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import java.util.Locale

class TrackViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies,
) : BaseViewModel<TrackViewModel.Params, TrackViewModel.Dependencies>(provider) {

    data class Params(
        val stationId: String,
        val trackId: String?,
    )

    class Dependencies @Inject constructor(
        val getTrack: GetTrackUseCase,
        val playerLaunchLive: PlayerLaunchLiveUseCase,
        val playerStopLive: PlayerStopLiveUseCase,
        val getTrackHistory: GetTrackHistoryUseCase,
        val trackTrackScreen: TrackTrackScreenUseCase,
    )

    private val navigation = SingleLiveEvent<NavigationEvent>()
    private val recentTracksResult = MediatorLiveData<List<RecentTrackScreenDto>>()
    /**
     * Holds the id the user selected in the recent list; a new MutableLiveData has no value yet,
     * so reads return null until onTrackSelected runs.
     */
    private val playedTrackId = MutableLiveData<String?>()

    private val trackLiveData: LiveData<TrackScreenState> = live {
        dependencies.getTrack.invoke(params.trackId, params.stationId).collect {
            // Screen state is built from the track, the station and the station id of each emitted
            // result.
            emit(TrackScreenState.Mapper.map(it.track, it.station, it.stationId))
            onceTracker.trackOnce(it)
        }
    }

    private val recentTracksLiveData: LiveData<Resource<List<Track>>> = live {
        dependencies.getTrackHistory.invoke(params.stationId).collect {
            emit(it)
        }
    }

    private val onceTracker = OnceTracker<GetTrackUseCase.Result>()

    init {
        onceTracker.track { trackViewScreen(it) }
        // Each source hands over its new value together with the other source's current value, so
        // a selection made before the history arrives is still applied once it does.
        recentTracksResult.addSource(recentTracksLiveData) { updateRecentTracks(it, playedTrackId.value) }
        recentTracksResult.addSource(playedTrackId) { updateRecentTracks(recentTracksLiveData.value, it) }
    }

    private fun updateRecentTracks(trackList: Resource<List<Track>>?, playingTrackId: String?) {
        // A null list means the history source has not emitted yet, so there is nothing to map.
        if (trackList == null) return
        when (trackList) {
            is Resource.Success -> recentTracksResult.value = RecentTrackScreenDto.Mapper
                .map(trackList.data, playingTrackId, params.trackId)
            is Resource.Loading -> Unit
            is Resource.Error -> {
                // On failure the rows are cleared rather than left stale, and a snack message
                // tells the user why.
                recentTracksResult.value = emptyList()
                snack.send(SnackMessage.Resource(R.string.track_recent_tracks_unavailable))
            }
        }
    }

    private fun trackPlayPause() {
        launch {
            dependencies.trackTrackScreen.send(
                TrackTrackScreenUseCase.Event.Click.PlayPause(params.stationId)
            )
        }
    }

    private fun trackViewScreen(result: GetTrackUseCase.Result) {
        // The screen view is only reported once a track with both a title and an id is present; a
        // result with a null track returns here before anything is sent.
        val title = result.track?.title ?: return
        val id = result.track?.id ?: return
        // The station name is upper-cased with the device's default locale before it goes into the
        // ScreenView event.
        val stationName = result.station.name.uppercase(Locale.getDefault())

        super.send(ScreenView.Track(title, id, stationName))

        launch {
            dependencies.trackTrackScreen.send(
                TrackTrackScreenUseCase.Event.View(params.stationId)
            )
        }
    }

    fun recentTracks(): LiveData<List<RecentTrackScreenDto>> = recentTracksResult

    fun track(): LiveData<TrackScreenState> = trackLiveData

    fun navigation(): SingleLiveEvent<NavigationEvent> = navigation

    fun onAffiliateStreamingClicked(affiliateDto: AffiliateDto) {
        // The affiliate url is parsed into an ACTION_VIEW intent and posted through the
        // single-shot navigation event, so the view layer opens it.
        navigation.send(
            NavigationEvent.OpenIntent(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(affiliateDto.url)
                )
            )
        )
        launch {
            dependencies.trackTrackScreen.send(
                TrackTrackScreenUseCase.Event.Click.Affiliate(params.stationId, affiliateDto.type)
            )
        }
    }

    fun onStop() {
        dependencies.playerStopLive()
        // Stopping is reported with the same play/pause click event as the play button.
        trackPlayPause()
    }

    fun onPlayPauseButtonClicked() {
        execute {
            dependencies.playerLaunchLive(params.stationId)
        }
        trackPlayPause()
    }

    // Selecting the track that is already selected clears the selection.
    fun onTrackSelected(trackId: String) {
        // For example, with "a" selected, selecting "a" sets null and selecting "b" sets "b".
        // Either change makes the mediator remap the history with the new playing id.
        playedTrackId.value = if (playedTrackId.value == trackId) null else trackId
    }

}
