/*
 * Backs the bookmarks screen. It pages bookmarked expressions from GetPagedBookmarksUseCase and
 * maps each one into a PlayableCellProperty whose callbacks post navigation events, start playback
 * or show a snackbar, and send click analytics. A shared list of loaded ids is rebuilt on every
 * new PagingData. That list supplies both the playlist handed to playback and the 1-based position
 * reported in analytics. Deleting toggles the favorite, shows a snackbar when the toggle does not
 * succeed, and tracks the delete in a separate coroutine.
 */
package com.talviren.radio.talviren.android.screen.bookmarks

import androidx.lifecycle.viewModelScope
import androidx.paging.map
import com.talviren.domain.analytic.enums.PublisherAdvertiser
import com.talviren.domain.analytic.usecase.TrackBookmarksScreenUseCase
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase.DiffusionClickAnalytic
import com.talviren.domain.expression.usecase.GetPagedBookmarksUseCase
import com.talviren.domain.expression.usecase.ToggleFavoriteExpressionUseCase
import com.talviren.domain.player.playlist.Playlist
import com.talviren.domain.player.usecase.PlayerPlayPauseAodUseCase
import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.bookmarks.mapper.PlayableCellPropertyMapper
import com.talviren.radio.talviren.android.utils.DiffusionTypeStringMapper
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEvent
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import com.talviren.domain.player.playlist.AodPlaylistQuery
import cell.PlayableCellProperty
import com.talviren.domain.expression.usecase.ToggleResult
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BookmarksViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies
) : BaseViewModel<Any?, Any?>(provider) {

    /**
     * Requires the base class's dependencies to be this class's Dependencies; the cast throws
     * ClassCastException otherwise.
     */
    private val bookmarksDependencies: Dependencies
        get() = dependencies as Dependencies

    /**
     * Carries navigation requests posted from cell clicks, such as opening the diffusion bottom
     * sheet.
     */
    val events = MutableLiveEvent<To>()

    // Ids of the loaded bookmarks, in list order; used for the playlist and analytics positions
    private val bookmarks = mutableListOf<String>()

    /**
     * Each PagingData emitted by the use case is mapped item by item. Ids are appended as items
     * are mapped, so the list grows only as far as the pages mapped so far.
     */
    val bookmarksData = bookmarksDependencies.getBookmarks
        .invoke(viewModelScope)
        .map { pagingData ->
            // A new PagingData replaces the loaded list, so ids are collected again from scratch.
            bookmarks.clear()
            pagingData.map { item ->
                val expression = item.expressionEntity
                // Runs each time a page item is mapped; an id already in the list is not appended
                // again.
                if (expression.id !in bookmarks) bookmarks += expression.id
                bookmarksDependencies.playableCellPropertyMapper.from(
                    expressionEntity = expression,
                    playbackEntity = item.diffusionHistoryEntity,
                    diffusion = item.playerStateEntity,
                    station = item.stationEntity,
                    showKind = item.showKind,
                    showTitle = item.showTitle,
                    onClick = {
                        events.post(
                            To.ToBottomSheet.DiffusionScreen(
                                navigationDiffusion = NavigationBottomSheet.NavigationDiffusion.Aod(
                                    stationId = expression.stationId,
                                    diffusionId = expression.id
                                )
                            )
                        )
                        launchOnDefault {
                            // Returns null when the item has no station, in which case nothing is
                            // tracked.
                            val analytic = buildClickAnalytic(item, DiffusionClickAnalytic.Action.CLICK)
                            analytic?.let { bookmarksDependencies.trackDiffusionClick.trackClick(it) }
                        }
                    },
                    onPlayClick = {
                        if (expression.title.isNullOrEmpty()) {
                            // An expression with a null or empty title is not played; a snackbar
                            // shows a message chosen by the expression's type instead.
                            snackContentUiModelLiveEvent.post(
                                SnackContentUiModel.WithoutAction(
                                    context.getString(DiffusionTypeStringMapper.toStringRes(expression.type))
                                )
                            )
                        } else {
                            launch {
                                // Starts the selected expression with a playlist of every bookmark
                                // id loaded at the time of the click, so the player queue follows
                                // the screen's order.
                                bookmarksDependencies.playerPlayPauseAod(
                                    PlayerPlayPauseAodUseCase.LaunchDiffusionContext(
                                        expression.id,
                                        buildPlaylist(),
                                        PublisherAdvertiser.PUBLISHER_ADVERTISER_BOOKMARKS
                                    )
                                )
                            }
                            // Tracking runs in its own coroutine, apart from the playback launch,
                            // so it does not wait on the player call.
                            launchOnDefault {
                                val analytic = buildClickAnalytic(item, DiffusionClickAnalytic.Action.PLAY_PAUSE)
                                analytic?.let { bookmarksDependencies.trackDiffusionClick.trackClick(it) }
                            }
                        }
                    }
                )
            }
        }

    /**
     * bookmarks.toList() copies the ids, so a later clear() on a new PagingData does not change a
     * playlist already handed to the player.
     */
    private fun buildPlaylist(): Playlist {
        val queryName = context.getString(R.string.player_queue_section_bookmarks_label)
        return Playlist.fromContext(AodPlaylistQuery(queryName, bookmarks.toList()))
    }

    private fun buildClickAnalytic(
        item: GetPagedBookmarksUseCase.ExpressionCondensed,
        action: DiffusionClickAnalytic.Action
    ): DiffusionClickAnalytic? {
        // No click event is tracked when the bookmark has no station.
        val showKindStation = item.stationEntity ?: return null
        // The duration is converted from seconds to milliseconds, for example 90 to 90000. The
        // position is indexOf plus one: an id at index 2 reports 3, and an id not in the list
        // gives -1, which becomes null.
        return DiffusionClickAnalytic.Bookmarks(
            DiffusionClickAnalytic.DiffusionClickAnalyticData(
                action,
                showKindStation.id,
                item.expressionEntity.title,
                item.expressionEntity.duration?.let { TimeUnit.SECONDS.toMillis(it.toLong()) },
                item.expressionEntity.broadcastDate,
                item.showTitle,
                null,
                bookmarks
                    .indexOf(item.expressionEntity.id)
                    .takeIf { it > -1 }
                    ?.plus(1),
                item.showKind
            )
        )
    }

    /**
     * Builds the delete event from the cell's stored analyticsData rather than the paging item. It
     * returns null when that data has no station id.
     */
    private fun buildDeleteAnalytic(item: PlayableCellProperty): DiffusionClickAnalytic? {
        val stationId = item.analyticsData.stationId ?: return null
        return DiffusionClickAnalytic.Bookmarks(
            DiffusionClickAnalytic.DiffusionClickAnalyticData(
                DiffusionClickAnalytic.Action.DELETE,
                stationId,
                item.analyticsData.title,
                item.analyticsData.durationMillis,
                item.analyticsData.date,
                item.analyticsData.podcastTitle,
                null,
                bookmarks
                    .indexOf(item.id)
                    .takeIf { it > -1 }
                    ?.plus(1),
                item.cellDetails.showKind
            )
        )
    }

    /**
     * Sends the bookmarks screen-view event in a launchOnDefault coroutine.
     */
    fun trackScreen() {
        launchOnDefault { bookmarksDependencies.trackBookmarksScreen.trackScreen() }
    }

    fun deleteFromScreen(playableCellProperty: PlayableCellProperty) {
        launch {
            // Any result other than ToggleResult.Toggled counts as a failure. The error snackbar
            // is posted from the main dispatcher through withContext.
            val result = bookmarksDependencies.toggleFavoriteExpression(playableCellProperty.id)
            if (result !is ToggleResult.Toggled) {
                withContext(coroutineDispatcherProvider.main) {
                    snackContentUiModelLiveEvent.post(
                        SnackContentUiModel.WithoutAction(
                            context.getString(R.string.snackbar_ad_error)
                        )
                    )
                }
            }
        }

        // Launched alongside the toggle and independent of its result, so the delete event is
        // tracked even when the toggle fails.
        launchOnDefault {
            val analytic = buildDeleteAnalytic(playableCellProperty)
            analytic?.let {
                bookmarksDependencies.trackDiffusionClick.trackClick(it)
            }
        }
    }

    /**
     * Groups the use cases and the mapper the screen needs; they are reached through the
     * bookmarksDependencies cast.
     */
    class Dependencies @Inject constructor(
        val getBookmarks: GetPagedBookmarksUseCase,
        val toggleFavoriteExpression: ToggleFavoriteExpressionUseCase,
        val playerPlayPauseAod: PlayerPlayPauseAodUseCase,
        val playableCellPropertyMapper: PlayableCellPropertyMapper,
        val trackBookmarksScreen: TrackBookmarksScreenUseCase,
        val trackDiffusionClick: TrackDiffusionClickUseCase
    )
}
