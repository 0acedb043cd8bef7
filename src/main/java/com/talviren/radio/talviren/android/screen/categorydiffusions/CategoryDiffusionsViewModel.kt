/*
 * Backs a screen listing the diffusions of one category. loadDiffusions asks a use case for them,
 * and the result arrives later as an event bus event; that event is mapped into screen items held
 * in diffusions and posted to showListLiveData. Player playback events and history events,
 * delivered on background threads, rewrite the matching items in that same list and post it again,
 * so play/pause states and remaining times stay current. The last playback state is cached in two
 * fields, which seed a freshly loaded list and decide whether a tap pauses or launches.
 */
package com.talviren.radio.talviren.android.screen.categorydiffusions

import androidx.lifecycle.MutableLiveData
import com.talviren.android.cruiserapi.ws.utils.DiffusionUtils
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.analytic.enums.PublisherAdvertiser
import com.talviren.echoes.core.domain.analytic.enums.ViewScreen
import com.talviren.echoes.core.domain.analytic.usecase.TrackCategoryUseCase
import com.talviren.echoes.core.domain.analytic.usecase.TrackPlayDiffusionUseCase
import com.talviren.echoes.core.domain.diffusion.event.GetDiffusionsByCategoryIdFailedEvent
import com.talviren.echoes.core.domain.diffusion.event.GetDiffusionsByCategoryIdSucceedEvent
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsByCategoryIdUseCase
import com.talviren.echoes.core.domain.history.event.DiffusionHistoryUpdatedEvent
import com.talviren.echoes.core.domain.history.model.getRemainingTimeInSeconds
import com.talviren.echoes.core.domain.player.catalog.utils.MediaIdHelper
import com.talviren.echoes.core.domain.player.event.PlayerLaunchDiffusionEvent
import com.talviren.echoes.core.domain.player.event.PlayerPlaybackStateChangedEvent
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase
import com.talviren.echoes.core.utils.Log
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.categorydiffusions.data.dto.CategoryDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.diffusion.data.dto.DiffusionScreenDto
import com.talviren.radio.talviren.android.screen.diffusion.model.TransitionDiffusionDto
import com.talviren.radio.talviren.android.utils.FormatDurationUtils
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

