/*
 * Backs the show screen: it streams the stored show for params.showId from getShow into
 * showDtoLiveData, and derives from it the header state in state, the Header in header and the
 * tabbed body state. It also exposes one-shot events for sharing, snacks, navigation, errors and
 * the favourite onboarding. On creation it posts a header built from the params, or Loading,
 * starts a server synchronization and, when a diffusion id is given, schedules that diffusion's
 * bottom sheet. Once the stored show arrives, it replaces the params header. Share, favourite
 * toggle and refresh read the last loaded show, so before one arrives they fall back to the params
 * or do nothing.
 */
package com.talviren.radio.talviren.android.screen.show

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map as mapLiveData
import com.talviren.domain.analytic.model.PageType
import com.talviren.domain.analytic.usecase.TrackShowFavoriteOnboardingUseCase
import com.talviren.domain.analytic.usecase.TrackShowScreenUseCase
import com.talviren.domain.brand.model.BrandType
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.domain.show.usecase.GetShowUseCase
import com.talviren.domain.show.usecase.SynchronizeShowUseCase
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.base.navigator.dto.NavigationBottomSheetDto
import com.talviren.radio.talviren.android.utils.OnceTracker
import event.SingleDataEvent
import event.SingleEvent
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import message.SnackMessage
import xe.Show
import com.talviren.domain.favoriteonboarding.usecase.FavoriteOnboardingHasBeenShownUseCase
import com.talviren.domain.favoriteonboarding.usecase.NeedToShowFavoriteOnboardingUseCase
import share.createShareIntent
import com.talviren.domain.station.GetStationByIdUseCase
import tracking.ScreenView
import ui.Header
import state.ShowBodyState
import state.ShowHeaderState as ShowScreenState

class ShowViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies
) : BaseViewModel<ShowViewModel.Params, ShowViewModel.UseCases>(provider) {

    /**
     * Groups the use cases that are read through dependencies below.
     */
    class UseCases @Inject constructor(
        val getShow: GetShowUseCase,
        val needToShowFavouriteOnboarding: NeedToShowFavoriteOnboardingUseCase,
        val favouriteOnboardingHasBeenShown: FavoriteOnboardingHasBeenShownUseCase,
        val trackShowFavouriteOnboarding: TrackShowFavoriteOnboardingUseCase,
        val trackShowScreenUseCase: TrackShowScreenUseCase,
        val getStationById: GetStationByIdUseCase,
        val synchronizeShowUseCase: SynchronizeShowUseCase
    )

    /**
     * Holds one callback, which sends the ViewScreen tracking event with the show's station id,
     * title, referenced id, kind and favourite flag. showDtoLiveData passes each non-null show to
     * track, and OnceTracker decides when the callback runs.
     */
    private val onceTracker = OnceTracker<Show>().apply {
        add { show ->
            launchOnDefault {
                dependencies.trackShowScreenUseCase(
                    TrackShowScreenUseCase.ShowScreenEvent.TrackedEvent.ViewScreen(
                        show.station.id, show.title, show.referencedShowId, show.kind, show.isFavorite,
                    ),
                )
            }
        }
    }

    /**
     * Functional parameters for a showViewModel.
     */
    data class Params(
        val showId: String,
        val showTitle: String,
        val showSmallArtUrl: String?,
        val showSummary: String?,
        val isFavourite: Boolean?,
        val url: String?,
        val kind: String?,
        val stationId: String,
        val diffusionIdToOpen: String?
    )

    private val headerMapper = ShowScreenState.HeaderMapper(
        resources = context.resources,
        imageUrlProvider = imageUrlProvider
    )
    /**
     * A liveData block runs only while observed, so this starts once state's source or a getState
     * mapping is active. Null data from getShow is dropped, so value stays null until a first show
     * arrives; shareShow, toggleFavourite, refreshShow and the synchronization failure check
     * depend on that.
     */
    private val showDtoLiveData: LiveData<Show> = liveData {
        dependencies.getShow(params.showId)
            .map { it.data }
            .collect { show ->
                if (show != null) {
                    onceTracker.track(show)
                    emit(show)
                }
            }
    }
    /**
     * Header state: first posted by computeInitialState, then set from each loaded show by
     * displayShowHeader.
     */
    val state: MediatorLiveData<ShowScreenState> = MediatorLiveData()
    /**
     * Replaced only when the loaded show's favourite flag or title differs from the current
     * Header.
     */
    val header: MutableLiveData<Header> = MutableLiveData()
    private val scrollToTopEvent = SingleEvent()
    val onboardingEvent = SingleEvent()
    val favouriteOnboardingEvent = SingleEvent()
    /**
     * True while the favourite onboarding should be shown; getShowOnboardingEvent lets only true
     * values through, and onFavouriteOnboardingHasBeenShown sets it back to false.
     */
    val onboardingVisible = MutableStateFlow(false)

    val shareIntentEvent = SingleDataEvent<Intent>()
    val snackMessages = SingleDataEvent<SnackMessage>()
    val navigationEvent = SingleDataEvent<To>()

    /** Fired when the show can neither be synchronized nor found among the stored shows. */
    private val showNotFoundEvent = SingleEvent()

    // What the show screen reads: the header state, the body with its tabs and the events above. A
    // failed synchronization fires favouriteOnboardingEvent, which the screen shows as its error.
    fun getHeader(): LiveData<ShowScreenState> = state
    /**
     * Each call builds a new mapped LiveData, and each one drives showDtoLiveData while it is
     * observed.
     */
    fun getState(): LiveData<ShowBodyState> = showDtoLiveData.mapLiveData(::bodyStateOf)
    fun getErrorEvent(): SingleEvent = favouriteOnboardingEvent
    fun getShowNotFoundEvent(): SingleEvent = showNotFoundEvent
    fun getShowOnboardingEvent(): Flow<Boolean> = onboardingVisible.filter { it }
    fun getSnackMessage(): LiveData<SnackMessage> = snackMessages
    fun getShareIntentEvent(): LiveData<Intent> = shareIntentEvent
    fun getNavigationEvent(): LiveData<To> = navigationEvent
    /**
     * Every resume synchronizes the show again through refreshShow.
     */
    fun onViewResumed() = refreshShow()
    fun onFavouriteOnboardingDismissed() = onFavouriteOnboardingHasBeenShown()

    /** Both tabs are the show's; a show that is itself a series has no series tab. */
    private fun bodyStateOf(show: Show): ShowBodyState {
        // The same tab params serve both tabs. Example: kind "Serie" gives displaySeries false
        // because the match ignores case, and a null kind gives true. shareShowId is the show id
        // only when a share URL exists, and the episode to select comes straight from the params.
        val tab = ShowTabViewModel.ShowTabParams(show.id, show.station.id, show.kind, show.title)
        return ShowBodyState(
            series = tab,
            diffusions = tab,
            shareShowId = show.id.takeIf { show.shareUrl != null },
            selectedShareEpisodeId = params.diffusionIdToOpen,
            displaySeries = !show.kind.equals(SERIE_KIND, ignoreCase = true),
        )
    }

    /**
     * computeInitialState launches its work before the loaded show is wired in as a source of
     * state.
     */
    init {
        computeInitialState()

        state.addSource(showDtoLiveData) { displayShowHeader(it) }
    }

    /**
     * Runs for every show emitted, including re-emissions after a favourite toggle or a
     * synchronization, so the onboarding check is launched each time too.
     */
    private fun displayShowHeader(show: Show) {
        state.value = headerMapper.map(show)

        // Example: header.value is null at first, and null differs from the show's flag, so the
        // first show always creates a Header. Later, a toggled favourite alone replaces it, while
        // an unchanged title and flag keep the same object.
        if (header.value?.isFavourite != show.isFavorite ||
            header.value?.title != show.title
        ) {
            header.value =
                Header(
                    show.id,
                    show.title,
                    show.station.id,
                    show.kind,
                    show.isFavorite
                )
        }

        launch {
            showOnboardingIfNeeded()
        }
    }

    /**
     * The use case decides whether the onboarding is due; when it is, the flag is raised and the
     * display is tracked.
     */
    private suspend fun showOnboardingIfNeeded() {
        if (dependencies.needToShowFavouriteOnboarding()) {
            onboardingVisible.value = true
            launchOnDefault {
                dependencies.trackShowFavouriteOnboarding()
            }
        }
    }

    /**
     * Example: a known station and the title "Morning" give the mapped initial header, while an
     * unknown station or an empty title gives Loading. postValue lets the coroutine set the header
     * from any thread.
     */
    private fun computeInitialState() {
        launch {
            val station = dependencies.getStationById(params.stationId)
            if (station != null && params.showTitle.isNotEmpty()) {
                state.postValue(
                    headerMapper.mapInitial(
                        params,
                        station
                    )
                )
            } else {
                state.postValue(ShowScreenState.Loading)
            }
        }

        launch {
            // A null result counts as failure. The error event fires, and when no stored show has
            // loaded yet, the not-found event fires as well; a show that has already loaded stays
            // on screen.
            if (dependencies.synchronizeShowUseCase.synchronizeShow(params.showId) == null) {
                favouriteOnboardingEvent.postCall()
                if (showDtoLiveData.value == null) showNotFoundEvent.postCall()
            }
        }

        // A diffusion id in the params opens its Aod bottom sheet one second after creation,
        // whether or not the show has loaded; the navigation happens once per view model.
        val diffusionIdToOpen = params.diffusionIdToOpen
        if (diffusionIdToOpen != null) {
            launch {
                delay(1_000)
                val navigationBottomSheetDto =
                    NavigationBottomSheet.NavigationDiffusion.Aod(
                        params.stationId,
                        diffusionIdToOpen
                    )
                navigationEvent.send(
                    To.ToBottomSheet.DiffusionScreen(
                        navigationBottomSheetDto
                    )
                )
            }
        }
    }

    /**
     * Records that the onboarding has been shown in a coroutine, but hides it at once, so the
     * reset does not wait for the use case.
     */
    fun onFavouriteOnboardingHasBeenShown() {
        launch {
            dependencies.favouriteOnboardingHasBeenShown()
        }
        onboardingVisible.value = false
    }

    fun shareShow() {
        val show = showDtoLiveData.value
        // Without a loaded show or a share URL, only the cannot-share snack is sent.
        if (show?.shareUrl == null) {
            snackMessages.send(SnackMessage.FromResource(com.talviren.radio.talviren.android.R.string.show_cannot_share))
            return
        }

        val showTitle = show.title
        val intent = createShareIntent()

        // Partner public brands get their own share text; both texts take the title and the share
        // URL as arguments.
        if (show.station.brand.type == BrandType.PARTNER_PUBLIC) {
            intent.putExtra(
                Intent.EXTRA_TEXT,
                context.getString(
                    com.talviren.radio.talviren.android.R.string.share_show_partners_default_text,
                    showTitle,
                    show.shareUrl
                )
            )
        } else {
            intent.putExtra(
                Intent.EXTRA_TEXT,
                context.getString(
                    com.talviren.radio.talviren.android.R.string.share_show_default_text,
                    showTitle,
                    show.shareUrl
                )
            )
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, showTitle)
        val chooserIntent = Intent.createChooser(
            intent,
            context.getString(com.talviren.radio.talviren.android.R.string.share_dialog_title)
        )
        // FLAG_ACTIVITY_NEW_TASK lets the chooser be started from a context that is not an
        // activity.
        chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        shareIntentEvent.send(chooserIntent)

        // The Share event is tracked only when sharing was possible, after the intent has been
        // sent.
        launchOnDefault {
            dependencies.trackShowScreenUseCase(
                TrackShowScreenUseCase.ShowScreenEvent.TrackedEvent.Share(show.title, show.station.id, show.kind)
            )
        }
    }

    /**
     * Toggles the loaded show's stored favourite; the header follows through getShow. Nothing
     * happens before the show is loaded.
     */
    fun toggleFavourite() {
        val show = showDtoLiveData.value ?: return
        // The page type carries the negation of the current flag, which is the value the show will
        // have after the toggle. Path and landing page type are left null.
        toggleFavouriteShow(
            showId = show.id,
            showTitle = show.title,
            webUrl = show.url,
            standFirst = show.summary,
            path = null,
            imageUrl = show.imageUrl,
            landingPageType = null,
            stationId = show.station.id,
            pageType = PageType.PodcastPage(show.id, show.station.brand.trackingName, !show.isFavorite),
            silentLiveEvent = false,
        )
    }

    fun refreshShow() {
        val show = showDtoLiveData.value
        // Before any show has loaded, the params describe it; afterwards the loaded show does.
        // Both paths end in loadShow, which synchronizes by id and ignores the result, unlike the
        // failure check in computeInitialState.
        if (show == null) {
            loadShowFromParams()
        } else {
            loadShow(
                showId = show.id,
                showTitle = show.title,
                showKind = show.kind,
                showExternalUrl = show.externalUrl,
                showTagLine = show.tagLine,
                showSummary = show.summary,
                showUrl = show.url,
                showStationId = show.station.id,
                onceScreenView = ScreenView.SeriesScreen(
                    seriesTitle = show.title,
                    seriesUrl = show.station.brand.websiteUrl,
                    hasFavoritesPartner = show.hasFavouritesPartners
                )
            )
        }
    }

    /**
     * Fields the params lack, such as the external URL and the tag line, are passed as null.
     */
    private fun loadShowFromParams() {
        loadShow(
            showId = params.showId,
            showTitle = params.showTitle,
            showKind = params.kind,
            showExternalUrl = null,
            showTagLine = null,
            showSummary = params.showSummary,
            showUrl = params.url,
            showStationId = params.stationId,
            onceScreenView = ScreenView.SeriesScreen(
                seriesTitle = params.showTitle,
                seriesUrl = null,
                hasFavoritesPartner = params.isFavourite ?: false
            )
        )
    }

    /**
     * Asks the server for the show again; the stored show, and with it the header, is refreshed
     * through getShow. The other fields describe the show until then.
     */
    @Suppress("UNUSED_PARAMETER", "LongParameterList")
    private fun loadShow(
        showId: String,
        showTitle: String,
        showKind: String?,
        showExternalUrl: String?,
        showTagLine: String?,
        showSummary: String?,
        showUrl: String?,
        showStationId: String,
        onceScreenView: ScreenView,
    ) {
        // Each call launches its own synchronization, and calls that overlap each run in full.
        launch {
            dependencies.synchronizeShowUseCase.synchronizeShow(showId)
        }
    }

    fun scrollToTop() {
        scrollToTopEvent.call()
    }

    companion object {
        /**
         * Compared with the show kind without regard to case; see bodyStateOf.
         */
        private const val SERIE_KIND = "serie"
    }
}
