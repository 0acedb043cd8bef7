/*
 * Drives a show detail screen. It reads the show's identity from an intent and asks use cases for
 * the show data and for pages of diffusions. The results come back through EventBus subscribers on
 * the main thread. Those results are filtered by a class-wide callerUid and by showId, mapped to
 * screen DTOs and pushed to the view. The header DTO and the growing diffusion list are kept, so
 * each page rebinds the whole list. Player, history, favourite and download events update the
 * cached play state or forward single refreshed items. start(intent, view) must run before any
 * show or diffusion request, because showId and refStation are lateinit and set only there. stop
 * unregisters from the bus.
 */
package com.talviren.radio.talviren.android.screen.show

import android.content.Intent
import android.text.TextUtils
import com.talviren.android.cruiserapi.ws.utils.DiffusionUtils
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.analytic.enums.ViewScreen
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase
import com.talviren.echoes.core.domain.diffusion.event.GetDiffusionSucceedEvent
import com.talviren.echoes.core.domain.diffusion.event.GetDiffusionsByShowIdResultEvent
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsByShowIdUseCase
import com.talviren.echoes.core.domain.download.event.DeleteDownloadPodcastsSucceedEvent
import com.talviren.echoes.core.domain.download.event.RegisterUpdateDownloadResultEvent
import com.talviren.echoes.core.domain.history.event.DiffusionHistoryUpdatedEvent
import com.talviren.echoes.core.domain.library.event.UpdateFavouriteShowSucceedEvent
import com.talviren.echoes.core.domain.library.usecase.UpdateFavouriteShowUseCase
import com.talviren.echoes.core.domain.player.catalog.utils.MediaIdHelper
import com.talviren.echoes.core.domain.player.event.PlayerLaunchDiffusionEvent
import com.talviren.echoes.core.domain.player.event.PlayerPlaybackStateChangedEvent
import com.talviren.echoes.core.domain.player.playlist.Playlist
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase
import com.talviren.echoes.core.domain.show.event.GetShowDataResultEvent
import com.talviren.echoes.core.domain.show.usecase.GetShowDataUseCase
import com.talviren.echoes.core.utils.Log
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BasePresenter
import com.talviren.radio.talviren.android.screen.diffusion.data.dto.DiffusionScreenDto
import com.talviren.radio.talviren.android.screen.diffusion.model.TransitionDiffusionDto
import com.talviren.radio.talviren.android.screen.show.data.dto.ShowDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.show.data.dto.ShowScreenDto
import com.talviren.radio.talviren.android.screen.show.items.model.ShowListItem
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShowPresenter @Inject constructor() : BasePresenter<ShowContract.View>(), ShowContract.Presenter {

    @Inject
    lateinit var getShowDataUseCase: GetShowDataUseCase

    @Inject
    lateinit var getDiffusionsByShowIdUseCase: GetDiffusionsByShowIdUseCase

    @Inject
    lateinit var playerLaunchAodUseCase: PlayerLaunchAodUseCase

    @Inject
    lateinit var playerPauseAodUseCase: PlayerPauseAodUseCase

    @Inject
    lateinit var trackViewScreenUseCase: TrackViewScreenUseCase

    @Inject
    lateinit var updateFavouriteShowUseCase: UpdateFavouriteShowUseCase

    /**
     * Built lazily, so context is read only when a show result is first mapped.
     */
    private val showScreenDtoMapper: ShowScreenDto.Mapper by lazy {
        ShowScreenDto.Mapper(context.resources)
    }
    /**
     * Lazily built on the first diffusion mapping, like the show mapper above.
     */
    private val showDiffusionScreenDtoMapper: ShowDiffusionScreenDto.Mapper by lazy {
        ShowDiffusionScreenDto.Mapper(context)
    }

    /**
     * All diffusion pages received so far, in order. It builds the play queue and the full list
     * rebound after each page.
     */
    private val diffusionDtos = ArrayList<ShowDiffusionScreenDto>()
    private var showScreenDto: ShowScreenDto? = null

    /**
     * Offset of the last diffusion request. A result that arrives while this is 0 replaces the
     * list, and any other value appends to it.
     */
    private var offset: Int = 0
    private lateinit var showId: String
    private var showTitle: String? = null
    private var showArtId: String? = null
    private lateinit var refStation: RefStation
    /**
     * Last player state from PlayerPlaybackStateChangedEvent. Mappers use it to mark the playing
     * item.
     */
    private var currentPlayingDiffusionId: String? = null
    private var currentPlayerPlaybackState: Int = 0

    private var isFavourite: Boolean = false

    /**
     * Sticky subscribers get their latest event during register, so player, history, favourite and
     * download state can arrive before any result.
     */
    override fun start(view: ShowContract.View) {
        Log.v(LOG_TAG, "start")
        this.view = view
        eventBus.register(this)
    }

    override fun start(intent: Intent, view: ShowContract.View) {
        start(view)

        // parse intent & bind data
        val refStationName = intent.getStringExtra("EXTRA_SHOW_REF_STATION")
        showId = intent.getStringExtra(ShowActivity.EXTRA_SHOW_ID)!!
        showTitle = intent.getStringExtra("EXTRA_SHOW_TITLE")
        showArtId = intent.getStringExtra("EXTRA_SHOW_ART_ID")
        // A missing extra throws at !!, and valueOf throws if it does not name a RefStation
        // constant, so callers must always pass a valid station name.
        refStation = RefStation.valueOf(refStationName!!)
        isFavourite = intent.getBooleanExtra("EXTRA_SHOW_IS_FAVOURITE", false)

        view.initLoaderColor(refStation.brand.primaryColorResId)
    }

    override fun stop() {
        Log.v(LOG_TAG, "stop")
        eventBus.unregister(this)
        this.view = null
    }

    override fun onDiffusionViewStateChanged(state: Int) {}

    /**
     * Opens the diffusion screen with showTitle from the intent or from the latest show result.
     */
    override fun onDiffusionItemClick(transitionDiffusionDto: TransitionDiffusionDto) {
        view?.showDiffusionScreen(
            DiffusionScreenDto(
                diffusionId = transitionDiffusionDto.id,
                refStation = refStation,
                title = transitionDiffusionDto.title,
                date = transitionDiffusionDto.date,
                showId = showId,
                showArtId = null,
                showTitle = showTitle
            )
        )
    }

    /**
     * Tapping the diffusion that is current and counted as playing pauses it. Any other tap
     * launches that diffusion with a queue of every loaded diffusion id. Example: loaded [a, b,
     * c], a playing, tap b gives launch b with playlist [a, b, c]; tap a again gives pause.
     */
    override fun onDiffusionItemPlayClick(diffusionId: String) {
        if (diffusionId == currentPlayingDiffusionId && DiffusionUtils.isDiffusionPlaying(currentPlayerPlaybackState)) {
            playerPauseAodUseCase.exec()
        } else {
            val playlist = Playlist.Show(
                showId = showId,
                diffusionIds = diffusionDtos.map { it.diffusionId }
            )
            val context = PlayerLaunchDiffusionEvent.LaunchDiffusionContext(
                diffusionId = diffusionId,
                useListeningHistory = true,
                playlist = playlist
            )
            playerLaunchAodUseCase.exec(context)
        }
    }

    /**
     * Restores state from an existing list. The header is kept only if the first item is HEADER,
     * and every DIFFUSION item's DTO is collected. Example: [HEADER, DIFFUSION x, DIFFUSION y]
     * gives header plus [x, y]. A null list clears both.
     */
    fun setItems(items: List<ShowListItem>?) {
        val showHeader = items?.getOrNull(0)
        val headerDto = if (showHeader != null && showHeader.type == ShowListItem.Type.HEADER) {
            showHeader.headerDto
        } else null

        showScreenDto = headerDto

        diffusionDtos.clear()
        diffusionDtos.addAll(items?.mapNotNull {
            if (it.type == ShowListItem.Type.DIFFUSION) {
                it.diffusionDto
            } else null
        } ?: emptyList())
    }

    //region SHOW ACTIONS

    override fun refreshShow() {
        // The answer arrives as GetShowDataResultEvent tagged with callerUid.
        getShowDataUseCase.exec(callerUid, showId, showArtId, refStation)
    }

    override fun loadMoreDiffusions() {
        loadMoreDiffusions(offset)
    }

    /**
     * The offset is stored before the request so the result handler knows whether to append or
     * replace.
     */
    override fun loadMoreDiffusions(offset: Int) {
        this.offset = offset
        view?.showDiffusionLoading()
        getDiffusionsByShowIdUseCase.exec(callerUid, showId, showArtId, offset)
    }

    /**
     * Resetting to 0 makes the next result replace the list. Unlike loading more, no loading
     * indicator is shown.
     */
    override fun refreshDiffusions() {
        offset = 0
        getDiffusionsByShowIdUseCase.exec(callerUid, showId, showArtId, offset)
    }

    override fun trackViewScreen() {
        // Nothing is tracked until a title is known. The page is the show title, and chapter2 is
        // the station brand name in lower case.
        showTitle?.let { title ->
            val screen = ViewScreen.SHOW_DETAILS.apply {
                page = title
                chapter2 = refStation.brand.name.lowercase()
            }

            trackViewScreenUseCase.exec(screen)
        }
    }

    /**
     * Requests the opposite of the current favourite state. isFavourite itself changes only when
     * UpdateFavouriteShowSucceedEvent arrives. The message is picked from the state before the
     * toggle and shown at once, without waiting for that event. For example, if the show is
     * currently a favourite, the removal message is shown.
     */
    override fun onFavouriteShowClicked() {
        showTitle?.let { title ->
            updateFavouriteShowUseCase.exec(
                showId,
                title,
                null,
                showArtId,
                refStation,
                !isFavourite
            )

            view?.showFavouriteMessage(
                context.getString(
                    if (isFavourite) {
                        R.string.search_favourite_remove_success_message
                    } else {
                        R.string.search_favourite_add_success_message
                    }, title
                )
            )
        }
    }

    override fun isFavourite(): Boolean {
        return isFavourite
    }

    //endregion

    //region EVENT BUS

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: PlayerPlaybackStateChangedEvent) {
        // The diffusion id is parsed from the player's media id, and the view re-marks its play
        // state.
        currentPlayingDiffusionId = MediaIdHelper.parseAodDiffusionId(event.mediaId)
        currentPlayerPlaybackState = event.playbackState
        view?.refreshDiffusionPlayerState(currentPlayingDiffusionId, currentPlayerPlaybackState)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: DiffusionHistoryUpdatedEvent) {
        view?.refreshDiffusionHistory(event.diffusionHistory)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateFavouriteShowSucceedEvent) {
        // Single source of truth for the favourite state after a toggle.
        isFavourite = event.isFavourite
        view?.updateFavouriteShowState(event.isFavourite)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GetShowDataResultEvent) {
        Log.v(LOG_TAG, "getShowDataResultEvent: ${event.callerUid} : ${event.showId}")

        // A result is dropped unless the view is active, the request came from this class's
        // callerUid, and it concerns the current show.
        if (!view.isActive()) {
            return
        }

        if (event.callerUid != callerUid) {
            return
        }

        // showId is lateinit, so reading it before start(intent, view) would throw; this guard
        // returns instead.
        if (!this::showId.isInitialized || TextUtils.isEmpty(showId)) {
            return
        }

        if (showId != event.showId) {
            return
        }

        if (event.hasError) {
            view?.hideLoading()
            view?.showLoadingShowUnknownError(false)
            return
        }

        // A null showDto with no error binds nothing. Title, art id and favourite state are all
        // taken from the result.
        event.showDto?.let {
            showTitle = it.title
            showArtId = event.showArtId
            isFavourite = event.isFavourite

            showScreenDto = showScreenDtoMapper.fromDto(it)
            view?.bindShow(showScreenDto!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GetDiffusionsByShowIdResultEvent) {
        Log.v(LOG_TAG, "getDiffusionsByShowIdResultEvent: ${event.callerUid} : ${event.showId}")

        // The same four filters as for show data apply before a diffusion page is used.
        if (!view.isActive()) {
            return
        }

        if (event.callerUid != callerUid) {
            return
        }

        if (!this::showId.isInitialized || TextUtils.isEmpty(showId)) {
            return
        }

        if (showId != event.showId) {
            return
        }

        if (event.hasError) {
            view?.hideLoading()
            view?.showLoadingShowUnknownError(true)
            return
        }

        // Each page is mapped with the current player state so play buttons start right. A null
        // list maps to an empty page.
        val diffusions = showDiffusionScreenDtoMapper.fromDtos(
            event.diffusions ?: emptyList(),
            currentPlayingDiffusionId,
            currentPlayerPlaybackState
        )

        // Example: the first result, at offset 0, has 10 items and the list becomes 10.
        // loadMoreDiffusions(10) then brings 10 more, which are appended to make 20.
        if (offset == 0) {
            diffusionDtos.clear()
        }

        diffusionDtos.addAll(diffusions)

        // The whole list is rebuilt each time: header first if known, then every loaded diffusion.
        view?.bindItems(
            ArrayList<ShowListItem>().apply {
                showScreenDto?.let {
                    add(ShowListItem(it))
                }
                diffusionDtos.forEach { add(ShowListItem(it)) }
            }
        )
    }

    //endregion

    //region DOWNLOAD

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GetDiffusionSucceedEvent) {
        // Refreshes a single diffusion item with its history and current play state.
        view?.refreshDiffusion(
            showDiffusionScreenDtoMapper.fromDto(
                event.diffusion,
                event.diffusion.historyDto,
                currentPlayingDiffusionId,
                currentPlayerPlaybackState
            )
        )
    }

    /**
     * Because this is sticky, the latest download update is delivered again on each start.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: RegisterUpdateDownloadResultEvent) {
        view?.refreshDiffusion(
            showDiffusionScreenDtoMapper.fromDto(
                event.downloadPodcastDto,
                event.downloadPodcastDto.historyDto,
                currentPlayingDiffusionId,
                currentPlayerPlaybackState
            )
        )
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeleteDownloadPodcastsSucceedEvent) {
        // Forwards the ids of deleted downloads so the view can update those items.
        view?.refreshDeletedDownloadPodcasts(
            event.deletedDownloadPodcastIds
        )
    }

    //endregion

    companion object {
        private val LOG_TAG = ShowPresenter::class.java.simpleName
        /**
         * This is the hash of the Class object, so every ShowPresenter instance shares it. Only
         * the showId check separates results between two open show screens.
         */
        private val callerUid = ShowPresenter::class.java.hashCode()
    }
}
