/*
 * Backs one tab of the alphabetical shows screen: it builds a paged flow of show rows for the
 * brand in the screen arguments, toggles a show's favourite state, opens a show's concept screen
 * and sends a screen-view tracking event. Favourite clicks first check access to the favourite
 * podcasts library feature. Without that access, the model starts a coroutine that waits for the
 * user to become authenticated, keeps it in listeningJob, and sends the user to account creation.
 * cancelListening clears that job after a toggle, on resume, and from inside the job itself. The
 * page type and the tracking event both follow the same current-year-or-public-partner rule.
 */
package com.talviren.radio.talviren.android.screen.alphabeticalshows.tab

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import com.talviren.domain.analytic.usecase.TrackAccountPromotionScreenUseCase
import com.talviren.domain.analytic.usecase.TrackAlphabeticalShowsScreenUseCase
import com.talviren.domain.brand.model.BrandEntity
import com.talviren.domain.brand.model.BrandType
import com.talviren.domain.library.usecase.HasAccessToLibraryFeatureUseCase
import com.talviren.domain.library.usecase.LibraryFeature
import com.talviren.domain.show.usecase.GetAlphabeticalShowsUseCase
import com.talviren.domain.show.usecase.GetAlphabeticalShowsUseCase.ListItem
import com.talviren.radio.talviren.android.screen.alphabeticalshows.tab.model.AlphabeticalShowsTabUiModel
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToActivity
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShow
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEmptyEvent
import com.talviren.domain.account.usecase.IsUserAuthenticatedFlowUseCase
import com.talviren.domain.analytic.model.AzAllPodcastsPage
import com.talviren.domain.analytic.model.CurrentYearShowsPage
import com.talviren.domain.analytic.model.PageType
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The screen arguments and dependencies come through the base class as params and dependencies.
 */
class AlphabeticalShowsTabViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies
) : BaseViewModel<AlphabeticalShowsTabViewModel.ScreenArgs, AlphabeticalShowsTabViewModel.Dependencies>(provider) {

    /**
     * Fired with no payload each time the locale changes.
     */
    val emptyEvent = MutableLiveEmptyEvent()

    /**
     * Built once at construction. A brand without a main station id gets a flow holding a single
     * empty PagingData, so no shows are requested. The last argument is true only for the
     * CURRENT_YEAR filter.
     */
    private val showsFlow = params.brandEntity.mainStationId?.let {
        val responseFlow = dependencies.getAlphabeticalShows(
            viewModelScope,
            params.brandEntity.id,
            it,
            params.filter == Filter.CURRENT_YEAR
        )
        // Each loaded item becomes a row through the same mapper that mapShowItem uses.
        responseFlow.map { pagingData ->
            pagingData.map { item -> dependencies.alphabeticalShowsTabMapper.toUiModel(item) }
        }
    } ?: flowOf(PagingData.empty())

    /**
     * Every read returns the one flow built at construction, so collectors never cause a second
     * request setup.
     */
    val shows: Flow<PagingData<AlphabeticalShowsTabUiModel>>
        get() = showsFlow

    // Waits for the user to sign in after a favourite click without library access
    private var listeningJob: Job? = null

    /**
     * For example, filter NONE with a PARTNER_PUBLIC brand still yields CurrentYearShowsPage. Only
     * NONE with any other brand type yields AzAllPodcastsPage.
     */
    private fun currentShowsTheme(): PageType =
        if (usesCurrentYearOrPublicPartner()) CurrentYearShowsPage else AzAllPodcastsPage

    private fun usesCurrentYearOrPublicPartner() =
        params.filter == Filter.CURRENT_YEAR || params.brandEntity.type == BrandType.PARTNER_PUBLIC

    fun onShowItemFavouriteClick(
        show: AlphabeticalShowsTabUiModel.Show,
        navigator: AppNavigator,
        isFavorite: Boolean = false
    ) {
        launch {
            val hasAccessToFavorites = dependencies.hasAccessToLibraryFeatureUseCase(LibraryFeature.FavoritePodcasts)
            // The branch runs on the default dispatcher taken from the base dispatcher provider.
            withContext(coroutineDispatcherProvider.default) {
                if (hasAccessToFavorites) {
                    updateFavouriteState(show, isFavorite)
                    cancelListening()
                } else {
                    // The wait is launched from the view model rather than inside the withContext
                    // block. That way it outlives this click handler and can be cancelled through
                    // listeningJob.
                    listeningJob = this@AlphabeticalShowsTabViewModel.launch {
                        startListeningToUserAuthentication(show, navigator)
                    }
                    // Navigation is requested right after the wait starts, so an authentication
                    // made during account creation reaches the running collector.
                    navigateToCreateAccount(navigator)
                }
            }
        }
    }

    private fun navigateToCreateAccount(navigator: AppNavigator) {
        navigator.navigate(
            To.ToActivity.CreateAccount(
                NavigationToActivity.NavigationCreateAccount(
                    TrackAccountPromotionScreenUseCase.PromoteAccountTrackingSource.Favorite
                )
            ),
            NavigationOptions.FromSource(NavigationSource.Favorite)
        )
    }

    private suspend fun startListeningToUserAuthentication(
        show: AlphabeticalShowsTabUiModel.Show,
        navigator: AppNavigator,
    ) {
        // distinctUntilChanged drops repeated values, and false values do nothing. On the first
        // true value the show is toggled, and cancelListening then cancels this very coroutine,
        // ending the collection after a single toggle.
        dependencies.isUserAuthenticatedFlowUseCase().distinctUntilChanged().collect { isUserAuthenticated: Boolean ->
            if (isUserAuthenticated) {
                withContext(Dispatchers.Default) {
                    // The toggle reads the stored favourite state; the flag passed here is not used.
                    updateFavouriteState(show, false)
                    cancelListening()
                }
            }
        }
    }

    private fun updateFavouriteState(show: AlphabeticalShowsTabUiModel.Show, isFavorite: Boolean) {
        // Resolved outside the show scope because it reads the screen params.
        val theme = currentShowsTheme()
        show.run {
            // The toggle reads the stored favourite state itself; like ToggleFavoriteConceptUseCase,
            // no path or landing page type is passed.
            toggleFavouriteShow(
                showId = id,
                showTitle = title,
                webUrl = url,
                standFirst = summary,
                path = null,
                imageUrl = showArtUrl,
                landingPageType = null,
                stationId = stationId,
                pageType = theme,
                silentLiveEvent = false
            )
        }
    }

    /** Maps one loaded item to its row, as the shows flow does. */
    fun mapShowItem(item: ListItem): AlphabeticalShowsTabUiModel =
        dependencies.alphabeticalShowsTabMapper.toUiModel(item)

    /** Opens the concept screen of [show], tagged with the AlphabeticalShows source. */
    fun navigateToShow(show: AlphabeticalShowsTabUiModel.Show, navigator: AppNavigator) {
        navigator.navigate(
            To.ToFragment.ConceptScreen(
                navigation = NavigationShow(
                    showId = show.id,
                    showTitle = show.title,
                    showSmallArtUrl = show.showArtUrl,
                    summary = show.summary,
                    showUrl = show.url,
                    showKind = show.kind,
                    isFavorite = show.isFavorite,
                    stationId = show.stationId,
                ),
            ),
            NavigationOptions.FromSource(NavigationSource.AlphabeticalShows),
        )
    }

    /**
     * A pending sign-in wait is cancelled first. So a user who returns to the tab without signing
     * in will not have the show toggled by a later sign-in. The tracking event is chosen by the
     * same rule as currentShowsTheme and sent on the default dispatcher.
     */
    fun refreshTrackingOnResume() {
        cancelListening()
        val trackVariant = if (usesCurrentYearOrPublicPartner()) {
            TrackAlphabeticalShowsScreenUseCase.TabEvent.TabCurrentYearViewEvent(params.brandEntity)
        } else {
            TrackAlphabeticalShowsScreenUseCase.TabEvent.TabAllPodcastsViewEvent(params.brandEntity)
        }
        launchOnDefault {
            dependencies.trackAlphabeticalShowsScreen.invoke(trackVariant)
        }
    }

    /**
     * When no wait is pending this only resets the field. Setting it to null lets the next click
     * without access store a fresh job.
     */
    fun cancelListening() {
        listeningJob?.cancel()
        listeningJob = null
    }

    override fun onLocaleChanged() {
        emptyEvent.fire()
    }

    /**
     * CURRENT_YEAR narrows the shows request and switches the page type and tracking event to
     * their current-year variants. NONE leaves those choices to the brand type.
     */
    enum class Filter {
        NONE,
        CURRENT_YEAR
    }

    /**
     * Injected collaborators, reached as dependencies from the base class.
     */
    class Dependencies @Inject constructor(
        val getAlphabeticalShows: GetAlphabeticalShowsUseCase,
        val trackAlphabeticalShowsScreen: TrackAlphabeticalShowsScreenUseCase,
        val alphabeticalShowsTabMapper: AlphabeticalShowsTabUiModel.Mapper,
        val hasAccessToLibraryFeatureUseCase: HasAccessToLibraryFeatureUseCase,
        val isUserAuthenticatedFlowUseCase: IsUserAuthenticatedFlowUseCase
    )

    /**
     * Read as params. brandEntity supplies the id, main station id and type used for loading, page
     * type and tracking.
     */
    class ScreenArgs(
        val brandEntity: BrandEntity,
        val filter: Filter
    )
}
