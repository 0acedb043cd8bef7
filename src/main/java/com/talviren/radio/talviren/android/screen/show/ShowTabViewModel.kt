/*
 * Backs one tab of a show screen: it builds two paged flows of screen items (the show's series and
 * its diffusions), lets the user open or play a diffusion, and reports views and clicks to
 * analytics. The diffusions flow fills `diffusionIds` as its pages are mapped, and that shared
 * list feeds both the playlist built for playback or navigation and the 1-based positions sent
 * with click analytics. Before any diffusion page has been mapped, the list is empty, so no
 * playlist can be built yet. Items of the series flow go through `onceTracker`, which turns
 * reference items into view-screen tracking.
 */
package com.talviren.radio.talviren.android.screen.show

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import com.talviren.domain.settings.model.UserPreferenceEntity.AutoplayOrder
import com.talviren.domain.analytic.enums.PublisherAdvertiser
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase.DiffusionClickAnalytic
import com.talviren.domain.analytic.usecase.TrackShowScreenUseCase
import com.talviren.domain.diffusion.usecase.GetDiffusionsByShowIdUseCase
import com.talviren.domain.diffusion.usecase.GetSeriesFromShowUseCase
import com.talviren.domain.player.playlist.Playlist
import com.talviren.domain.player.usecase.PlayerPlayPauseAodUseCase
import com.talviren.domain.settings.usecase.ObserveAutoplayOrderUseCase
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.domain.player.playlist.AodPlaylistQuery
import com.talviren.radio.talviren.android.screen.show.data.dto.DiffusionOrShowScreenDto
import com.talviren.radio.talviren.android.screen.showsearch.navigation.NavigationShowSearch
import com.talviren.radio.talviren.android.utils.OnceTracker
import event.SingleDataEvent as SingleEvent
import events.ViewDisposables
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import com.talviren.util.ErrorLogger as PluginLogger

class ShowTabViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies
) : BaseViewModel<ShowTabViewModel.ShowTabParams, ShowTabViewModel.ShowTabDependencies>(provider) {

    /**
     * Diffusion ids in the order the diffusions flow first maps them, with no repeats; it grows as
     * more pages load and is never cleared here.
     */
    private val diffusionIds = mutableListOf<String>()

    /**
     * The lazy delegate reads `params` and `onceTracker` only when the flow is first used, so both
     * are set by then even though `onceTracker` is declared further down.
     */
    val series: Flow<PagingData<DiffusionOrShowScreenDto>> by lazy {
        dependencies.getSeriesFromShow.getSeriesFlow(viewModelScope, params.showId, params.stationId, params.kind)
            .map { pagingData ->
                pagingData.map { item ->
                    dependencies.diffusionOrShowScreenDtoMapper.map(item).also { onceTracker.track(it) }
                }
            }
    }

    /**
     * The final argument is true only when the show's kind is exactly "serie".
     */
    val diffusions: Flow<PagingData<DiffusionOrShowScreenDto>> by lazy {
        dependencies.getDiffusionsByShowId(
            viewModelScope,
            params.showId,
            null,
            params.kind == SERIE_KIND
        )
            .map { pagingData ->
                pagingData.map { item ->
                    dependencies.diffusionOrShowScreenDtoMapper.map(item).also {
                        // Only diffusion items are recorded, and each id once, so a page mapped
                        // again does not shift positions or duplicate playlist entries.
                        if (it is DiffusionOrShowScreenDto.ShowDiffusionScreenDto && it.diffusionId !in diffusionIds) diffusionIds.add(it.diffusionId)
                    }
                }
            }
    }

    val disposables = ViewDisposables()
    val showSearchEvents = SingleEvent<NavigationShowSearch>()
    val navigationEvents = SingleEvent<To>()
    /**
     * The rule matches reference items only, which is why the cast in its action holds.
     */
    private val onceTracker = OnceTracker<DiffusionOrShowScreenDto>().apply {
        add({ it is DiffusionOrShowScreenDto.ShowReferenceScreenDto }) {
            trackSerieViewScreen(it as DiffusionOrShowScreenDto.ShowReferenceScreenDto)
        }
    }

    /**
     * Builds click analytics for a diffusion item; the station comes from the screen's params, not
     * from the item, and the date is always sent as null.
     */
    private fun DiffusionOrShowScreenDto.ShowDiffusionScreenDto.toDiffusionClickAnalytic(
        action: DiffusionClickAnalytic.Action,
    ): DiffusionClickAnalytic.DiffusionClickAnalyticData {
        return DiffusionClickAnalytic.DiffusionClickAnalyticData(
            action = action,
            stationId = params.stationId,
            diffusionTitle = this.diffusionTitle,
            diffusionDurationInMillis = this.durationInMillis,
            diffusionDate = null,
            podcastTitle = this.showTitle,
            childPodcastTitle = this.serieTitle,
            // 1-based position in the loaded diffusions, null when not found
            diffusionPosition = diffusionIds.indexOf(this.diffusionId).let { if (it > -1) it + 1 else null },
            showKind = this.showKind,
        )
    }

    /**
     * Returns null until at least one diffusion page has been mapped. `toList()` takes a snapshot,
     * so pages loaded later do not change a playlist already handed out, and `first()` suspends
     * until the autoplay-order setting emits once.
     */
    suspend fun buildPlaylist(): Playlist? {
        return if (diffusionIds.isNotEmpty()) {
            Playlist.fromContext(
                playlistContext = AodPlaylistQuery(
                    slug = params.showId,
                    label = params.showTitle,
                    diffusionIds = diffusionIds.toList()
                ),
                autoPlayOrder = adjustOrder(dependencies.observeAutoplayOrder().first())
            )
        } else {
            null
        }
    }

    /**
     * Tracking runs in its own coroutine, so the search event is sent without waiting for it.
     */
    fun navigateToShowSearch() {
        launchOnDefault { dependencies.trackShowScreen(TrackShowScreenUseCase.ShowScreenEvent.TrackedEvent.SearchDiffusionsClickEvent) }
        showSearchEvents.send(NavigationShowSearch(params.showId, params.showTitle, params.kind, params.stationId, params.showId))
    }

    fun onDiffusionItemClick(
        navigationDiffusionDto: NavigationBottomSheet.NavigationDiffusion.Aod,
        showDiffusionDto: DiffusionOrShowScreenDto.ShowDiffusionScreenDto
    ) {
        // Navigation waits for the playlist, which may be null, and is sent from its own
        // coroutine; click tracking runs separately, so neither waits for the other and their
        // finishing order is not fixed.
        launch {
            navigationEvents.send(
                To.ToBottomSheet.DiffusionScreen(navigationDiffusionDto.withPlaylist(buildPlaylist()))
            )
        }

        launchOnDefault {
            dependencies.trackDiffusionClick.trackClick(
                DiffusionClickAnalytic.Show(showDiffusionDto.toDiffusionClickAnalytic(DiffusionClickAnalytic.Action.CLICK))
            )
        }
    }

    fun onDiffusionPlayPauseItemClick(
        diffusionId: String,
    ) {
        // When no playlist can be built yet, the click does nothing at all.
        launch {
            buildPlaylist()?.let {
                dependencies.playerPlayPauseAod(
                    PlayerPlayPauseAodUseCase.LaunchDiffusionContext(
                        diffusionId = diffusionId,
                        playlist = it,
                        publisherAdvertiser = PublisherAdvertiser.PUBLISHER_ADVERTISER_SHOW
                    )
                )
            }
        }
    }

    /**
     * For the kinds "serie", "selection" and "web" the user's setting is ignored: for example,
     * kind "web" always gives `DefaultOrder`. Any other kind, including null, keeps the given
     * order.
     */
    fun adjustOrder(order: AutoplayOrder): AutoplayOrder {
        return if (listOf("serie", "selection", "web").contains(params.kind)) AutoplayOrder.DefaultOrder else order
    }

    /**
     * The reference item supplies its own station id and kind.
     */
    fun trackReferenceClick(dto: DiffusionOrShowScreenDto.ShowReferenceScreenDto) {
        trackClickEvent(
            stationId = dto.stationDto.id,
            contentTitle = dto.title,
            showKind = dto.kind,
        )
    }

    /**
     * Uses the series item's own station id and kind, unlike the two `trackSerie…` methods, which
     * use the screen's kind.
     */
    fun trackItemClick(dto: DiffusionOrShowScreenDto.ShowSerieScreenDto) {
        trackClickEvent(
            stationId = dto.stationId,
            contentTitle = dto.title,
            showKind = dto.kind,
        )
    }

    /** A click on a show or a series of this show's tabs, reported as the show screen's click on it. */
    private fun trackClickEvent(stationId: String, contentTitle: String?, showKind: String?) {
        launchOnDefault {
            dependencies.trackDiffusionClick.trackClick(
                DiffusionClickAnalytic.Show(
                    DiffusionClickAnalytic.DiffusionClickAnalyticData(
                        action = DiffusionClickAnalytic.Action.CLICK,
                        stationId = stationId,
                        diffusionTitle = null,
                        diffusionDurationInMillis = null,
                        diffusionDate = null,
                        podcastTitle = params.showTitle,
                        childPodcastTitle = contentTitle,
                        showKind = showKind,
                    ),
                ),
            )
        }
    }

    /**
     * Same data as a diffusion click, but sent with the `PLAY_PAUSE` action.
     */
    fun trackOnPlayPauseItemClick(showDiffusionDto: DiffusionOrShowScreenDto.ShowDiffusionScreenDto) {
        launchOnDefault {
            dependencies.trackDiffusionClick.trackClick(
                DiffusionClickAnalytic.Show(showDiffusionDto.toDiffusionClickAnalytic(DiffusionClickAnalytic.Action.PLAY_PAUSE))
            )
        }
    }

    /**
     * Reports the screen's kind rather than the clicked item's kind.
     */
    fun trackSerieItemShowClick(stationId: String, serieTitle: String) {
        trackClickEvent(stationId, serieTitle, params.kind)
    }

    fun trackSerieReferencedShowClick(stationId: String, serieTitle: String?) {
        trackClickEvent(stationId, serieTitle, params.kind)
    }

    /**
     * Reports a page change to the series tab; the favourite flag is always sent as false.
     */
    fun trackSerieTabDisplay() {
        launchOnDefault {
            dependencies.trackShowScreen(
                TrackShowScreenUseCase.ShowScreenEvent.TrackedEvent.PageChanged(
                    params.stationId,
                    params.showTitle,
                    parentShowId = null,
                    showKind = params.kind,
                    isFavorite = false,
                    isSeriesTab = true,
                )
            )
        }
    }

    /**
     * A null item only logs a debug message and tracks nothing. Otherwise the event pairs the
     * item's own station, title, kind and favourite flag with this show's id as the parent.
     */
    fun trackSerieViewScreen(dto: DiffusionOrShowScreenDto.ShowReferenceScreenDto?) {
        if (dto == null) {
            PluginLogger.debug("Failed to track serie show onViewScreen, showReferenceScreenDto is NULL")
            return
        }

        val screen = TrackShowScreenUseCase.ShowScreenEvent.TrackedEvent.ViewScreen(
            stationId = dto.stationDto.id,
            showTitle = dto.title,
            parentShowId = params.showId,
            showKind = dto.kind,
            isFavorite = dto.isFavourite,
        )
        launchOnDefault { dependencies.trackShowScreen(screen) }
    }

    /**
     * Disposes the subscriptions collected in `disposables`.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Screen arguments read by both flows, by playlist building and by every tracking event.
     * `kind` may be null, which matches none of the kind checks in this class.
     */
    class ShowTabParams(
        val showId: String,
        val stationId: String,
        val kind: String?,
        val showTitle: String,
    )

    /**
     * Use cases and the item mapper that the view model reaches through `dependencies`.
     */
    class ShowTabDependencies @Inject constructor(
        val getSeriesFromShow: GetSeriesFromShowUseCase,
        val getDiffusionsByShowId: GetDiffusionsByShowIdUseCase,
        val playerPlayPauseAod: PlayerPlayPauseAodUseCase,
        val trackShowScreen: TrackShowScreenUseCase,
        val trackDiffusionClick: TrackDiffusionClickUseCase,
        val observeAutoplayOrder: ObserveAutoplayOrderUseCase,
        val diffusionOrShowScreenDtoMapper: DiffusionOrShowScreenDto.DiffusionOrShowScreenDtoMapper,
    )

    companion object {
        /**
         * Used only when requesting the diffusions flow; `adjustOrder` compares against its own
         * list of literal kinds.
         */
        private const val SERIE_KIND = "serie"
    }
}
