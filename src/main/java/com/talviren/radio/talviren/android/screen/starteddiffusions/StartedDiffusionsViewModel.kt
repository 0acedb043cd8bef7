/*
 * Builds the paged list of started diffusions for the screen and records each loaded diffusion's
 * media id as items are mapped, so one ordered id list feeds both the player queue and the
 * analytics positions. Play and deletion run through `launch`, while click, swipe and screen
 * tracking run through `launchOnDefault`. A successful deletion drops the id and fires
 * `refreshEvent`; a failed one posts an error snackbar. The shared `diffusionIds` list is written
 * by the paging mapper and by deletion, and read by `getPlaylist` and `buildClickAnalytic`.
 */
package com.talviren.radio.talviren.android.screen.starteddiffusions

import androidx.lifecycle.viewModelScope
import com.talviren.domain.analytic.enums.PublisherAdvertiser
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase.DiffusionClickAnalytic
import com.talviren.domain.analytic.usecase.TrackStartedDiffusionsScreenUseCase
import com.talviren.domain.diffusion.usecase.GetStartedDiffusionsUseCase
import com.talviren.domain.player.playlist.AodPlaylistQuery
import com.talviren.domain.player.playlist.Playlist
import com.talviren.domain.player.usecase.PlayerPlayPauseAodUseCase
import com.talviren.domain.utils.extension.addIfAbsent
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.starteddiffusions.model.StartedDiffusionListItem
import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import androidx.paging.map as mapItems
import com.talviren.domain.history.usecase.DeleteListeningHistoryEntryUseCase as RemoveDiffusionUseCase

/**
 * This view model takes care of :
 * - Adapting started diffusions for the UI
 * - Playing a podcast
 * - Deleting a started podcast
 */
class StartedDiffusionsViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies,
) : BaseViewModel<Any, StartedDiffusionsViewModel.Dependencies>(provider) {

    // Media ids in the order they were loaded, used for the playlist and the analytics index
    private val diffusionIds: MutableList<String> = mutableListOf()

    /**
     * Built lazily, so the flow is created on first access and bound to `viewModelScope`;
     * recording ids happens as a side effect of mapping, so ids appear only once the UI collects
     * pages.
     */
    val diffusions by lazy {
        dependencies.getStartedDiffusions(viewModelScope)
            .map { pagingData ->
                pagingData.mapItems { feedItem ->
                    if (feedItem is GetStartedDiffusionsUseCase.FeedItem.Diffusion) {
                        // Only `Diffusion` feed items add an id; other feed items still become
                        // list items but get no playlist entry and no analytics position.
                        diffusionIds.addIfAbsent(feedItem.diffusionDto.id)
                    }
                    dependencies.startedDiffusionListItemMapper.map(feedItem)
                }
            }
    }

    /**
     * Receives the generic error message when a deletion fails.
     */
    val snackbarQueue = MutableLiveEvent<SnackContentUiModel>()

    /** Fired once a diffusion is removed, so the list loads again without it. */
    val refreshEvent = MutableLiveEvent<Unit>()

    /**
     * `toList()` hands the player a copy, so ids loaded or removed later do not change a playlist
     * already passed on.
     */
    fun getPlaylist(): Playlist {
        return Playlist.fromContext(
            AodPlaylistQuery(
                label = context.getString(R.string.player_queue_section_started_diffusions_label),
                diffusionIds = diffusionIds.toList(),
            ),
        )
    }

    fun deleteFromScreen(diffusionId: String) = launch {
        // Any exception from the removal use case becomes a failed result here instead of
        // propagating out of the coroutine.
        val isDeletionSuccessful = runCatching { dependencies.removeDiffusionFromStartedScreen(diffusionId) }.isSuccess
        if (!isDeletionSuccessful) {
            snackbarQueue.post(SnackContentUiModel.WithoutAction(context.getString(R.string.snackbar_default_error_message)))
        } else {
            // The id is dropped only after a successful removal, and later items shift down one
            // position: with ids [a, b, c], deleting b makes c's position 2.
            diffusionIds.remove(diffusionId)
            // Posted only on success, so a failed removal leaves the list unchanged.
            refreshEvent.post(Unit)
        }
    }

    fun onDiffusionItemClick(startedDiffusionDto: StartedDiffusionListItem.Diffusion) {
        launchOnDefault {
            dependencies.trackDiffusionClick.trackClick(
                buildClickAnalytic(
                    diffusion = startedDiffusionDto,
                    action = DiffusionClickAnalytic.Action.CLICK,
                ),
            )
        }
    }

    fun onDiffusionPlayPauseItemClick(startedDiffusionDto: StartedDiffusionListItem.Diffusion) {
        launch {
            // The playlist is built at tap time from the ids loaded so far, and the tapped
            // diffusion is chosen from within it.
            dependencies.playerPlayPauseAod(
                PlayerPlayPauseAodUseCase.LaunchDiffusionContext(
                    diffusionId = startedDiffusionDto.diffusionId,
                    playlist = getPlaylist(),
                    publisherAdvertiser = PublisherAdvertiser.PUBLISHER_ADVERTISER_STARTED_DIFFUSIONS,
                ),
            )
        }
        // Tracking is a separate coroutine, so it does not wait for the play/pause call.
        launchOnDefault {
            dependencies.trackDiffusionClick.trackClick(
                buildClickAnalytic(
                    diffusion = startedDiffusionDto,
                    action = DiffusionClickAnalytic.Action.PLAY_PAUSE,
                ),
            )
        }
    }

    fun trackItemSwipedToDelete(startedDiffusionDto: StartedDiffusionListItem.Diffusion) {
        // A swipe sends the shared click event with the DELETE action (no swipe-specific event
        // exists in this domain).
        launchOnDefault {
            dependencies.trackDiffusionClick.trackClick(
                buildClickAnalytic(
                    diffusion = startedDiffusionDto,
                    action = DiffusionClickAnalytic.Action.DELETE,
                ),
            )
        }
    }

    fun trackScreen() {
        launchOnDefault {
            // Sends the `ResumeScreen` event for this screen.
            dependencies.trackStartedDiffusionsScreenUse.exec(
                TrackStartedDiffusionsScreenUseCase.StartedDiffusionsAnalytic.ResumeScreen,
            )
        }
    }

    /**
     * The base class unregisters its locale receiver here.
     */
    public override fun onCleared() {
        // Adds nothing beyond the base class cleanup.
        super.onCleared()
    }

    /**
     * `indexOf` gives a 0-based index or -1; `takeIf` turns -1 into null and `plus(1)` makes the
     * position 1-based. With ids [x, y, z], diffusion y gives position 2, and an id not yet loaded
     * gives null.
     */
    private fun buildClickAnalytic(
        diffusion: StartedDiffusionListItem.Diffusion,
        action: DiffusionClickAnalytic.Action,
    ): DiffusionClickAnalytic = DiffusionClickAnalytic.ListeningHistory(
        DiffusionClickAnalytic.DiffusionClickAnalyticData(
            action = action,
            stationId = diffusion.stationDto.id,
            diffusionTitle = diffusion.diffusionTitle,
            diffusionDurationInMillis = diffusion.durationInMillis,
            diffusionDate = diffusion.startTime,
            podcastTitle = diffusion.showTitle,
            childPodcastTitle = diffusion.serieTitle,
            diffusionPosition = diffusionIds.indexOf(diffusion.diffusionId).takeIf { it > -1 }?.plus(1),
            showKind = diffusion.showKind,
        ),
    )

    /**
     * Bundles the injected use cases and the item mapper that this view model reads through
     * `dependencies`.
     */
    class Dependencies @Inject constructor(
        val getStartedDiffusions: GetStartedDiffusionsUseCase,
        val playerPlayPauseAod: PlayerPlayPauseAodUseCase,
        val removeDiffusionFromStartedScreen: RemoveDiffusionUseCase,
        val trackStartedDiffusionsScreenUse: TrackStartedDiffusionsScreenUseCase,
        val trackDiffusionClick: TrackDiffusionClickUseCase,
        val startedDiffusionListItemMapper: StartedDiffusionListItem.Mapper,
    )
}
