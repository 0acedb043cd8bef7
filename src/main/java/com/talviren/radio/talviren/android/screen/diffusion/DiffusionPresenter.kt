/*
 * Drives a bottom-sheet screen that shows one diffusion: it asks GetDiffusionUseCase for the data,
 * receives the answer as an EventBus event, binds it to the view, and turns the user's taps into
 * play/pause, share, favourite and download use-case calls. start must run before callDiffusion,
 * because the result reaches the presenter only as a bus event. stop drops the view and
 * unregisters from the bus. Player state and the currently playing diffusion id are kept from
 * sticky player events and used both for the play toggle and for the download button. The show
 * fields used by the favourite action are filled only by a successful load.
 */
package com.talviren.radio.talviren.android.screen.diffusion

import java.util.Locale
import android.content.Context
import android.graphics.Bitmap
import android.media.session.PlaybackState
import androidx.annotation.ColorRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talviren.android.cruiserapi.ws.utils.DiffusionUtils
import com.talviren.android.imageloader.ImageLoader
import com.talviren.android.imageloader.listener.BitmapFetchListenerAdapter
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.analytic.enums.ViewScreen
import com.talviren.echoes.core.domain.analytic.usecase.TrackDiffusionScreenExpandUseCase
import com.talviren.echoes.core.domain.analytic.usecase.TrackDiffusionScreenPlayClickUseCase
import com.talviren.echoes.core.domain.analytic.usecase.TrackDiffusionScreenPreviewUseCase
import com.talviren.echoes.core.domain.analytic.usecase.TrackShareDiffusionClickUseCase
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase
import com.talviren.echoes.core.domain.diffusion.event.GetDiffusionFailedEvent
import com.talviren.echoes.core.domain.diffusion.event.GetDiffusionSucceedEvent
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionUseCase
import com.talviren.echoes.core.domain.download.event.DeleteDownloadPodcastsSucceedEvent
import com.talviren.echoes.core.domain.download.event.RegisterUpdateDownloadResultEvent
import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto
import com.talviren.echoes.core.domain.download.usecase.CancelDownloadUseCase
import com.talviren.echoes.core.domain.download.usecase.SaveDownloadImageUseCase
import com.talviren.echoes.core.domain.download.usecase.StartDownloadUseCase
import com.talviren.echoes.core.domain.library.event.UpdateFavouriteShowSucceedEvent
import com.talviren.echoes.core.domain.library.usecase.UpdateFavouriteShowUseCase
import com.talviren.echoes.core.domain.player.event.OnPlayerMetadataChangedEvent
import com.talviren.echoes.core.domain.player.event.PlayerLaunchDiffusionEvent
import com.talviren.echoes.core.domain.player.event.PlayerPlaybackStateChangedEvent
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase
import com.talviren.echoes.core.domain.share.usecase.ShareDiffusionUseCase
import com.talviren.echoes.core.utils.Log
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.diffusion.data.dto.DiffusionScreenDto
import com.talviren.radio.talviren.android.screen.downloadpodcasts.data.dto.DownloadPodcastScreenDto
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto
import com.talviren.radio.talviren.android.utils.DownloadPodcastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

