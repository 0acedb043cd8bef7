/*
 * Drives a search screen that lists a show's diffusions: text changes are debounced into a search
 * key, which feeds a paged list of UI models, and item clicks start audio playback.
 * onSearchTextChanged posts the key into searchKeyLiveData. diffusionsFlow then turns each new key
 * into a fresh paged search. Each mapped item is also appended to the diffusions list.
 */
package com.talviren.radio.talviren.android.screen.showsearch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.talviren.domain.analytic.enums.PublisherAdvertiser
import com.talviren.domain.analytic.usecase.TrackShowSearchScreenUseCase
import com.talviren.domain.diffusion.usecase.SearchDiffusionsByShowIdUseCase
import com.talviren.domain.player.playlist.Playlist
import com.talviren.domain.player.usecase.PlayerPlayPauseAodUseCase
import com.talviren.domain.utils.extension.mapWithContext
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.showsearch.model.ShowSearchDiffusionUiModel
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEmptyEvent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.talviren.domain.player.playlist.AodPlaylistQuery

class ShowSearchViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies,
) : BaseViewModel<ShowSearchViewModel.ShowSearchArgs, ShowSearchViewModel.ShowSearchDependencies>(provider) {

    private var searchJob: Job? = null

    val hasSearchTextLiveData = MutableLiveData<Boolean>()

    val clearEvent = MutableLiveEmptyEvent()

    private val diffusions = mutableListOf<ShowSearchDiffusionUiModel>()

    private val searchKeyLiveData = MutableLiveData<String?>(null)
    /**
     * flatMapLatest cancels the previous search whenever the key changes. The initial null key,
     * and the null posted for empty text, are passed to the use case as well. Each entity is
     * mapped on the default dispatcher.
     */
    val diffusionsFlow = searchKeyLiveData.asFlow()
        .flatMapLatest { searchKey ->
            dependencies.searchDiffusionsByShowId.searchDiffusionsByShowId(
                viewModelScope,
                params.showId,
                searchKey,
                params.showTitle,
                params.showSubtitle,
            ).map { pagingData ->
                pagingData.mapWithContext(coroutineDispatcherProvider.default) { entity ->
                    dependencies.showSearchDiffusionUiMapper.map(entity).also(diffusions::add)
                }
            }
        }

    fun onSearchTextChanged(searchKey: String) {
        // Cancelling the pending job means only the last change within 500 ms is posted. For
        // example, typing "jaz" and then "jazz" quickly searches only "jazz". Shortening "jaz" to
        // "ja" cancels the pending "jaz" but leaves the current key active.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // This runs for every change, including keys too short to search.
            hasSearchTextLiveData.postValue(searchKey.isNotEmpty())
            // Keys shorter than 3 characters are ignored; longer ones are debounced by 500 ms
            when {
                // An empty key skips the delay, so clearing the text resets the search at once.
                searchKey.isEmpty() -> searchKeyLiveData.postValue(null)
                searchKey.length >= 3 -> {
                    delay(500L)
                    searchKeyLiveData.postValue(searchKey)
                }
                else -> {}
            }
        }
    }

    override fun onLocaleChanged() {
        clearEvent.fire()
    }

    fun trackViewScreen() {
        launchOnDefault {
            dependencies.trackShowSearchScreen()
        }
    }

    fun onDiffusionPlayPauseItemClick(diffusionId: String) {
        launch {
            // The playlist is built from this single diffusion id, and playback is attributed to
            // the show search publisher.
            dependencies.playerPlayPauseAod(
                launchContext = PlayerPlayPauseAodUseCase.LaunchDiffusionContext(
                    diffusionId = diffusionId,
                    playlist = Playlist.fromContext(
                        AodPlaylistQuery.Id(diffusionId),
                    ),
                    publisherAdvertiser = PublisherAdvertiser.PUBLISHER_ADVERTISER_SHOW_SEARCH,
                ),
            )
        }
    }

    /**
     * These values are read through params when each search is started.
     */
    class ShowSearchArgs(
        val showId: String,
        val showTitle: String,
        val showSubtitle: String?,
    )

    class ShowSearchDependencies @Inject constructor(
        val searchDiffusionsByShowId: SearchDiffusionsByShowIdUseCase,
        val playerPlayPauseAod: PlayerPlayPauseAodUseCase,
        val showSearchDiffusionUiMapper: ShowSearchDiffusionUiModel.Mapper,
        val trackShowSearchScreen: TrackShowSearchScreenUseCase,
    )
}
