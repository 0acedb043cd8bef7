package com.talviren.radio.talviren.android.screen.starteddiffusions

import androidx.lifecycle.viewModelScope
import com.talviren.domain.analytic.enums.PublisherAdvertiser
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase
import com.talviren.domain.analytic.usecase.DiffusionClickAnalytic
import com.talviren.domain.analytic.usecase.TrackStartedDiffusionSwipedToDeleteUseCase
import com.talviren.domain.analytic.usecase.TrackStartedDiffusionsScreenUseCase
import com.talviren.domain.diffusion.usecase.GetStartedDiffusionsUseCase
import com.talviren.domain.player.playlist.Playlist
import com.talviren.domain.player.usecase.PlayerPlayPauseAodUseCase
import com.talviren.domain.utils.extension.addIfAbsent
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.starteddiffusions.model.StartedDiffusionListItem
import dateformat.AnalyticDateFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import message.SnackMessage
import pagingextension.mapItems
import playlist.PlaylistSource
import removediffusion.RemoveDiffusionUseCase
import snackbar.SnackbarQueue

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
     * Lazy so the feed is built once, on first access, and tied to viewModelScope.
     */
    val diffusions by lazy {
        dependencies.getStartedDiffusions.getFeed(viewModelScope)
            .map { pagingData ->
                pagingData.mapItems { feedItem ->
                    if (feedItem is GetStartedDiffusionsUseCase.FeedItem.DiffusionItem) {
                        // addIfAbsent keeps each id once, so pages that are mapped again do not
                        // add duplicates and the first-seen order is kept. Only diffusion items
                        // are recorded, so other feed items never shift the indexes.
                        diffusionIds.addIfAbsent(feedItem.diffusion.diffusionId)
                    }
                    dependencies.startedDiffusionListItemMapper.toDto(feedItem)
                }
            }
    }

    val snackbarQueue = SnackbarQueue()

    /**
     * The playlist covers only diffusions whose items have been mapped so far, in load order.
     */
    fun getPlaylist(): Playlist {
        return Playlist.create(
            PlaylistSource.AOD(
                label = context.getString(R.string.player_queue_section_started_diffusions_label),
                mediaIds = diffusionIds,
            ),
        )
    }

    /**
     * Only a failed removal gives feedback, as the generic error snackbar; a successful one posts
     * nothing.
     */
    fun deleteFromScreen(diffusionId: String) = launch {
        val isDeletionSuccessful = dependencies.removeDiffusionFromStartedScreen(diffusionId)
        if (!isDeletionSuccessful) {
            snackMessages.post(SnackMessage.Resource(R.string.snackbar_default_error_message))
        }
    }

    fun onDiffusionItemClick(startedDiffusionDto: StartedDiffusionListItem.Diffusion) {
        track {
            dependencies.trackDiffusionClick.apply(
                buildClickAnalytic(
                    diffusion = startedDiffusionDto,
                    action = DiffusionClickAnalytic.Action.CLICK,
                ),
            )
        }
    }

    fun onDiffusionPlayPauseItemClick(startedDiffusionDto: StartedDiffusionListItem.Diffusion) {
        // Playback and analytics run in separate blocks, so tracking does not wait for playback to
        // finish.
        launch {
            dependencies.playerPlayPauseAod(
                PlayerPlayPauseAodUseCase.Params(
                    mediaId = startedDiffusionDto.mediaId,
                    playlist = getPlaylist(),
                    publisherAdvertiser = PublisherAdvertiser.PUBLISHER_ADVERTISER_STARTED_DIFFUSIONS,
                ),
            )
        }
        track {
            dependencies.trackDiffusionClick.apply(
                buildClickAnalytic(
                    diffusion = startedDiffusionDto,
                    action = DiffusionClickAnalytic.Action.PLAY_PAUSE,
                ),
            )
        }
    }

    fun trackItemSwipedToDelete(startedDiffusionDto: StartedDiffusionListItem.Diffusion) {
        // A swipe sends two events: the swipe-specific one first, then the shared click event with
        // the DELETE action.
        track {
            dependencies.trackStartedDiffusionSwipedToDelete.apply()
            dependencies.trackDiffusionClick.apply(
                buildClickAnalytic(
                    diffusion = startedDiffusionDto,
                    action = DiffusionClickAnalytic.Action.DELETE,
                ),
            )
        }
    }

    fun trackScreen() {
        track {
            dependencies.trackStartedDiffusionsScreenUse.apply(
                TrackStartedDiffusionsScreenUseCase.StartedDiffusionsAnalytic.ResumeScreenAnalytic,
            )
        }
    }

    /**
     * Drops pending snackbars so none remain once the screen's view model is gone.
     */
    public override fun onCleared() {
        snackbarQueue.clear()
    }

    /**
     * Index is 1-based in load order, so the third id loaded reports 3; an id not in the list
     * gives null instead of 0.
     */
    private fun buildClickAnalytic(
        diffusion: StartedDiffusionListItem.Diffusion,
        action: DiffusionClickAnalytic.Action,
    ): DiffusionClickAnalytic.Click = DiffusionClickAnalytic.Click(
        DiffusionClickAnalytic.Properties(
            action = action,
            brand = diffusion.brand.name,
            diffusionTitle = diffusion.title,
            diffusionId = diffusion.diffusionId,
            diffusionPublishedDate = diffusion.publishedDate?.let { AnalyticDateFormatter.toAnalyticDateFormat(it) },
            diffusionStandFirst = diffusion.standFirst,
            diffusionExpressions = diffusion.expressions,
            diffusionIndex = diffusionIds.indexOf(diffusion.mediaId).takeIf { it > -1 }?.plus(1),
            diffusionPlace = diffusion.place,
        ),
    )

    class Dependencies @Inject constructor(
        val getStartedDiffusions: GetStartedDiffusionsUseCase,
        val playerPlayPauseAod: PlayerPlayPauseAodUseCase,
        val removeDiffusionFromStartedScreen: RemoveDiffusionUseCase,
        val trackStartedDiffusionSwipedToDelete: TrackStartedDiffusionSwipedToDeleteUseCase,
        val trackStartedDiffusionsScreenUse: TrackStartedDiffusionsScreenUseCase,
        val trackDiffusionClick: TrackDiffusionClickUseCase,
        val startedDiffusionListItemMapper: StartedDiffusionListItem.Mapper,
    )
}