class DiffusionPresenter @Inject constructor(

) : DiffusionContract.Presenter {

    //region variables
    companion object {
        private val LOG_TAG = DiffusionPresenter::class.java.simpleName
        /**
         * This is the hash of the Class object, so every presenter instance in the process shares
         * the same value. It tags load requests so that GetDiffusion events raised for other
         * callers are ignored.
         */
        private val callerUid = DiffusionPresenter::class.java.hashCode()
    }

    /**
     * Set in start and cleared in stop; every view call goes through ?. so work that finishes with
     * no view attached does nothing.
     */
    private var view: DiffusionContract.View? = null

    /**
     * Receives sheet state changes, show navigation and load errors from this presenter.
     */
    var callback: DiffusionView.Callback? = null
    /**
     * These two colours are passed to updateStatusBarColor in opposite orders, depending on
     * whether the sheet is being hidden or is moving toward its expanded look.
     */
    var expandedDiffusionViewStatusBarColor: Int = 0
    var defaultStatusBarColor: Int = 0

    /**
     * Id of the diffusion requested last; load results, download updates and deletions are matched
     * against it.
     */
    var diffusionId: String? = null
    /**
     * These show fields stay uninitialised until a GetDiffusionSucceedEvent arrives, so
     * onFavouriteShowClicked before that throws UninitializedPropertyAccessException.
     */
    private lateinit var showId: String
    private lateinit var showTitle: String
    private var showCategory: String? = null
    private var showArtId: String? = null
    private var showRefStation: RefStation? = null

    @ColorRes
    private var accentColorResId: Int? = 0

    /**
     * Updated from sticky player events, so registering in start delivers the latest state at
     * once.
     */
    private var currentPlayerPlaybackState: Int = PlaybackState.STATE_NONE
    private var currentPlayingDiffusionId: String? = null
    private var manifestationUrl: String? = null
    private var isFavouriteShow: Boolean = false
    private var diffusionDto: DiffusionDto? = null
    //endregion

    //region injections
    @Inject
    lateinit var context: Context

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var trackViewScreenUseCase: TrackViewScreenUseCase

    @Inject
    lateinit var trackDiffusionScreenPreviewUseCase: TrackDiffusionScreenPreviewUseCase

    @Inject
    lateinit var trackDiffusionScreenPlayClickUseCase: TrackDiffusionScreenPlayClickUseCase

    @Inject
    lateinit var trackShareDiffusionClickUseCase: TrackShareDiffusionClickUseCase

    @Inject
    lateinit var trackDiffusionScreenExpandUseCase: TrackDiffusionScreenExpandUseCase

    @Inject
    lateinit var shareDiffusionUseCase: ShareDiffusionUseCase

    @Inject
    lateinit var startDownloadUseCase: StartDownloadUseCase

    @Inject
    lateinit var cancelDownloadUseCase: CancelDownloadUseCase

    @Inject
    lateinit var saveDownloadImageUseCase: SaveDownloadImageUseCase

    @Inject
    lateinit var playerLaunchAodUseCase: PlayerLaunchAodUseCase

    @Inject
    lateinit var playerPauseAodUseCase: PlayerPauseAodUseCase

    @Inject
    lateinit var updateFavouriteShowUseCase: UpdateFavouriteShowUseCase

    @Inject
    lateinit var getDiffusionUseCase: GetDiffusionUseCase

    /**
     * Both mappers are lazy and read injected state, so they must not be touched before injection.
     */
    private val diffusionScreenDtoMapper: DiffusionScreenDto.Mapper by lazy { DiffusionScreenDto.Mapper(context.resources) }
    private val downloadPodcastScreenDtoMapper: DownloadPodcastScreenDto.Mapper by lazy(DownloadPodcastScreenDtoMapperProvider)
    //endregion

    //region override methods
    override fun start(view: DiffusionContract.View) {
        Log.v(LOG_TAG, "start")
        this.view = view
        eventBus.register(this)
    }

    override fun stop() {
        Log.v(LOG_TAG, "stop")
        view = null
        eventBus.unregister(this)
    }

    /**
     * The header loader shows only when neither title nor date is known. For example, title "X"
     * with date null shows only the content loader.
     */
    override fun callDiffusion(diffusionScreenDto: DiffusionScreenDto, refStation: RefStation?) {
        val title = diffusionScreenDto.title
        val date = diffusionScreenDto.date
        if (title.isNullOrEmpty() && date.isNullOrEmpty()) {
            view?.showHeaderLoader()
        }
        view?.showContentLoader()
        // Stored before exec so that the response handlers, which compare event.diffusionId with
        // this field, accept the answer.
        diffusionId = diffusionScreenDto.diffusionId
        getDiffusionUseCase.exec(callerUid, diffusionScreenDto.diffusionId)
    }

    /**
     * A screen view is tracked only when title, show title and station are all non-null. The
     * preview event is tracked in every case.
     */
    override fun trackViewScreen(diffusionTitle: String?, diffusionShowTitle: String?, refStation: RefStation?) {
        val trackViewScreenUseCase = trackViewScreenUseCase
        when {
            diffusionTitle == null || diffusionShowTitle == null || refStation == null -> {
            }
            else -> {
                val viewScreen = ViewScreen.DIFFUSION_DETAILS
                with(viewScreen) {
                    page = diffusionTitle
                    // The brand name is lowercased using the device's default locale.
                    chapter2 = refStation.brand.name.lowercase(Locale.getDefault())
                    chapter3 = diffusionShowTitle
                }
                trackViewScreenUseCase.exec(viewScreen)
            }
        }
        trackDiffusionScreenPreviewUseCase.exec()
    }

    /**
     * Expanded locks out the collapsed state and marks the sheet visible. Collapsed shows the
     * overlay and stays visible. Hidden clears the data, resets the lock and the status bar, and
     * marks the sheet invisible. Any other state, such as dragging or settling, shows the overlay
     * and moves the status bar toward its expanded colour. The callback is told in every case.
     */
    override fun onStateChanged(state: Int) {
        when (state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                view?.showOverlay(false)
                view?.setBottomSheetSkipCollapsed(true)
                // Posted sticky so that subscribers registering later still receive the last
                // visibility.
                eventBus.postSticky(
                    DiffusionView.OnDiffusionViewVisibilityChangedEvent(true)
                )
                trackDiffusionScreenExpandUseCase.exec()
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                view?.showOverlay(true)
                eventBus.postSticky(
                    DiffusionView.OnDiffusionViewVisibilityChangedEvent(true)
                )
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                view?.clearData()
                view?.setBottomSheetSkipCollapsed(false)
                view?.updateStatusBarColor(expandedDiffusionViewStatusBarColor, defaultStatusBarColor)
                view?.hideOverlay()
                eventBus.postSticky(
                    DiffusionView.OnDiffusionViewVisibilityChangedEvent(false)
                )
            }
            else -> {
                view?.showOverlay(true)
                view?.updateStatusBarColor(defaultStatusBarColor, expandedDiffusionViewStatusBarColor)
            }
        }
        callback?.onStateChanged(state)
    }

    override fun onOverlayViewClicked() {
        view?.hide()
        view?.updateStatusBarColor(expandedDiffusionViewStatusBarColor, defaultStatusBarColor)
    }

    /**
     * Only expanded and collapsed toggle the sheet; taps in any other state are ignored.
     */
    override fun onHeaderClicked(state: Int) {
        when (state) {
            BottomSheetBehavior.STATE_EXPANDED -> view?.hide()
            BottomSheetBehavior.STATE_COLLAPSED -> view?.expand()
        }
    }

    /**
     * Sharing needs a title, but the click is tracked even without one.
     */
    override fun onShareButtonClicked(diffusionScreenDto: DiffusionScreenDto) {
        diffusionScreenDto.title?.let {
            shareDiffusionUseCase.exec(diffusionTitle = it, diffusionUrl = diffusionScreenDto.url)
        }
        trackShareDiffusionClickUseCase.exec()
    }

    /**
     * Pauses only when this diffusion is the one loaded in the player and it is playing.
     * Otherwise, for example when another diffusion plays or this one is paused, it launches this
     * diffusion and tracks the click.
     */
    override fun onPlayButtonClicked() {
        val diffusionId = diffusionId ?: return

        when {
            diffusionId == currentPlayingDiffusionId && DiffusionUtils.isDiffusionPlaying(currentPlayerPlaybackState) ->
                playerPauseAodUseCase.exec()
            else -> {
                playerLaunchAodUseCase.exec(PlayerLaunchDiffusionEvent.LaunchDiffusionContext(diffusionId = diffusionId))
                trackDiffusionScreenPlayClickUseCase.exec()
            }
        }
    }

    override fun onShowClicked(navigationShowDto: NavigationShowDto) {
        // Visibility false is posted before the callback navigates to the show.
        eventBus.postSticky(DiffusionView.OnDiffusionViewVisibilityChangedEvent(false))
        callback?.onShowClicked(navigationShowDto)
    }

    /**
     * Restores the overlay and the expanded status bar for a sheet that is reattached while
     * visible, passing false as the third argument. A null or hidden state leaves everything
     * unchanged.
     */
    override fun onAttachedToWindow(state: Int?) {
        when (state) {
            null -> {
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
            }
            else -> {
                view?.showOverlay(false)
                view?.updateStatusBarColor(defaultStatusBarColor, expandedDiffusionViewStatusBarColor, false)
                callback?.onStateChanged(state)
            }
        }
    }

    override fun onFavouriteShowClicked() {
        // Requests the opposite of the current favourite flag. The flag itself changes only when
        // UpdateFavouriteShowSucceedEvent arrives.
        updateFavouriteShowUseCase.exec(showId, showTitle, showCategory, showArtId, showRefStation, !isFavouriteShow)
        view?.apply {
            // The message is chosen from the flag before it changes and is shown at once, without
            // waiting for the update to succeed. Not favourite yet gives the "add" message.
            val messageRes =
                if (!isFavouriteShow) R.string.search_favourite_add_success_message
                else R.string.search_favourite_remove_success_message
            showFavouriteMessage(context.getString(messageRes, showTitle))
        }

    }

    override fun onDownloadButtonClick(diffusionScreenDto: DiffusionScreenDto, refStation: RefStation?, downloadStatus: IDiffusionScreenDto.DownloadStatus) {
        // Requires a downloadable URL on the last loaded diffusion; without one the "not yet
        // available" message is shown.
        diffusionDto?.downloadableManifestationDto?.url?.let {
            when (downloadStatus) {
                IDiffusionScreenDto.DownloadStatus.READY, IDiffusionScreenDto.DownloadStatus.ERROR -> {
                    // For READY or ERROR, the show art is fetched and saved to imagePath while the
                    // download starts. Both use the same path, built from the show id.
                    val imagePath = DownloadPodcastUtils.getImagePath(context, diffusionScreenDto.showId)
                    imageLoader.load(diffusionScreenDto.showArtUri).intoTarget(getTarget(imagePath))

                    startDownloadUseCase.exec(diffusionDto!!, imagePath)
                }
                IDiffusionScreenDto.DownloadStatus.DOWNLOADING -> {
                    cancelDownloadUseCase.exec(diffusionScreenDto.diffusionId)
                }
                IDiffusionScreenDto.DownloadStatus.DOWNLOADED -> {
                    view?.showDownloadMessage(context.getString(R.string.already_download_message))
                }
            }
        } ?: run { view?.showDownloadMessage(context.getString(R.string.download_not_yet_available_message)) }
    }
    //endregion

    //region events callback methods
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: PlayerPlaybackStateChangedEvent) {
        // Sticky, so the last playback state is received on registration.
        currentPlayerPlaybackState = event.playbackState
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnPlayerMetadataChangedEvent) {
        currentPlayingDiffusionId = event.metadata.aodDiffusionId
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateFavouriteShowSucceedEvent) {
        isFavouriteShow = event.isFavourite

        view?.updateFavouriteShowState(event.showId, event.isFavourite)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GetDiffusionSucceedEvent) {
        Log.v(LOG_TAG, "onGetDiffusionSucceedEvent")
        // Two filters run here: the caller tag, then the requested id. If A was requested and then
        // B, a late answer for A is dropped because diffusionId is now B.
        if (event.callerUid != callerUid) {
            return
        } else if (diffusionId.isNullOrEmpty() || !diffusionId.equals(event.diffusionId)) {
            return
        }

        val diffusion = event.diffusion
        // Kept as the raw DTO because download actions need its manifestation URL.
        diffusionDto = diffusion
        val diffusionScreenDto = diffusionScreenDtoMapper.fromDto(diffusion)

        view?.apply {
            bindDiffusion(diffusionScreenDto)
            hideLoader()
        }

        // Inside with, this.showId and the similar names refer to the diffusion's fields. The art
        // id and the station come from the mapped screen DTO instead.
        with(diffusion) {
            this@DiffusionPresenter.showId = this.showId
            this@DiffusionPresenter.showTitle = this.showTitle
            // The category is the name of the first theme, or null when there are no themes.
            this@DiffusionPresenter.showCategory = this.showThemes?.firstOrNull()?.name
            this@DiffusionPresenter.showArtId = diffusionScreenDto.showArtId
            this@DiffusionPresenter.showRefStation = diffusionScreenDto.refStation
            this@DiffusionPresenter.isFavouriteShow = this.isFavouriteShow
        }
        accentColorResId = diffusionScreenDto.refStation?.brand?.accentColorResId
        manifestationUrl = diffusionDto?.downloadableManifestationDto?.url

        // Applies the download record that came with the load, which may be null.
        handleDownload(event.downloadPodcastDto)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GetDiffusionFailedEvent) {
        Log.v(LOG_TAG, "onGetDiffusionFailedEvent")
        // Uses the same caller and id filters as the success handler, then disables the actions
        // and forwards the error to the callback.
        if (event.callerUid != callerUid) {
            return
        } else if (diffusionId.isNullOrEmpty() || !diffusionId.equals(event.diffusionId)) {
            return
        }

        view?.apply {
            hideLoader()
            disableActions()
            onError { callback?.onError(it) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RegisterUpdateDownloadResultEvent) {
        Log.v(LOG_TAG, "onRegisterUpdateDownloadResultEvent")
        // Update events for other diffusions are filtered inside handleDownload.
        handleDownload(event.downloadPodcastDto)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeleteDownloadPodcastsSucceedEvent) {
        // If any deleted id is the current diffusion, the button goes back to ready.
        event.deletedDownloadPodcastIds.forEach {
            if (diffusionId == it) {
                view?.setDownloadStatusToReady()
            }
        }
    }
    //endregion

    //region private methods
    private fun handleDownload(downloadPodCastDto: DownloadPodcastDto?) {
        if (downloadPodCastDto == null) {
            if (diffusionDto?.downloadableManifestationDto?.url != null) {
                view?.setDownloadStatusToReady()
            } else {
                view?.setDownloadStatusToNotdownloadable()
            }
        } else if (diffusionId == downloadPodCastDto.id) {
            val downloadPodcastScreenDto = downloadPodcastScreenDtoMapper.fromDto(downloadPodCastDto, currentPlayingDiffusionId, currentPlayerPlaybackState)
            view?.updateDownloadButton(downloadPodcastScreenDto)
        }
    }

    /**
     * Saves the bitmap to imagePath once it has loaded; a null bitmap is skipped.
     */
    private fun getTarget(imagePath: String): BitmapFetchListenerAdapter {
        return object : BitmapFetchListenerAdapter() {
            override fun onLoaded(path: String?, data: Bitmap?) {
                data?.let { saveDownloadImageUseCase.exec(data, imagePath) }
            }
        }
    }

    //endregion
}
