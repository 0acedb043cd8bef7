/*
 * Routes each library entry to its screen, activity or bottom sheet through the injected
 * AppNavigator, tagging every move with a ScreenOrigin. Gated entries first await
 * HasAccessToLibraryFeatureUseCase for their feature, then hand the result to navigateOrPromote.
 * That method opens the target on access, sends some features to account creation otherwise, and
 * does nothing for the rest. Gated openers suspend, so they must run inside a coroutine. The class
 * holds no state of its own beyond its two injected dependencies.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.navigation

import com.talviren.domain.analytic.usecase.TrackAccountPromotionScreenUseCase.PromoteAccountTrackingSource
import com.talviren.domain.library.usecase.HasAccessToLibraryFeatureUseCase
import com.talviren.domain.library.usecase.LibraryFeature
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions.ScreenOrigin
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToActivity.NavigationCreateAccount
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.search.navigation.NavigationSearch
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShow
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator

import javax.inject.Inject

class LibraryNavigator @Inject constructor(
    private val navigator: AppNavigator,
    private val hasAccessToLibraryFeatureUseCase: HasAccessToLibraryFeatureUseCase,
) {
    /**
     * On denied access, the same options are reused for the account creation screen, so its
     * recorded origin is the gated feature's source rather than NavigationSource.Default.
     */
    private fun navigateOrPromote(hasAccess: Boolean, to: To, options: NavigationOptions, feature: LibraryFeature) {
        if (hasAccess) {
            navigator.navigate(to = to, options = options)
        } else {
            // Without access, only some features lead to the account creation screen
            val source = when (feature) {
                // A null source means a denied tap on these features navigates nowhere and gives
                // the caller no signal.
                LibraryFeature.ListeningHistory,
                LibraryFeature.Downloads,
                LibraryFeature.FavoritePodcasts, -> null
                LibraryFeature.Bookmarks -> PromoteAccountTrackingSource.ScreenBookmark
                LibraryFeature.FavoriteTracks -> PromoteAccountTrackingSource.ScreenFavoriteSongs
            }
            // Only Bookmarks and FavoriteTracks reach this call. For example, a denied
            // FavoriteTracks tap opens CreateAccount carrying ScreenFavoriteSongs.
            source?.let {
                navigator.navigate(
                    to = To.ToActivity.CreateAccount(NavigationCreateAccount(it)),
                    options = options,
                )
            }
        }
    }

    /**
     * Opens without an access check, tagged with the default origin.
     */
    fun openAlarms() {
        navigator.navigate(
            to = To.ToActivity.AlarmsScreen(),
            options = ScreenOrigin(NavigationSource.Default),
        )
    }

    /**
     * Suspends until the access check returns. A denied user is sent to account creation tagged
     * ScreenBookmark.
     */
    suspend fun openBookmarks() {
        val hasAccess = hasAccessToLibraryFeatureUseCase(LibraryFeature.Bookmarks)
        navigateOrPromote(
            hasAccess,
            To.ToFragment.Simple.BookmarksScreen,
            ScreenOrigin(NavigationSource.Bookmarks),
            LibraryFeature.Bookmarks,
        )
    }

    /**
     * Opens directly without an access check; it is the only opener that takes ids.
     */
    fun openConcept(
        conceptId: String,
        conceptTitle: String,
        stationId: String,
    ) {
        // The concept reuses the show navigation model: conceptId fills showId and conceptTitle
        // fills showTitle.
        val navigationShow = NavigationShow(
            showId = conceptId,
            showTitle = conceptTitle,
            stationId = stationId,
        )
        navigator.navigate(
            to = To.ToFragment.ConceptScreen(navigationShow),
            options = ScreenOrigin(NavigationSource.Library),
        )
    }

    fun openContacts() {
        navigator.navigate(
            to = To.ToActivity.Simple.ContactsScreen,
            options = ScreenOrigin(NavigationSource.Default),
        )
    }

    /**
     * A denied user stays on the current screen, because Downloads maps to no promotion source.
     */
    suspend fun openDownloads() {
        val hasAccess = hasAccessToLibraryFeatureUseCase(LibraryFeature.Downloads)
        navigateOrPromote(
            hasAccess,
            To.ToFragment.Simple.DownloadPodcastsScreen,
            ScreenOrigin(NavigationSource.Downloads),
            LibraryFeature.Downloads,
        )
    }

    suspend fun openFavoriteTracks() {
        val hasAccess = hasAccessToLibraryFeatureUseCase(LibraryFeature.FavoriteTracks)
        navigateOrPromote(
            hasAccess,
            To.ToFragment.Simple.FavouriteTracksScreen,
            ScreenOrigin(NavigationSource.FavoriteTracks),
            LibraryFeature.FavoriteTracks,
        )
    }

    /**
     * A denied user stays on the current screen, because ListeningHistory maps to no promotion
     * source.
     */
    suspend fun openListeningHistory() {
        val hasAccess = hasAccessToLibraryFeatureUseCase(LibraryFeature.ListeningHistory)
        navigateOrPromote(
            hasAccess,
            To.ToFragment.Simple.ListeningHistory,
            ScreenOrigin(NavigationSource.ListeningHistory),
            LibraryFeature.ListeningHistory,
        )
    }

    /**
     * Unlike the fixed-origin openers, the caller passes the origin, so the same login screen can
     * be attributed to different sources.
     */
    fun openLogin(where: NavigationSource) {
        navigator.navigate(
            to = To.ToActivity.Simple.LoginScreen,
            options = ScreenOrigin(where),
        )
    }

    /**
     * The check uses FavoritePodcasts, not a feature of its own. A denied user therefore gets no
     * navigation at all.
     */
    suspend fun openNewEpisodes() {
        val hasAccess = hasAccessToLibraryFeatureUseCase(LibraryFeature.FavoritePodcasts)
        navigateOrPromote(
            hasAccess,
            To.ToFragment.Simple.NewReleasesScreen,
            ScreenOrigin(NavigationSource.NewEpisodes),
            LibraryFeature.FavoritePodcasts,
        )
    }

    fun openRegister(where: NavigationSource) {
        navigator.navigate(
            to = To.ToActivity.Simple.RegisterScreen,
            options = ScreenOrigin(where),
        )
    }

    fun openSearch(where: NavigationSource) {
        // The search screen is built from a color resource and a false flag, both passed by
        // position.
        val navigationSearch = NavigationSearch(
            R.color.color_alt_white,
            false,
        )

        navigator.navigate(
            To.ToFragment.SearchScreen(navigationSearch),
            options = ScreenOrigin(where),
        )
    }

    fun openSettings() {
        navigator.navigate(
            to = To.ToActivity.SettingsScreen(),
            options = ScreenOrigin(NavigationSource.Default),
        )
    }

    /**
     * Bottom sheet opened without an access check and attributed to the library origin.
     */
    fun openFavouritePodcastFilter() {
        navigator.navigate(
            To.ToBottomSheet.FavouriteFilterPodcastScreen(NavigationBottomSheet.NavigationFavouritePodcastFilter),
            options = ScreenOrigin(NavigationSource.Library),
        )
    }

    /**
     * Unlike the filter sheet, the standby sheet is tagged with the default origin.
     */
    fun openStandby() {
        navigator.navigate(
            To.ToBottomSheet.StandbyScreen(NavigationBottomSheet.NavigationStandBy),
            options = ScreenOrigin(NavigationSource.Default),
        )
    }
}