class CategoryDiffusionsViewModel(
    provider: BaseViewModel.ViewModelDependencies
) : BaseViewModel<CategoryDiffusionsViewModel.Params, CategoryDiffusionsViewModel.UseCases>(provider) {

    companion object {
        private val LOG_TAG = CategoryDiffusionsViewModel::class.java.simpleName
        /**
         * Tags requests made through loadDiffusions so that the succeed handler can tell its own
         * responses apart from others.
         */
        private val callerUid = CategoryDiffusionsViewModel::class.java.hashCode()
    }

    val showListLiveData: MutableLiveData<List<CategoryDiffusionScreenDto>> by lazy { MutableLiveData<List<CategoryDiffusionScreenDto>>() }
    val showDiffusionScreenLiveEvent: MutableLiveEvent<DiffusionScreenDto> by lazy { MutableLiveEvent<DiffusionScreenDto>() }
    val showEmptyViewLiveEvent: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val showLoaderViewLiveEvent: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * Created lazily, so context.resources is only read once a result is first mapped.
     */
    private val categoryDiffusionScreenDtoMapper: CategoryDiffusionScreenDto.Mapper by lazy { CategoryDiffusionScreenDto.Mapper(context.resources) }
    private val diffusions: MutableList<CategoryDiffusionScreenDto> = mutableListOf()

    /**
     * Player state cached from the last PlayerPlaybackStateChangedEvent; the state is 0 until the
     * first one arrives.
     */
    private var currentPlayingDiffusionId: String? = null
    private var currentPlayerPlaybackState: Int = 0

    override fun onTrackViewScreen(viewScreen: ViewScreen?) {
        dependencies.trackCategoryUseCase.exec(params.categoryId, ViewScreen.CATEGORIE_DIFFUSIONS)
    }

    /**
     * Only starts the request; the list, loader and empty-view updates come back through the
     * succeed and failed onEvent handlers.
     */
    fun loadDiffusions() {
        dependencies.getDiffusionsByCategoryId.exec(
            callerUid,
            params.categoryId
        )
    }

    /**
     * postValue lets this run from any thread; either result handler hides the loader again.
     */
    fun showLoader() {
        showLoaderViewLiveEvent.postValue(true)
    }

    /**
     * Opens the diffusion screen using only the fields carried by the tapped item's transition
     * data.
     */
    fun onDiffusionItemClick(refStation: RefStation, transitionDiffusionDto: TransitionDiffusionDto) {
        showDiffusionScreenLiveEvent.post(
            DiffusionScreenDto(
                diffusionId = transitionDiffusionDto.id,
                refStation = refStation,
                title = transitionDiffusionDto.title,
                date = transitionDiffusionDto.date
            )
        )
    }

    /**
     * Pauses only when the tapped item is the one the player holds and its cached state counts as
     * playing. Anything else, including a paused current item, launches the item and records a
     * play under the best-of publisher for this category. Example: tapping the playing item pauses
     * it; tapping it again once paused relaunches it and tracks another play.
     */
    fun onDiffusionPlayPauseItemClick(diffusionId: String) {
        if (diffusionId == currentPlayingDiffusionId && DiffusionUtils.isDiffusionPlaying(
                currentPlayerPlaybackState
            )
        ) {
            dependencies.playerPauseAod.exec()
        } else {
            dependencies.playerLaunchAod.exec(
                PlayerLaunchDiffusionEvent.LaunchDiffusionContext(
                    diffusionId = diffusionId
                )
            )
            dependencies.trackPlayDiffusionUseCase.exec(
                diffusionId,
                PublisherAdvertiser.PUBLISHER_ADVERTISER_BEST_OF,
                params.categoryId
            )
        }
    }

    /**
     * Sticky, so a newly registered instance gets the last playback state at once rather than
     * waiting for the next change.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    @Synchronized
    fun onEvent(event: PlayerPlaybackStateChangedEvent) {
        // Stored even when the list is still empty, so a list loaded later is mapped with the
        // right player state.
        currentPlayingDiffusionId = MediaIdHelper.parseAodDiffusionId(event.mediaId)
        currentPlayerPlaybackState = event.playbackState

        // The item matching the player takes the state derived from playbackState, and any other
        // item still marked PLAYING drops back to NOT_PLAYING. Items are replaced with copies, so
        // the objects inside earlier posted snapshots stay as they were.
        diffusions.forEachIndexed { index, diffusion ->
            if (diffusion.diffusionId == currentPlayingDiffusionId) {
                diffusions[index] = diffusion.copy(
                    playerState = IDiffusionScreenDto.PlayerState.fromPlaybackState(
                        event.playbackState)
                )
            } else if (diffusion.playerState == IDiffusionScreenDto.PlayerState.PLAYING) {
                diffusions[index] = diffusion.copy(
                    playerState = IDiffusionScreenDto.PlayerState.NOT_PLAYING
                )
            }
        }

        // A snapshot of the list is posted each time, so observers receive a list that later
        // events do not change.
        showListLiveData.postValue(diffusions.toList())
    }

    /**
     * Sticky as well, so the last history update is applied right after registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    @Synchronized
    fun onEvent(event: DiffusionHistoryUpdatedEvent) {
        // Updates the remaining time, converted from seconds to minutes, and the history of the
        // item with the same diffusionId. Before the list has loaded nothing matches, and the
        // current list is posted unchanged.
        diffusions.forEachIndexed { index, diffusion ->
            if (diffusion.diffusionId == event.diffusionHistory.diffusionId) {
                diffusions[index] = diffusion.copy(
                    manifestationRemainingTime = FormatDurationUtils.getDurationInMinutes(
                        event.diffusionHistory.getRemainingTimeInSeconds()),
                    diffusionHistoryDto = event.diffusionHistory
                )
            }
        }

        showListLiveData.postValue(diffusions.toList())
    }

    /**
     * Not sticky, so only results that arrive while this instance is registered are handled.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Synchronized
    fun onEvent(event: GetDiffusionsByCategoryIdSucceedEvent) {
        Log.v(
            LOG_TAG,
            "GetDiffusionsByCategoryIdSucceedEvent"
        )

        // Only responses to this screen's own request replace and post the list; callerUid is
        // shared by every instance of this class, since it comes from the class hash, not the instance.
        if (callerUid == event.callerUid) {
            diffusions.clear()
            diffusions.addAll(
                categoryDiffusionScreenDtoMapper.fromDtos(
                    dtos = event.diffusions,
                    currentPlayerDiffusionId = currentPlayingDiffusionId,
                    currentPlayerPlaybackState = currentPlayerPlaybackState)
            )

            showListLiveData.postValue(diffusions.toList())
        }

        // Posted for every succeed event, whatever its callerUid. The empty view follows the size
        // of the event's own list, not the mapped items.
        showLoaderViewLiveEvent.postValue(false)
        showEmptyViewLiveEvent.postValue(event.diffusions.isEmpty())
    }

    /**
     * Touches only the two flag live data values, so it runs without the lock. Any failure shows
     * the empty view in place of a list.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GetDiffusionsByCategoryIdFailedEvent) {
        Log.v(
            LOG_TAG,
            "GetDiffusionsByCategoryIdFailedEvent"
        )
        showLoaderViewLiveEvent.postValue(false)
        showEmptyViewLiveEvent.postValue(true)
    }

    /**
     * Category whose diffusions are requested and reported to analytics.
     */
    class Params(val categoryId: Int)

    /**
     * Reached as dependencies in the methods above.
     */
    class UseCases @Inject constructor(
        val getDiffusionsByCategoryId: GetDiffusionsByCategoryIdUseCase,
        val playerLaunchAod: PlayerLaunchAodUseCase,
        val playerPauseAod: PlayerPauseAodUseCase,
        val trackCategoryUseCase: TrackCategoryUseCase,
        val trackPlayDiffusionUseCase: TrackPlayDiffusionUseCase
    )
}
