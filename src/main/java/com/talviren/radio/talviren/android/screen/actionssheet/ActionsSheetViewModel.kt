/*
 * View model for an actions bottom sheet. It turns the sheet's launch parameters into a list of
 * action items, emitted at once from the state alone and, for a diffusion, emitted again once the
 * expression details have loaded. Taps come back through onAction, which dispatches on the action
 * type to download, delete, share, navigate or just dismiss. Each of these fires dismiss or close
 * events, or posts navigation or share events, for the view to observe. Analytics calls run
 * afterwards in separate coroutines, and a blocked download waits for sign-in and then starts
 * again.
 */
package com.talviren.radio.talviren.android.screen.actionssheet

import actions.ConceptAction
import actions.DiffusionAction
import actions.DownloadAction
import actions.ShareAction
import actions.StandbyAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.talviren.design.actionssheet.ActionsSheetItemProperty
import com.talviren.domain.analytic.model.ScreenAnalytic
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase
import com.talviren.domain.analytic.usecase.TrackShareActionUseCase
import com.talviren.domain.analytic.usecase.TrackShowClickUseCase
import com.talviren.domain.download.usecase.TriggerExpressionDownloadUseCase
import com.talviren.domain.expression.usecase.GetExpressionDetailsUseCase
import com.talviren.domain.library.usecase.HasAccessToLibraryFeatureUseCase
import com.talviren.domain.library.usecase.LibraryFeature
import com.talviren.domain.player.playlist.Playlist
import com.talviren.domain.utils.extension.empty
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShow
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEmptyEvent
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEvent
import date.DateUiMapper
import com.talviren.echoes.core.domain.download.usecase.DeleteDownloadPodcastsUseCase
import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import com.talviren.util.ErrorLogger
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import com.talviren.domain.player.playlist.AodPlaylistQuery
import com.talviren.domain.station.GetStationByIdUseCase
import com.talviren.domain.account.usecase.IsUserAuthenticatedFlowUseCase
import javax.inject.Inject

class ActionsSheetViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies,
) : BaseViewModel<Any?, ActionsSheetViewModel.ActionsSheetDependencies>(provider) {

    /**
     * The view model's params must be an ActionsSheetState; reading this with any other params
     * value makes the cast throw.
     */
    private val actionsSheetState: ActionsSheetState
        get() = params as ActionsSheetState

    /**
     * Holds the coroutine that watches the authentication state after a download was refused for
     * lack of library access. It is replaced each time startDownload hits that case, and it can
     * only be written from inside this class.
     */
    internal var pendingDownloadJob: Job? = null
        private set

    /**
     * Emits a placeholder list built from the state alone, then a second, fuller list only for a
     * Diffusion whose details load. For NoDiffusion, or when loading fails, the first list is the
     * only emission.
     */
    val actionsLiveData: LiveData<List<ActionsSheetItemProperty.Action>> = liveData {
        emit(actionsSheetState.toActionItems())

        // The state is copied into a local val so that the smart cast to Diffusion works; the
        // params getter alone cannot be smart cast.
        val state = actionsSheetState
        if (state is ActionsSheetState.Diffusion) {
            val result = dependencies.getExpressionDetails(state.diffusionId)
            // A failed load is only logged, and the placeholder items stay on screen.
            result.exceptionOrNull()?.also {
                ErrorLogger.log("Error while trying to load diffusion.", it)
            }
            result.onSuccess { response ->
                ActionsSheetItemsFactory(
                    title = state.title,
                    subTitle = state.subTitle,
                    artworkUrl = state.artUri,
                    stationId = state.stationId,
                    diffusionId = response.expression.id,
                    diffusionTitle = response.expression.title,
                    showTitle = response.concept.title,
                    diffusionStart = response.expression.startTime,
                    diffusionDuration = response.expression.duration,
                    showUrl = response.concept.url,
                    showId = response.concept.id,
                    showImage = response.concept.imageUrl,
                    showStationName = dependencies.getStationById(response.expression.stationId)?.title,
                    shareAction = if (response.expression.shareUrl != null) {
                        // Sharing is offered only when the loaded expression has a share URL.
                        ShareAction.ShareAvailable(
                            diffusion = response,
                        )
                    } else {
                        ShareAction.ShareUnavailable
                    },
                    downloadAction = when {
                        // The branches are checked in order: a missing download URL hides the
                        // action before the type is looked at, a podcast gets a Download action,
                        // and any other type gets DeleteDownload.
                        response.expression.downloadUrl == null -> {
                            DownloadAction.DownloadHidden
                        }
                        response.expression.type == ExpressionEntity.Type.Podcast -> {
                            DownloadAction.DownloadOption.Download(
                                diffusion = response,
                            )
                        }
                        else -> {
                            // The expression id goes into the showId field, and deleteDownload
                            // passes that value to the delete use case.
                            DownloadAction.DownloadOption.DeleteDownload(
                                showId = response.expression.id,
                            )
                        }
                    },
                ).toActionItems().also {
                    // This second emission replaces the placeholder list in the observers.
                    emit(it)
                }
            }
        }
    }

    val dismissEvent = MutableLiveEmptyEvent()

    val closeEvent = MutableLiveEmptyEvent()

    val shareEvent = MutableLiveEvent<ShareAction.ShareAvailable>()

    val navigationEvent = MutableLiveEvent<To>()

    /**
     * Builds the items that can be shown before anything is loaded, so the fields that only the
     * loaded details provide are left null or empty. For example, a Diffusion with isAod true gets
     * ShareLive and DownloadDisabled, with isAod false it gets ShareLive and DownloadHidden, and
     * NoDiffusion gets ShareUnavailable and DownloadHidden.
     */
    private fun ActionsSheetState.toActionItems(): List<ActionsSheetItemProperty.Action> {
        return ActionsSheetItemsFactory(
            title = title,
            subTitle = subTitle,
            artworkUrl = artUri,
            stationId = stationId,
            diffusionId = (this as? ActionsSheetState.Diffusion)?.diffusionId,
            diffusionTitle = (this as? ActionsSheetState.Diffusion)?.title ?: "",
            showTitle = String.empty(),
            diffusionStart = null,
            diffusionDuration = null,
            showUrl = null,
            showId = (this as? ActionsSheetState.Diffusion)?.showId,
            shareAction = if (this is ActionsSheetState.Diffusion) {
                ShareAction.ShareLive
            } else {
                ShareAction.ShareUnavailable
            },
            downloadAction = if (this is ActionsSheetState.Diffusion) {
                if (this.isAod) {
                    DownloadAction.DownloadDisabled
                } else {
                    DownloadAction.DownloadHidden
                }
            } else {
                DownloadAction.DownloadHidden
            },
        ).toActionItems()
    }

    /**
     * Runs on the io dispatcher. The package-level function with the same name is called by its
     * full name, because an unqualified call here would resolve to this member and call itself.
     */
    private suspend fun navigateToCreateAccount(appNavigator: AppNavigator) {
        withContext(coroutineDispatcherProvider.io) {
            com.talviren.radio.talviren.android.screen.actionssheet.navigateToCreateAccount(appNavigator)
        }
    }

    private fun onGoToConcept(
        concept: ConceptAction,
    ) {
        // Both dismiss and close fire here, as in onGoToDiffusion, while the share, standby and
        // delete paths fire dismiss alone.
        dismissEvent.fire()
        closeEvent.fire()
        navigationEvent.post(
            To.ToFragment.ConceptScreen(
                navigation = NavigationShow(
                    showId = concept.showId,
                    showTitle = concept.showTitle,
                    showKind = concept.showKind,
                    stationId = concept.stationId,
                ),
            ),
        )
        // Tracking runs in its own coroutine on the default dispatcher, so the events above are
        // posted without waiting for it.
        launchOnDefault {
            dependencies.trackShowClick(concept.toShowClickAnalytic())
        }
    }

    private fun onGoToDiffusion(
        diffusion: DiffusionAction,
    ) {
        dismissEvent.fire()
        closeEvent.fire()
        // NoDiffusion has no isAod to read here, so it counts as false. A true value opens the
        // on-demand diffusion with a playlist keyed by the diffusion id, and a false value opens
        // the live diffusion for the station.
        val isAod = (actionsSheetState as? ActionsSheetState.Diffusion)?.isAod ?: false
        navigationEvent.post(
            To.ToBottomSheet
                .DiffusionScreen(
                    if (isAod) {
                        NavigationBottomSheet.NavigationDiffusion.Aod(
                            stationId = diffusion.stationId,
                            diffusionId = diffusion.diffusionId,
                            playlist = Playlist.fromContext(
                                AodPlaylistQuery.Id(diffusion.diffusionId),
                            ),
                        )
                    } else {
                        NavigationBottomSheet.NavigationDiffusion.Live(diffusion.stationId, diffusion.diffusionId)
                    },
                ),
        )

        launchOnDefault {
            dependencies.trackDiffusionClick.trackClick(
                TrackDiffusionClickUseCase.DiffusionClickAnalytic.DiffusionPlayer(
                    diffusion.toAnalytic(),
                ),
            )
        }
    }

    /**
     * Fires dismiss but not close before posting the share payload, and then tracks the share in
     * the background.
     */
    private fun onShareClickEvent(shareAction: ShareAction.ShareAvailable) {
        dismissEvent.fire()
        shareEvent.post(shareAction)

        launchOnDefault {
            dependencies.trackDiffusionPlayerShare(
                TrackShareActionUseCase.ShareActionAnalytic(
                    ScreenAnalytic.PLAYER_EXTENDED,
                    shareAction.diffusion.concept.stationId,
                    shareAction.diffusion.concept.kind,
                    shareAction.diffusion.concept.title,
                    null,
                    shareAction.diffusion.expression.title,
                    shareAction.diffusion.expression.startTime?.let {
                        // The start time is read as epoch seconds and formatted for display. When
                        // it is null, the analytic gets null.
                        dependencies.dateUiMapper.adaptDate(Instant.fromEpochSeconds(it))
                    },
                    shareAction.diffusion.expression.duration,
                ),
            )
        }
    }

    /**
     * Without access to the downloads feature, this starts a collector of the authentication flow
     * and then routes the user to account creation. It returns without downloading; with access,
     * it triggers the download and then fires dismiss.
     */
    private fun startDownload(
        download: DownloadAction.DownloadOption.Download,
        appNavigator: AppNavigator,
    ) {
        launch {
            if (!dependencies.hasAccessToLibraryFeature(LibraryFeature.Downloads)) {
                // Starts the download again once the user is signed in
                pendingDownloadJob = launch {
                    // distinctUntilChanged drops repeated equal values, so startDownload runs
                    // again only when the flow moves to true. That includes the first value if the
                    // user is already authenticated.
                    dependencies.isUserAuthenticatedFlow().distinctUntilChanged().collect { authenticated ->
                        if (authenticated) {
                            startDownload(download = download, appNavigator = appNavigator)
                        }
                    }
                }
                navigateToCreateAccount(appNavigator = appNavigator)
                return@launch
            }
            dependencies.triggerDownload(download.diffusion.expression)
            withContext(coroutineDispatcherProvider.io) {
                // The dismiss event is fired from the io context after the download has been
                // triggered.
                dismissEvent.fire()
            }
        }
    }

    /**
     * Dismisses at once and deletes in a coroutine, passing a single-element list that holds the
     * id carried by the action.
     */
    private fun deleteDownload(action: DownloadAction.DownloadOption.DeleteDownload) {
        dismissEvent.fire()
        launch {
            dependencies.deleteDownloadPodcasts.exec(listOf(action.showId))
        }
    }

    /**
     * Entry point for taps on any item, called with the navigator that the download path needs.
     * The last branch groups the actions that carry no work of their own, such as disabled, hidden
     * or live-share items, and only dismiss the sheet.
     */
    fun onAction(action: ActionsSheetItemProperty.Action, appNavigator: AppNavigator) {
        when (action) {
            is DownloadAction.DownloadOption.Download -> startDownload(action, appNavigator)
            is DownloadAction.DownloadOption.DeleteDownload -> deleteDownload(action)
            is ShareAction.ShareAvailable -> onShareClickEvent(action)
            is StandbyAction -> {
                dismissEvent.fire()
                // Standby dismisses without firing close and opens the standby sheet.
                navigationEvent.post(To.ToBottomSheet.StandbyScreen(NavigationBottomSheet.NavigationStandBy))
            }
            is ConceptAction -> onGoToConcept(action)
            is DiffusionAction -> onGoToDiffusion(action)
            is ActionsSheetItemProperty.Action.CloseProperty,
            DownloadAction.DownloadDisabled,
            DownloadAction.DownloadHidden,
            is ActionsSheetItemProperty.Action.Contextual,
            ShareAction.ShareLive,
            ShareAction.ShareUnavailable,
            -> dismissEvent.fire()
        }
    }

    /**
     * Launch parameters of the sheet. Only Diffusion carries the diffusion and show ids, so only
     * Diffusion triggers a details load and produces diffusion-specific placeholder actions.
     */
    sealed class ActionsSheetState(
        open val title: String?,
        open val subTitle: String?,
        open val stationId: String,
        open val artUri: String?,
        open val isAod: Boolean,
    ) {

        data class Diffusion(
            override val title: String?,
            override val subTitle: String?,
            override val stationId: String,
            override val artUri: String?,
            override val isAod: Boolean,
            val diffusionId: String,
            val showId: String,
        ) : ActionsSheetState(
            title,
            subTitle,
            stationId,
            artUri,
            isAod,
        )

        data class NoDiffusion(
            override val title: String?,
            override val subTitle: String?,
            override val stationId: String,
            override val artUri: String?,
            override val isAod: Boolean,
        ) : ActionsSheetState(
            title,
            subTitle,
            stationId,
            artUri,
            isAod,
        )
    }

    /**
     * Use cases and mappers the view model reaches through dependencies, grouped so they can be
     * injected as one object.
     */
    class ActionsSheetDependencies @Inject constructor(
        val getExpressionDetails: GetExpressionDetailsUseCase,
        val getStationById: GetStationByIdUseCase,

        val triggerDownload: TriggerExpressionDownloadUseCase,

        val deleteDownloadPodcasts: DeleteDownloadPodcastsUseCase,

        val trackDiffusionPlayerShare: TrackShareActionUseCase,
        val trackDiffusionClick: TrackDiffusionClickUseCase,
        val trackShowClick: TrackShowClickUseCase,

        val isUserAuthenticatedFlow: IsUserAuthenticatedFlowUseCase,
        val hasAccessToLibraryFeature: HasAccessToLibraryFeatureUseCase,
        val dateUiMapper: DateUiMapper,
    )
}
