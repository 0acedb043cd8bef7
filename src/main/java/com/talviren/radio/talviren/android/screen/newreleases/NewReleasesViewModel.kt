/*
 * Feeds a new-releases list screen by turning each emission of the new-releases use case into UI
 * models on the default dispatcher, recording each diffusion id as it is mapped. That id list is
 * state shared by the whole class: buildPlaylist passes it as the playback queue, and click
 * tracking reads it to derive a 1-based position. Clicks post navigation or start play/pause in
 * one coroutine and send analytics in a separate default-dispatcher coroutine. A locale change
 * fires emptyEvent.
 */
package com.talviren.radio.talviren.android.screen.newreleases

import androidx.lifecycle.viewModelScope
import com.talviren.domain.analytic.enums.PublisherAdvertiser
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase.DiffusionClickAnalytic
import com.talviren.domain.analytic.usecase.TrackNewReleasesScreenUseCase
import com.talviren.domain.diffusion.usecase.GetNewReleaseDiffusionsUseCase
import com.talviren.domain.player.playlist.Playlist
import com.talviren.domain.player.usecase.PlayerPlayPauseAodUseCase
import com.talviren.domain.settings.usecase.ObserveAutoplayOrderUseCase
import com.talviren.domain.utils.extension.addIfAbsent
import com.talviren.domain.utils.extension.mapWithContext
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.newreleases.model.NewReleaseDiffusionUiModel
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEmptyEvent
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEvent
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import com.talviren.domain.player.playlist.AodPlaylistQuery

class NewReleasesViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies,
) : BaseViewModel<Any, NewReleasesViewModel.Dependencies>(provider) {

    // Ids of the loaded diffusions in display order, used for the playlist and click positions
    private val diffusionIds: MutableList<String> = CopyOnWriteArrayList()
    /**
     * Being lazy, the use case is invoked with viewModelScope only on first access. Ids are
     * recorded only while the resulting flow is collected, so diffusionIds stays empty until the
     * screen collects it.
     */
    val diffusions by lazy {
        dependencies.getNewReleaseDiffusions(viewModelScope)
            .map {
                it.mapWithContext(coroutineDispatcherProvider.default) { diffusion ->
                    diffusionIds.addIfAbsent(diffusion.id)
                    dependencies.newReleaseDiffusionUiMapper.map(diffusion)
                }
            }
    }

    /**
     * Carries no payload and is fired only from onLocaleChanged.
     */
    val emptyEvent = MutableLiveEmptyEvent()

    val navigationEvent = MutableLiveEvent<NavigationBottomSheet.NavigationDiffusion.Aod>()

    /**
     * The same UI model that drives navigation is tracked with the CLICK action, in its own
     * coroutine apart from the navigation post.
     */
    fun onDiffusionItemClick(
        navigationDiffusionAod: NavigationBottomSheet.NavigationDiffusion.Aod,
        newReleaseDiffusionUiModel: NewReleaseDiffusionUiModel,
    ) {
        launch {
            navigationEvent.post(navigationDiffusionAod)
        }
        launchOnDefault {
            trackDiffusionClick(
                newReleaseDiffusionUiModel,
                DiffusionClickAnalytic.Action.CLICK,
            )
        }
    }

    /**
     * Playback gets the clicked diffusion id together with a playlist built from every recorded
     * id, and the click is tracked with the PLAY_PAUSE action.
     */
    fun onDiffusionPlayPauseItemClick(newReleaseDiffusionUiModel: NewReleaseDiffusionUiModel) {
        launch {
            dependencies.playerPlayPauseAod.invoke(
                PlayerPlayPauseAodUseCase.LaunchDiffusionContext(
                    newReleaseDiffusionUiModel.diffusionId,
                    buildPlaylist(),
                    PublisherAdvertiser.PUBLISHER_ADVERTISER_NEW_RELEASES,
                ),
            )
        }
        launchOnDefault {
            trackDiffusionClick(
                newReleaseDiffusionUiModel,
                DiffusionClickAnalytic.Action.PLAY_PAUSE,
            )
        }
    }

    fun trackScreen() {
        launchOnDefault {
            dependencies.trackNewReleasesScreen
                .invoke(TrackNewReleasesScreenUseCase.NewReleasesAnalytic.ScreenView)
        }
    }

    override fun onLocaleChanged() {
        emptyEvent.fire()
    }

    /**
     * Suspends until observeAutoplayOrder emits its first value. The queue label is resolved from
     * application resources at call time, so it follows the current locale.
     */
    suspend fun buildPlaylist(): Playlist {
        return Playlist.fromContext(
            AodPlaylistQuery(
                label = applicationContext.getString(R.string.player_queue_section_new_releases_label),
                diffusionIds = diffusionIds,
            ),
            autoPlayOrder = dependencies.observeAutoplayOrder().first(),
        )
    }

    /**
     * Position comes from diffusionIds: with ids [a, b, c], clicking b gives indexOf 1, reported
     * as 2. An id that was never recorded gives -1, which becomes null. childPodcastTitle is
     * always null for this screen.
     */
    private fun trackDiffusionClick(
        item: NewReleaseDiffusionUiModel,
        action: DiffusionClickAnalytic.Action,
    ) {
        return with(item) {
            dependencies.trackDiffusionClick.trackClick(
                DiffusionClickAnalytic.NewReleases(
                    DiffusionClickAnalytic.DiffusionClickAnalyticData(
                        action = action,
                        stationId = stationEntity.id,
                        diffusionTitle = diffusionTitle,
                        diffusionDurationInMillis = durationInMillis,
                        diffusionDate = startTime,
                        podcastTitle = showTitle,
                        childPodcastTitle = null,
                        diffusionPosition = diffusionIds.indexOf(diffusionId)
                            .takeIf { it > -1 }?.plus(1),
                        showKind = showKind,
                    ),
                ),
            )
        }
    }

    /**
     * Bundles the use cases and mapper that the base class exposes to this view model as
     * dependencies.
     */
    class Dependencies @Inject constructor(
        val getNewReleaseDiffusions: GetNewReleaseDiffusionsUseCase,
        val playerPlayPauseAod: PlayerPlayPauseAodUseCase,
        val trackNewReleasesScreen: TrackNewReleasesScreenUseCase,
        val trackDiffusionClick: TrackDiffusionClickUseCase,
        val observeAutoplayOrder: ObserveAutoplayOrderUseCase,
        val newReleaseDiffusionUiMapper: NewReleaseDiffusionUiModel.Mapper,
    )
}
