/*
 * Drives the new-releases list by requesting pages from GetDiffusionsNewReleasesUseCase and
 * receiving the results later through the event bus. Incoming events are filtered by CALLER_UID,
 * mapped into list items and pushed to the view. Sticky player events keep the current playback
 * state and diffusion id, which turn a play click into either pause or launch. When the diffusion
 * view returns, the presenter fetches favourite show ids and compares them with the snapshot taken
 * from the last page, then alerts the view on any difference. start must run before results can
 * arrive, because it registers the presenter on the bus.
 */
package com.talviren.radio.talviren.android.screen.newreleases

import com.talviren.android.cruiserapi.ws.utils.DiffusionUtils
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.analytic.enums.ViewScreen
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase
import com.talviren.echoes.core.domain.diffusion.event.GetDiffusionsNewReleasesResultEvent
import com.talviren.echoes.core.domain.diffusion.usecase.GetDiffusionsNewReleasesUseCase
import com.talviren.echoes.core.domain.library.event.GetFavouriteShowIdsSucceedEvent
import com.talviren.echoes.core.domain.library.usecase.GetFavouriteShowIdsUseCase
import com.talviren.echoes.core.domain.player.event.OnPlayerMetadataChangedEvent
import com.talviren.echoes.core.domain.player.event.PlayerLaunchDiffusionEvent
import com.talviren.echoes.core.domain.player.event.PlayerPlaybackStateChangedEvent
import com.talviren.echoes.core.domain.player.usecase.PlayerLaunchAodUseCase
import com.talviren.echoes.core.domain.player.usecase.PlayerPauseAodUseCase
import com.talviren.echoes.core.utils.Log
import com.talviren.echoes.core.utils.extension.isNullOrEmpty
import com.talviren.radio.talviren.android.screen.base.BasePresenter
import com.talviren.radio.talviren.android.screen.diffusion.data.dto.DiffusionScreenDto
import com.talviren.radio.talviren.android.screen.diffusion.model.TransitionDiffusionDto
import com.talviren.radio.talviren.android.screen.newreleases.data.dto.NewReleaseDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.newreleases.items.model.NewReleaseListItem

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewReleasesPresenter @Inject constructor() : BasePresenter<NewReleasesContract.View>(), NewReleasesContract.Presenter {

	@Inject
	lateinit var getDiffusionsNewReleasesUseCase: GetDiffusionsNewReleasesUseCase

	@Inject
	lateinit var trackViewScreenUseCase: TrackViewScreenUseCase

	@Inject
	lateinit var playerLaunchAodUseCase: PlayerLaunchAodUseCase

	@Inject
	lateinit var playerPauseAodUseCase: PlayerPauseAodUseCase

	@Inject
	lateinit var getFavouriteShowIdsUseCase: GetFavouriteShowIdsUseCase

	/**
	 * Blocks overlapping loadMoreDiffusions calls; the error, empty and success paths all clear
	 * it.
	 */
	private var isRefreshLoading: Boolean = false
	private var currentPlayerPlaybackState: Int = 0
	private var currentPlayingDiffusionId: String? = null
	/**
	 * Favourite ids delivered with the last successful page; later favourite lookups are compared
	 * against this list.
	 */
	private var favouriteShowIds: List<String>? = null
	private var isDiffusionViewAlreadyShown: Boolean = false
	/**
	 * Start time of the previous page's last item, which is handed to the mapper together with the
	 * next page.
	 */
	private var lastDiffusionDate: Long? = null
	private var offset: Int = 0

	/**
	 * Built on first use, so context.resources is only read when the first non-empty page is
	 * mapped.
	 */
	private val newReleaseListItemMapper by lazy {
		val resources = context.resources
		NewReleaseListItem.Mapper(NewReleaseDiffusionScreenDto.Mapper(resources))
	}

	override fun start(view: NewReleasesContract.View) {
		Log.d(LOG_TAG, "start")
		this.view = view
		// Registering also delivers the latest sticky player events at once, so the playback
		// fields are filled before the first play click.
		eventBus.register(this)
	}

	override fun stop() {
		Log.v(LOG_TAG, "stop")
		this.view = null
		eventBus.unregister(this)
	}

	override fun trackViewScreen() {
		trackViewScreenUseCase.exec(ViewScreen.NOUVEAUTES)
	}

	override fun loadDiffusions() {
		getDiffusionsNewReleasesUseCase.exec(CALLER_UID, offset)
	}

	override fun loadMoreDiffusions(offset: Int) {
		// The flag stays set until a result event or showNewReleaseListItems resets it, so scroll
		// callbacks fired meanwhile are dropped.
		if (isRefreshLoading) {
			return
		}
		this.offset = offset
		view?.showDiffusionLoading()
		isRefreshLoading = true
		getDiffusionsNewReleasesUseCase.exec(CALLER_UID, offset)
	}

	override fun reloadDiffusions() {
		// Resets paging to the first page and clears the list before requesting, so the result
		// replaces the list rather than extending it.
		offset = 0
		view?.hideErrorView()
		view?.hideNoResultsView()
		view?.showLoading()
		view?.hideDiffusions()
		view?.clearDiffusions()
		loadDiffusions()
	}

	override fun onDiffusionItemClick(refStation: RefStation, transitionDiffusionDto: TransitionDiffusionDto) {
		view?.showDiffusionScreen(DiffusionScreenDto(transitionDiffusionDto.id, refStation, transitionDiffusionDto.title, transitionDiffusionDto.date))
	}

	override fun onDiffusionItemPlayClick(diffusionId: String) {
		// Pauses only when the clicked id is the current one and the player reports playing; a
		// different id or a paused state relaunches playback.
		if (diffusionId == currentPlayingDiffusionId && DiffusionUtils.isDiffusionPlaying(currentPlayerPlaybackState)) {
			playerPauseAodUseCase.exec()
		} else {
			playerLaunchAodUseCase.exec(PlayerLaunchDiffusionEvent.LaunchDiffusionContext(diffusionId))
		}
	}

	override fun onDiffusionViewStateChanged(state: Int) {
		// States 1, 3 and 4 mark the diffusion view as seen, and state 5 re-registers the
		// presenter and rechecks favourites. Any other state unregisters it, so results and player
		// events stop until state 5 arrives.
		when (state) {
			1, 3, 4 -> isDiffusionViewAlreadyShown = true
			5       -> {
				// The guard is needed because EventBus throws when an already registered
				// subscriber registers again.
				if (!eventBus.isRegistered(this)) {
					eventBus.register(this)
				}
				if (isDiffusionViewAlreadyShown) {
					showFavouriteShowsChangedAlertIfNeeded()
				}
			}
			else    -> eventBus.unregister(this)
		}
	}

	override fun showFavouriteShowsChangedAlertIfNeeded() {
		if (isDiffusionViewAlreadyShown) {
			getFavouriteShowIdsUseCase.exec(CALLER_UID)
		}
	}

	override fun showNewReleaseListItems(newReleaseListItems: List<NewReleaseListItem>) {
		view?.apply {
			hideErrorView()
			hideNoResultsView()
			hideLoading()
		}
		isRefreshLoading = false
		view?.showDiffusions(newReleaseListItems)
	}

	@Suppress("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event: GetDiffusionsNewReleasesResultEvent) {
		Log.v(LOG_TAG, "onGetDiffusionsNewReleasesResultEvent")
		// CALLER_UID filtering ignores results that other callers requested through the same use
		// case.
		if (event.callerUid != CALLER_UID) {
			return
		}

		val diffusions = event.diffusions
		if (event.hasError) {
			view?.hideLoading()
			isRefreshLoading = false
			view?.showErrorView()
		} else if (diffusions == null || diffusions.isEmpty()) {
			view?.hideLoading()
			isRefreshLoading = false
			view?.showNoResultsView()
		} else {
			favouriteShowIds = event.favouriteShowIds
			showNewReleaseListItems(newReleaseListItemMapper.fromDtos(diffusions, lastDiffusionDate))
			// This updates only after mapping, so page 2 is mapped with the start time of page 1's
			// last item.
			lastDiffusionDate = diffusions.last().startTime
		}
	}

	@Suppress("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event: GetFavouriteShowIdsSucceedEvent) {
		Log.v(LOG_TAG, "onGetFavouriteShowIdsSucceedEvent")
		if (event.callerUid != CALLER_UID) {
			return
		}
		// A null or empty snapshot paired with an empty new list counts as unchanged.
		if (event.favouriteShowIds.isEmpty() && favouriteShowIds.isNullOrEmpty()) {
			return
		}
		// The comparison ignores order, so [a, b] equals [b, a], while a null snapshot against [a]
		// differs and triggers the alert.
		if (event.favouriteShowIds.sorted() != favouriteShowIds?.sorted()) {
			favouriteShowIds = event.favouriteShowIds
			view?.showFavouriteShowsChangedAlert()
			view?.updateResultDueToShowRemoved()
		}
	}

	@Suppress("unused")
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	fun onEvent(event: PlayerPlaybackStateChangedEvent) {
		currentPlayerPlaybackState = event.playbackState
	}

	@Suppress("unused")
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	fun onEvent(event: OnPlayerMetadataChangedEvent) {
		currentPlayingDiffusionId = event.metadata.aodDiffusionId
	}

	companion object {
		private val LOG_TAG = NewReleasesPresenter::class.java.simpleName
		/**
		 * This is the class object's hash, so every instance of this presenter shares it.
		 */
		private val CALLER_UID = NewReleasesPresenter::class.java.hashCode()
	}
}
