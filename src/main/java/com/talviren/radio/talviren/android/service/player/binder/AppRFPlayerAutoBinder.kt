/*
 * Connects the shared player view to this app's navigation, favorite toggling and analytics, and
 * restyles and enriches the player's displayed data from the current playable item's extras.
 * Dependencies come lazily from an entry point on the application context. One main-thread
 * coroutine scope starts collecting the media provider's queue actions in init, runs every
 * asynchronous step, and is cancelled in onReleased. Most UI callbacks call the superclass first
 * and then launch a coroutine. That coroutine finds the PlayableItem by the uuid that mapControls
 * put into the extras Bundle, maps its extras and sends a player event.
 */
package com.talviren.radio.talviren.android.service.player.binder

import android.content.res.TypedArray
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talviren.analytics.toAnalytic
import com.talviren.domain.analytic.usecase.TrackAccountPromotionScreenUseCase.PromoteAccountTrackingSource
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase
import com.talviren.domain.analytic.usecase.TrackFavoriteTrackToggleUseCase
import com.talviren.domain.analytic.usecase.TrackOnPlayerExpandUseCase
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent.Backward as BackwardEvent
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent.Expand as ExpandEvent
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent.FavoriteEvent.Add as AddFavoriteEvent
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent.FavoriteEvent.Remove as RemoveFavoriteEvent
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent.Forward as ForwardEvent
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent.Next as NextEvent
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent.Play as PlayEvent
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent.Previous as PreviousEvent
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent.ReturnToLive as ReturnToLiveEvent
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent.SeekTo as SeekEvent
import com.talviren.domain.analytic.usecase.TrackPlayerQueueScreenUseCase
import com.talviren.domain.analytic.usecase.TrackPlayerSkipToNextClickUseCase
import com.talviren.domain.analytic.usecase.TrackPlayerSkipToPreviousClickUseCase
import com.talviren.domain.analytic.usecase.TrackUseCase
import com.talviren.domain.concept.ToggleFavoriteConceptUseCase
import com.talviren.domain.library.usecase.HasAccessToLibraryFeatureUseCase
import com.talviren.domain.library.usecase.LibraryFeature
import com.talviren.domain.player.catalog.extra.PlayableItemExtras
import com.talviren.domain.player.catalog.extra.PlayableItemExtrasMapper
import com.talviren.domain.player.usecase.GetPlayerStateUseCase
import com.talviren.domain.track.usecase.GetTrackByIdUseCase
import com.talviren.domain.track.usecase.ToggleFavoriteTrackUseCase
import com.talviren.player.action.plugins.favorite.addActionFavoriteExtra
import com.talviren.player.action.plugins.favorite.isActionFavoriteIsFavorite
import com.talviren.player.playback.itemUuid
import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.player.provider.implementation.model.PlayableSource
import com.talviren.player.view.PlayerView
import com.talviren.player.view.autobinder.AutoBinder
import com.talviren.player.view.autobinder.extension.getPlayerStyleResId
import com.talviren.player.view.binder.model.ControlsDto
import com.talviren.player.view.binder.model.DataDto
import com.talviren.player.view.binder.model.ViewChangeDto
import com.talviren.player.view.binder.model.style
import com.talviren.player.view.style.StyleColorOverride
import com.talviren.playerlegacy.provider.AppRFMediaProvider
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToActivity
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShow
import com.talviren.radio.talviren.android.utils.NightModeUtils
import customaction.QueueAction
import dagger.hilt.android.EntryPointAccessors
import com.talviren.domain.track.FavoriteTrackEntity
import com.talviren.util.ErrorLogger
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import playerevent.PlayerEventAnalyticMapper
import com.talviren.domain.station.GetStationByIdUseCase
import com.talviren.domain.expression.usecase.ToggleResult
import tracking.PageType
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * This class is used to define how the player should react to action on UI element (typically when you click on the
 * next button how to track this action).
 */
class AppRFPlayerAutoBinder(
    private val playerView: PlayerView,
    typedArray: TypedArray?,
) : AutoBinder(playerView, typedArray) {

    /**
     * Uses the Main dispatcher, so navigation, snackbars and view access launched from here run on
     * the UI thread. Cancelling it in onReleased also ends the eventFlow collection started in
     * init.
     */
    private val autoBinderScope = CoroutineScope(Dispatchers.Main)

    /**
     * Resolved on first access rather than at construction, and then reused for every dependency
     * lookup in this class.
     */
    internal val appRFPlayerAutoBinderInterface: AppRFPlayerAutoBinderInterface by lazy {
        EntryPointAccessors.fromApplication(
            context = playerView.context.applicationContext,
            entryPoint = AppRFPlayerAutoBinderInterface::class.java,
        )
    }

    /**
     * Starts collecting as soon as the binder is built, so queue actions emitted before onReleased
     * reach onCustomAction.
     */
    init {
        autoBinderScope.launch {
            // collect handles actions one at a time: a slow favorite toggle suspends the loop, and
            // the next QueueAction waits until it finishes.
            appRFPlayerAutoBinderInterface.mediaProvider.eventFlow.collect { onCustomAction(it) }
        }
    }

    /**
     * Only Live and Aod extras can open the actions sheet. For Live, the titles come from the
     * item's title and subtitle and the art comes from liveData. For Aod, the titles come from the
     * extras and the art from the item itself. Any other type, including null, throws
     * IllegalArgumentException, which onCustomAction catches, logs and turns into the default
     * error snackbar.
     */
    private fun buildNavigationActionsSheet(
        item: PlayableItem,
        extras: PlayableItemExtras?,
    ) = when (extras) {
        is PlayableItemExtras.LiveExtras -> NavigationBottomSheet.NavigationActionsSheet(
            stationId = extras.stationId,
            diffusionId = extras.diffusionId,
            showId = extras.showId,
            diffusionTitle = item.title,
            showTitle = item.subtitle,
            diffusionArtUrl = item.liveData?.artUri,
            isAod = false,
        )
        is PlayableItemExtras.AodExtras -> with(extras) {
            // isAod = true here and false in the Live branch, so the sheet can tell on-demand
            // items from live ones.
            NavigationBottomSheet.NavigationActionsSheet(
                stationId = stationId,
                diffusionId = diffusionId,
                showId = showId,
                diffusionTitle = diffusionTitle,
                showTitle = showTitle,
                diffusionArtUrl = item.artUri,
                isAod = true,
            )
        }
        else -> throw IllegalArgumentException("Unknown PlayableItemExtras: $extras, PlayableItem = $item")
    }

    /**
     * Returns null when there is no showId, so the expanded second line gets no click target. A
     * missing show title becomes an empty string instead of blocking navigation.
     */
    private fun buildSecondLineValueOnClick(extras: PlayableItemExtras): NavigationShow? {
        val showId = extras.showId ?: return null
        return NavigationShow(
            showId = showId,
            showName = extras.showTitle.orEmpty(),
            showStationId = extras.stationId,
        )
    }

    /**
     * Uppercases with the default locale, for example "station" becomes "STATION". Null stays
     * null, so callers use the elvis operator to keep the title the base mapping produced.
     */
    private fun formatToExpandedToolbarTitle(station: String?) = station?.uppercase(Locale.getDefault())

    /**
     * Returns null, and every caller then skips tracking, in three cases: the bundle lacks the
     * uuid, the provider has no such item, or the extras mapper yields null. The position
     * arguments are whole seconds and stay null for events that carry no position, such as play or
     * next.
     */
    internal fun getPlayerEventAnalyticProperties(
        extras: Bundle?,
        currentPlayerPositionInSec: Int? = null,
        seekFromPositionInSec: Int? = null,
        seekToPositionInSec: Int? = null,
    ): TrackPlayerEventsUseCase.PlayerEventProperties? {
        // The uuid lookup goes through getPlayableItem, so it depends on the key written by
        // mapControls.
        val playableItem = getPlayableItem(extras) ?: return null
        val extraProps = appRFPlayerAutoBinderInterface.playableItemExtrasMapper.map(playableItem.extras)
            ?: return null

        return appRFPlayerAutoBinderInterface.playerEventAnalyticMapper.map(
            playableItem = playableItem,
            extras = extraProps,
            isLiveTimeShift = playableItem.isLiveTimeShift(),
            currentPlayerPositionSec = currentPlayerPositionInSec,
            seekFromPositionSec = seekFromPositionInSec,
            seekToPositionSec = seekToPositionInSec,
        )
    }

    /**
     * true selects the "added" string and false the "removed" one, with the concept name formatted
     * into either.
     */
    private fun getFavoriteUpdateMessage(name: String, newSavedStatus: Boolean): String {
        val snackbarMessage = when (newSavedStatus) {
            true -> R.string.snackbar_favorite_show_added
            false -> R.string.snackbar_favorite_show_removed
        }
        return requireContext().getString(snackbarMessage, name)
    }

    /**
     * The key must match the one written in mapControls. A bundle without it, or a null bundle,
     * gives null without touching the provider.
     */
    private fun getPlayableItem(extras: Bundle?): PlayableItem? {
        val mediaId = extras?.getString("playback.state.extra.item.uuid")
        return mediaId?.let { appRFPlayerAutoBinderInterface.mediaProvider.getPlayableItem(it) }
    }

    /**
     * Only a LiveTimeshiftableMediaSource counts; every other source type reports false to the
     * analytics mapper.
     */
    private fun PlayableItem.isLiveTimeShift(): Boolean {
        return this.source is PlayableSource.LiveTimeshiftableMediaSource
    }

    /**
     * Aod mapping changes only the expanded view: toolbar, diffusion title, show title and show
     * link. The collapsed title, subtitle and image stay as the base mapping set them, unlike the
     * live mapping.
     */
    private fun DataDto.mapWithAodExtras(extras: PlayableItemExtras.AodExtras): DataDto {
        with(extras) {
            return copy(
                expandedToolbarTitle = formatToExpandedToolbarTitle(stationName) ?: expandedToolbarTitle,
                expandedPrimaryInformation = diffusionTitle,
                expandedSecondaryInformation = showTitle,
                expandedSecondaryInformationOnClick = buildSecondLineValueOnClick(extras),
            )
        }
    }

    /**
     * Changes only the toolbar title, uppercased the same way as formatToExpandedToolbarTitle. A
     * null station name keeps the existing title.
     */
    private fun DataDto.mapWithInfoThreadExtras(extras: PlayableItemExtras.InfoThreadExtras): DataDto = copy(
        expandedToolbarTitle = extras.stationName?.uppercase(Locale.getDefault()) ?: expandedToolbarTitle,
    )

    /**
     * Live mapping takes image, title and subtitle from the PlayableItem itself rather than from
     * the extras. The same title and subtitle also fill the expanded primary and secondary lines.
     */
    private fun DataDto.mapWithLiveExtras(
        playableItem: PlayableItem,
        extras: PlayableItemExtras.LiveExtras,
    ): DataDto = copy(
        mainImageUrl = playableItem.artUri,
        title = playableItem.title,
        subtitle = playableItem.subtitle,
        expandedToolbarTitle = formatToExpandedToolbarTitle(extras.stationName) ?: expandedToolbarTitle,
        expandedPrimaryInformation = playableItem.title,
        expandedSecondaryInformation = playableItem.subtitle,
        expandedSecondaryInformationOnClick = buildSecondLineValueOnClick(extras),
    )

    /**
     * With collapsePlayer, Collapse is fired first and the navigate call is posted on the player
     * view to run PLAYER_TO_BOTTOM_SHEET_DELAY_MS (500 ms) later on the main thread. Without it,
     * navigation happens at once and honours addToBackStack.
     */
    private fun navigateTo(
        target: To,
        addToBackStack: Boolean = true,
        collapsePlayer: Boolean,
    ) {
        if (collapsePlayer) {
            // Requests the collapse before navigation is scheduled, so the collapse comes first.
            onViewChangeFired(ViewChangeDto.Collapse)
            requirePlayerView().postDelayed(
                {
                    appRFPlayerAutoBinderInterface.navigator.navigate(
                        target = target,
                        options = NavigationOptions.WithSource(NavigationSource.Player),
                    )
                },
                PLAYER_TO_BOTTOM_SHEET_DELAY_MS,
            )
        } else {
            // Every navigation from this binder is tagged with NavigationSource.Player.
            appRFPlayerAutoBinderInterface.navigator.navigate(
                target = target,
                options = NavigationOptions.WithSource(NavigationSource.Player),
                addToBackStack = addToBackStack,
            )
        }
    }

    /**
     * Opens the sheet over the still-expanded player and keeps it off the back stack. Building the
     * params can throw for unsupported extras.
     */
    private fun navigateToActionsSheet(item: PlayableItem, extras: PlayableItemExtras?) = navigateTo(
        target = To.ToBottomSheet.ActionsSheetScreen(
            params = buildNavigationActionsSheet(item, extras),
        ),
        addToBackStack = false,
        collapsePlayer = false,
    )

    /**
     * Users without the FavoritePodcasts library feature are sent to account creation, with the
     * player collapsed, and nothing is toggled. Otherwise the concept is toggled by showId, which
     * can be null. On success, the item is rewritten with its favorite extra set from isFavorite,
     * and then the snackbar and analytics follow. On failure, an error snackbar and an error
     * analytic are sent.
     */
    private suspend fun onActionFavouriteClick(
        playableItem: PlayableItem,
        playerItemExtras: PlayableItemExtras?,
        isFavorite: Boolean,
    ) {
        // This check runs before any toggle, so an unauthorised user never changes the favorite
        // state.
        if (!appRFPlayerAutoBinderInterface.hasAccessToLibraryFeatureUseCase(LibraryFeature.FavoritePodcasts)) {
            navigateTo(
                To.ToActivity.CreateAccount(
                    params = NavigationToActivity.NavigationCreateAccount(
                        PromoteAccountTrackingSource.Favorite,
                    ),
                ),
                collapsePlayer = true,
            )
            return
        }

        // The toggle result is split into a success branch and a failure branch; only the success
        // branch updates the item and tracks the favorite event.
        appRFPlayerAutoBinderInterface.toggleFavoriteConceptUseCase(playerItemExtras?.showId)
            .onSuccess { concept ->
                val updatedPlayableItem = PlayableItem.Builder()
                    .copy(playableItem)
                    .setExtras(addActionFavoriteExtra(playableItem.extras, true, isFavorite))
                    .build()
                // Writes back a copy of the item whose favorite extra carries the new status; the
                // original playableItem is left as it was.
                appRFPlayerAutoBinderInterface.mediaProvider.createOrUpdateItem(updatedPlayableItem)

                // The snackbar names the toggled concept's title, not the playing item's title.
                onSnackMessageFired(getFavoriteUpdateMessage(concept.title, isFavorite))
                trackOnActionFavouriteClick(playableItem, playerItemExtras, isFavorite)
            }
            .onFailure {
                // The failure branch still turns the error into an analytic through its
                // favoriteErrorAnalytic.
                onSnackMessageFired(requireContext().getString(R.string.snackbar_default_error_message))
                appRFPlayerAutoBinderInterface.trackUseCase.invoke(it.favoriteErrorAnalytic.toAnalytic())
            }
    }

    /**
     * Handles only Live extras that carry a track entity. A ById entity is loaded through
     * getTrackByIdUseCase and stops here if that returns null. The requested status is read from
     * the item's favorite extra and applied to a copy of the track. Only a Toggled result reaches
     * the station lookup and the tracking at the end; every other result returns early.
     */
    private suspend fun onActionTrackFavouriteClick(item: PlayableItem) {
        val playableItemExtras = appRFPlayerAutoBinderInterface.playableItemExtrasMapper.map(item.extras)
        // AOD, info-thread or unmapped items are silently ignored here.
        if (playableItemExtras !is PlayableItemExtras.LiveExtras) return

        val trackEntityToFavour = playableItemExtras.trackEntity ?: return

        val currentTrackItem = when (trackEntityToFavour) {
            is FavoriteTrackEntity.ById -> appRFPlayerAutoBinderInterface.getTrackByIdUseCase(trackEntityToFavour.id)
            is FavoriteTrackEntity.FavoriteTracksUiState -> trackEntityToFavour
        } ?: return

        // This same value later feeds the tracking source, so the analytic reports the requested
        // status rather than result.isFavorite.
        val newFavoriteStatus = isActionFavoriteIsFavorite(item.extras)
        val track = currentTrackItem.copy(isFavorite = newFavoriteStatus)

        when (
            val result = appRFPlayerAutoBinderInterface.toggleFavoriteTrackUseCase(
                track = track,
                stationId = playableItemExtras.stationId,
            )
        ) {
            is ToggleResult.Toggled -> {
                val response = result.isFavorite
                // Rebuilds the item with the favorite extra set from the use case's answer and
                // stores it through the provider.
                val updatedPlayableItem = PlayableItem.Builder()
                    .copy(item)
                    .setExtras(addActionFavoriteExtra(item.extras, true, result.isFavorite))
                    .build()
                appRFPlayerAutoBinderInterface.mediaProvider.createOrUpdateItem(updatedPlayableItem)

                val message = requireContext().getString(
                    if (response) R.string.snackbar_favorite_track_added else R.string.snackbar_favorite_track_removed,
                )
                onSnackMessageFired(message)
            }
            is ToggleResult.NotLoggedIn -> {
                val source = PromoteAccountTrackingSource.Favorite
                val navigationTarget = To.ToActivity.CreateAccount(
                    NavigationToActivity.NavigationCreateAccount(source),
                )
                navigateTo(navigationTarget, addToBackStack = false, collapsePlayer = false)
                return
            }
            is ToggleResult.Unchanged -> {
                onSnackMessageFired(requireContext().getString(R.string.snackbar_default_error_message))
                return
            }
            is ToggleResult.NotAvailable -> {
                // NotAvailable gets its own message; Unchanged gets the generic error message.
                onSnackMessageFired(requireContext().getString(R.string.diffusion_bookmark_not_yet_available_message))
                return
            }
            is ToggleResult.Ignored -> return
        }

        // Tracking stops quietly if the station cannot be found.
        val station = appRFPlayerAutoBinderInterface.getStationByIdUseCase(playableItemExtras.stationId) ?: return
        // BottomSheetBehavior.from throws IllegalArgumentException when the view has no
        // BottomSheetBehavior. That exception reaches the catch in onCustomAction after the toggle
        // has already succeeded.
        val behavior = BottomSheetBehavior.from(playerView)
        val state = behavior.state
        // The analytic source is PlayerExpandedAnalytic only in STATE_EXPANDED; collapsed,
        // dragging and other states all report PlayerAnalytic.
        val trackingSource = if (state == BottomSheetBehavior.STATE_EXPANDED) {
            TrackFavoriteTrackToggleUseCase.Source.PlayerExpandedAnalytic(station, newFavoriteStatus)
        } else {
            TrackFavoriteTrackToggleUseCase.Source.PlayerAnalytic(station, newFavoriteStatus)
        }
        appRFPlayerAutoBinderInterface.trackFavoriteTrackToggleUseCase.invoke(trackingSource)
    }

    /**
     * Actions that arrive while the player view is not shown are dropped, not queued. Only
     * IllegalArgumentException is caught here, from unsupported extras or from
     * BottomSheetBehavior.from; any other exception propagates out of the collecting coroutine.
     */
    internal suspend fun onCustomAction(action: QueueAction) {
        if (!requirePlayerView().isShown) return

        try {
            when (action) {
                is QueueAction.LiveFavoriteToggled -> {
                    // The extras are mapped here and may be null; onActionFavouriteClick then
                    // passes a null showId and skips the favorite analytics.
                    onActionFavouriteClick(
                        playableItem = action.item,
                        playerItemExtras = appRFPlayerAutoBinderInterface.playableItemExtrasMapper.map(action.item.extras),
                        isFavorite = action.isFavorite,
                    )
                }
                is QueueAction.TrackFavoriteToggled -> {
                    onActionTrackFavouriteClick(action.item)
                }
                is QueueAction.ItemSelected -> {
                    navigateToActionsSheet(
                        item = action.item,
                        extras = appRFPlayerAutoBinderInterface.playableItemExtrasMapper.map(action.item.extras),
                    )
                }
            }
        } catch (iae: IllegalArgumentException) {
            ErrorLogger.log("onCustomAction($action) could not be executed.", iae)
            onSnackMessageFired(R.string.snackbar_default_error_message)
        }
    }

    /**
     * Nothing is tracked when the extras are null. isFavorite true sends an Add event and false
     * sends a Remove event, both without position data.
     */
    private fun trackOnActionFavouriteClick(
        item: PlayableItem,
        extras: PlayableItemExtras?,
        isFavorite: Boolean,
    ) {
        extras?.let {
            val playerEventProperties = appRFPlayerAutoBinderInterface
                .playerEventAnalyticMapper
                .map(item, it, item.isLiveTimeShift())
            appRFPlayerAutoBinderInterface.trackPlayerEventsUseCase.track(
                if (isFavorite) {
                    AddFavoriteEvent(playerEventProperties)
                } else {
                    RemoveFavoriteEvent(playerEventProperties)
                },
            )
        }
    }

    /**
     * Fire-and-forget: the click callback returns at once and tracking runs in the binder scope.
     */
    private fun trackQueueItem(
        mediaBrowserId: String,
        clickAction: TrackDiffusionClickUseCase.DiffusionClickAnalytic.Action,
    ) {
        autoBinderScope.launch {
            appRFPlayerAutoBinderInterface.trackDiffusionClickUseCase.invoke(mediaBrowserId, clickAction)
        }
    }

    /**
     * Starts from the base controls and adds a Bundle holding the playback state's item uuid under
     * the key that getPlayableItem reads. hasExtras = true marks that the Bundle is present.
     */
    override fun mapControls(
        playbackState: PlaybackStateCompat,
        compact: Boolean,
        forwardEnabled: Boolean,
        backwardEnabled: Boolean,
    ): ControlsDto {
        val controls = super.mapControls(playbackState, compact, forwardEnabled, backwardEnabled)

        return controls.copy(
            hasExtras = true,
            extras = Bundle().apply {
                putString("playback.state.extra.item.uuid", playbackState.itemUuid)
            },
        )
    }

    /**
     * The base mapping runs first, and its itemUUid selects the PlayableItem. With no such item,
     * the base data is returned and the style is not touched. Otherwise the style is pushed on
     * every call, and the data is then refined according to the extras type.
     */
    override fun mapData(
        playbackState: PlaybackStateCompat?,
        mediaMetadata: MediaMetadataCompat?,
        favoriteAction: String?,
        shouldHideFavoriteAction: Boolean,
        duration: Int,
    ): DataDto {
        val mappedData = super.mapData(playbackState, mediaMetadata, favoriteAction, shouldHideFavoriteAction, duration)
        val playableItem = appRFPlayerAutoBinderInterface.mediaProvider.getPlayableItem(mappedData.itemUUid)

        return if (playableItem != null) {
            val playableItemExtras = appRFPlayerAutoBinderInterface.playableItemExtrasMapper.map(playableItem.extras)

            // onStyleChanged is called on every mapData pass that finds an item, even when the
            // style is the same as before.
            onStyleChanged(
                style {
                    setContext(requireContext())
                    // An item-specific style wins. Without one, the style falls back to
                    // PlayerStyle_Dark in night mode and to PlayerStyle otherwise.
                    setStyleRes(
                        playableItem.getPlayerStyleResId(requireContext())
                            ?: if (NightModeUtils.isNightMode()) R.style.PlayerStyle_Dark else R.style.PlayerStyle,
                    )
                    // Null extras give a null override, so the style's own colours apply. Primary
                    // colours tint the seek bar and the success tint, the darker primary tints the
                    // thumb, and the secondary colour tints call-to-action elements.
                    setColorOverride(
                        playableItemExtras?.let {
                            StyleColorOverride(
                                seekBarProgressColor = it.primaryColorInt,
                                seekBarThumbColor = it.primaryDarkColorInt,
                                successServiceTintColor = it.primaryColorInt,
                                callToActionTintColor = it.secondaryColorInt,
                            )
                        },
                    )
                },
            )

            // Exhaustive over the three extras types plus null; a new extras subtype would need a
            // branch here.
            when (playableItemExtras) {
                is PlayableItemExtras.LiveExtras -> mappedData.mapWithLiveExtras(playableItem, playableItemExtras)
                is PlayableItemExtras.AodExtras -> mappedData.mapWithAodExtras(playableItemExtras)
                is PlayableItemExtras.InfoThreadExtras -> mappedData.mapWithInfoThreadExtras(playableItemExtras)
                // Items whose extras cannot be mapped show exactly what the base mapping produced.
                null -> mappedData
            }
        } else {
            mappedData
        }
    }

    /**
     * Runs the base skip first, then reads the first player state. The millisecond position is
     * truncated to whole seconds, and an unknown position becomes 0. The target is current plus
     * deltaTimeInSec as passed, for example 90 s and 15 give 105.
     */
    override fun onBackwardClick(deltaTimeInSec: Long, extras: Bundle?) {
        super.onBackwardClick(deltaTimeInSec, extras)
        autoBinderScope.launch {
            val currentPlayerPositionInSec = appRFPlayerAutoBinderInterface
                .getPlayerStateUseCase
                .invoke().first()
                ?.mediaCurrentPositionInMillis
                ?.toDuration(DurationUnit.MILLISECONDS)
                ?.inWholeSeconds
                ?.toInt() ?: 0
            val analyticProperties = getPlayerEventAnalyticProperties(
                extras = extras,
                currentPlayerPositionInSec = currentPlayerPositionInSec,
                seekFromPositionInSec = currentPlayerPositionInSec,
                seekToPositionInSec = (currentPlayerPositionInSec + deltaTimeInSec).toInt(),
            ) ?: return@launch
            appRFPlayerAutoBinderInterface.trackPlayerEventsUseCase.track(BackwardEvent(analyticProperties))
        }
    }

    /**
     * Only STATE_EXPANDED is tracked. It sends two analytics: a page view with the show title and
     * whether the item is live, then an Expand player event.
     */
    override fun onBottomSheetStateChanged(bottomSheetState: Int, extras: Bundle?) {
        super.onBottomSheetStateChanged(bottomSheetState, extras)

        if (bottomSheetState == BottomSheetBehavior.STATE_EXPANDED) {
            autoBinderScope.launch {
                // Both lookups end the coroutine quietly when the item or its extras cannot be
                // resolved.
                val playableItem = getPlayableItem(extras) ?: return@launch
                val playableItemExtras = appRFPlayerAutoBinderInterface.playableItemExtrasMapper
                    .map(playableItem.extras) ?: return@launch

                appRFPlayerAutoBinderInterface.trackOnPlayerExpandUseCase.trackPlayerExpand(
                    PageType.Expanded(
                        showTitle = playableItemExtras.showTitle,
                        isDiffusion = playableItemExtras is PlayableItemExtras.LiveExtras,
                    ),
                )

                appRFPlayerAutoBinderInterface.trackPlayerEventsUseCase.track(
                    ExpandEvent(
                        appRFPlayerAutoBinderInterface.playerEventAnalyticMapper.map(
                            playableItem = playableItem,
                            extras = playableItemExtras,
                            isLiveTimeShift = playableItem.isLiveTimeShift(),
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Only a NavigationShow, the type buildSecondLineValueOnClick produces, opens the concept
     * screen, collapsing the player first. Any other value logs a warning and shows the error
     * snackbar.
     */
    override fun onExpandedContentSecondLineClick(value: Any) {
        super.onExpandedContentSecondLineClick(value)
        if (value is NavigationShow) {
            navigateTo(
                target = To.ToFragment.ConceptScreen(params = value),
                addToBackStack = true,
                collapsePlayer = true,
            )
        } else {
            ErrorLogger.logWarning("onExpandedContentSecondLineClick() could not be executed, value is $value")
            onSnackMessageFired(R.string.snackbar_default_error_message)
        }
    }

    /**
     * Works like onBackwardClick: for example, 60 500 ms becomes 60 s, and a delta of 30 makes the
     * target 90 s.
     */
    override fun onForwardClick(deltaTimeInSec: Long, extras: Bundle?) {
        super.onForwardClick(deltaTimeInSec, extras)
        autoBinderScope.launch {
            val currentPlayerPositionInSec = appRFPlayerAutoBinderInterface
                .getPlayerStateUseCase
                .invoke().first()
                ?.mediaCurrentPositionInMillis
                ?.toDuration(DurationUnit.MILLISECONDS)
                ?.inWholeSeconds
                ?.toInt() ?: 0
            val analyticProperties = getPlayerEventAnalyticProperties(
                extras = extras,
                currentPlayerPositionInSec = currentPlayerPositionInSec,
                seekFromPositionInSec = currentPlayerPositionInSec,
                seekToPositionInSec = (currentPlayerPositionInSec + deltaTimeInSec).toInt(),
            ) ?: return@launch
            appRFPlayerAutoBinderInterface.trackPlayerEventsUseCase.track(ForwardEvent(analyticProperties))
        }
    }

    /**
     * The skip-to-next click is tracked before the item lookup, so it is sent even when no
     * analytic properties can be built.
     */
    override fun onNextClick(extras: Bundle?) {
        super.onNextClick(extras)
        autoBinderScope.launch {
            appRFPlayerAutoBinderInterface.trackPlayerSkipToNextClickUseCase.invoke()
            val analyticProperties = getPlayerEventAnalyticProperties(extras) ?: return@launch
            appRFPlayerAutoBinderInterface.trackPlayerEventsUseCase.track(NextEvent(analyticProperties))
        }
    }

    /**
     * Only sends a Play event; the playback call itself is the superclass's.
     */
    override fun onPlayClick(extras: Bundle?) {
        super.onPlayClick(extras)
        autoBinderScope.launch {
            val analyticProperties = getPlayerEventAnalyticProperties(extras) ?: return@launch
            appRFPlayerAutoBinderInterface.trackPlayerEventsUseCase.track(PlayEvent(analyticProperties))
        }
    }

    /**
     * Sends only the Previous player event; no separate skip-click use case is called here.
     */
    override fun onPreviousClick(extras: Bundle?) {
        super.onPreviousClick(extras)
        autoBinderScope.launch {
            val analyticProperties = getPlayerEventAnalyticProperties(extras) ?: return@launch
            appRFPlayerAutoBinderInterface.trackPlayerEventsUseCase.track(PreviousEvent(analyticProperties))
        }
    }

    /**
     * Click, delete and move all go through trackQueueItem and differ only in the Action value.
     */
    override fun onQueueItemClick(mediaBrowserId: String) {
        super.onQueueItemClick(mediaBrowserId)
        trackQueueItem(mediaBrowserId, TrackDiffusionClickUseCase.DiffusionClickAnalytic.Action.CLICK)
    }

    override fun onQueueItemDelete(mediaBrowserId: String) {
        super.onQueueItemDelete(mediaBrowserId)
        trackQueueItem(mediaBrowserId, TrackDiffusionClickUseCase.DiffusionClickAnalytic.Action.DELETE)
    }

    /**
     * The positions are passed to the superclass only; the analytic records just the MOVE action.
     */
    override fun onQueueItemMove(mediaBrowserId: String, fromPosition: Int, toPosition: Int) {
        super.onQueueItemMove(mediaBrowserId, fromPosition, toPosition)
        trackQueueItem(mediaBrowserId, TrackDiffusionClickUseCase.DiffusionClickAnalytic.Action.MOVE)
    }

    /**
     * Only opening the queue is tracked; hiding it sends nothing.
     */
    override fun onQueueViewVisibilityChanged(showQueue: Boolean, extras: Bundle?) {
        super.onQueueViewVisibilityChanged(showQueue, extras)
        if (showQueue) {
            autoBinderScope.launch {
                appRFPlayerAutoBinderInterface.trackPlayerQueueScreenUseCase.trackQueueScreen()
            }
        }
    }

    /**
     * The scope is cancelled before the superclass release. This stops the action collection and
     * any pending analytics; a navigation already posted with postDelayed belongs to the view, not
     * to this scope.
     */
    override fun onReleased() {
        autoBinderScope.cancel()
        super.onReleased()
    }

    /**
     * Like play and previous: the event is dropped when the bundle gives no resolvable item.
     */
    override fun onReturnToLiveClick(extras: Bundle?) {
        super.onReturnToLiveClick(extras)
        autoBinderScope.launch {
            val analyticProperties = getPlayerEventAnalyticProperties(extras) ?: return@launch
            appRFPlayerAutoBinderInterface.trackPlayerEventsUseCase.track(ReturnToLiveEvent(analyticProperties))
        }
    }

    /**
     * Both positions arrive in milliseconds and are truncated to whole seconds, for example 65 999
     * ms becomes 65. The previous position is both the current position and the seek-from value.
     */
    override fun onSeekTo(newPosition: Long, previousPosition: Long, extras: Bundle?) {
        super.onSeekTo(newPosition, previousPosition, extras)
        autoBinderScope.launch {
            val previousPositionInSec = previousPosition.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds.toInt()
            val analyticProperties = getPlayerEventAnalyticProperties(
                extras = extras,
                currentPlayerPositionInSec = previousPositionInSec,
                seekFromPositionInSec = previousPositionInSec,
                seekToPositionInSec = newPosition.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds.toInt(),
            ) ?: return@launch
            appRFPlayerAutoBinderInterface.trackPlayerEventsUseCase.track(SeekEvent(analyticProperties))
        }
    }

    /**
     * Dismissing the player clears every recent item through the provider, asynchronously in the
     * binder scope.
     */
    override fun onSwipeToDismiss(extras: Bundle?) {
        super.onSwipeToDismiss(extras)
        autoBinderScope.launch {
            appRFPlayerAutoBinderInterface.mediaProvider.clearAllRecentItems()
        }
    }

    companion object {
        /**
         * Delay between firing Collapse and running navigation in navigateTo.
         */
        private const val PLAYER_TO_BOTTOM_SHEET_DELAY_MS: Long = 500
    }

    /**
     * The dependencies that EntryPointAccessors resolves from the application for the lazy
     * property above, one accessor per collaborator this binder calls.
     */
    interface AppRFPlayerAutoBinderInterface {
        val mediaProvider: AppRFMediaProvider
        val navigator: AppNavigator
        val getPlayerStateUseCase: GetPlayerStateUseCase
        val toggleFavoriteConceptUseCase: ToggleFavoriteConceptUseCase
        val toggleFavoriteTrackUseCase: ToggleFavoriteTrackUseCase
        val playableItemExtrasMapper: PlayableItemExtrasMapper
        val getTrackByIdUseCase: GetTrackByIdUseCase
        val playerEventAnalyticMapper: PlayerEventAnalyticMapper
        val trackPlayerEventsUseCase: TrackPlayerEventsUseCase
        val trackOnPlayerExpandUseCase: TrackOnPlayerExpandUseCase
        val trackDiffusionClickUseCase: TrackDiffusionClickUseCase
        val getStationByIdUseCase: GetStationByIdUseCase
        val trackFavoriteTrackToggleUseCase: TrackFavoriteTrackToggleUseCase
        val hasAccessToLibraryFeatureUseCase: HasAccessToLibraryFeatureUseCase
        val trackUseCase: TrackUseCase
        val trackPlayerSkipToNextClickUseCase: TrackPlayerSkipToNextClickUseCase
        val trackPlayerQueueScreenUseCase: TrackPlayerQueueScreenUseCase
        val trackPlayerSkipToPreviousClickUseCase: TrackPlayerSkipToPreviousClickUseCase
    }
}
