/*
 * Routes navigation requests from screens to the matching Android mechanism. Activities are
 * started for a result, with a scene transition when shared elements are present. Bottom sheets
 * and dialog fragments go through a dialog transaction controller, and fragment destinations go
 * through the NavController of nav_host_fragment. Web pages open in a custom tab or a browser, and
 * other links and share sheets use plain intents. The public navigate entry can pass through a 750
 * ms Throttle, then dispatches on the To subtype and records the move with TrackNavigationUseCase.
 * Fragment targets are turned into NavDirections from the graph's start destination or the current
 * destination, and an unknown origin throws an exception built by NavigationExceptions.
 */
package com.talviren.radio.talviren.android.screen.base.navigator

import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Pair
import android.util.Patterns
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.talviren.analytics.AnalyticManager
import com.talviren.domain.analytic.usecase.TrackNavigationUseCase
import com.talviren.domain.template.model.TemplatePage
import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.browse.template.BrowseTemplateNavigation
import com.talviren.radio.talviren.android.screen.concept.view.ConceptViewNavigation
import com.talviren.radio.talviren.android.screen.library.LibraryNavigation
import com.talviren.radio.talviren.android.screen.main.navigation.MainNavigation
import com.talviren.radio.talviren.android.screen.newreleases.NewReleasesNavigation
import com.talviren.radio.talviren.android.screen.podcasts.ShowsNavigation
import com.talviren.radio.talviren.android.screen.radio.RadioNavigation
import com.talviren.radio.talviren.android.screen.settings.SettingsNavigation
import com.talviren.radio.talviren.android.screen.template.TemplateNavigation
import com.talviren.radio.talviren.android.screen.template.navigation.NavigationTemplate
import com.talviren.radio.talviren.android.utils.BrowserUtils
import com.talviren.radio.talviren.android.utils.ShareUtils
import dialog.DialogFragmentTransactionController
import dialog.DialogFragmentTransactionControllerFactory
import com.talviren.util.ErrorLogger
import snackbar.showSnackbar

class AppNavigator(
    private val activity: FragmentActivity,
    dialogFragmentTransactionControllerFactory: DialogFragmentTransactionControllerFactory,
    private val trackNavigationUseCase: TrackNavigationUseCase,
    private val analyticManager: AnalyticManager
) : ScreenNavigator {

    /**
     * Created once from the activity; shows bottom sheets and dialog fragments, and supplies the
     * fragment manager passed to NavigationExceptions when a destination cannot be resolved.
     */
    private val dialogFragmentTransactionController: DialogFragmentTransactionController =
        dialogFragmentTransactionControllerFactory.create(activity)

    /**
     * Shared by every throttled navigate call on this navigator, so its 750 ms window spans
     * separate requests. It is only used when longThrottleMs is true.
     */
    private val navigationThrottler = Throttle(NAVIGATION_THROTTLE_IN_MS)

    private fun buildSharedElementPairs(toActivity: NavigationToActivity): List<Pair<View, String>> {
        val pairs = mutableListOf<Pair<View, String>>()
        if (toActivity.hasSharedElements()) {
            pairs.addAll(toActivity.sharedElements.orEmpty())
        }
        return pairs.toList()
    }

    /**
     * Dispatches on the kind of target. Activities, fragments, web views and affiliate URLs go
     * through the helpers below, and dialogs and bottom sheets go to the dialog controller.
     * Sharing starts the chooser intent built by ShareUtils.
     */
    private fun navigate(to: To, options: NavigationOptions?) {
        when (to) {
            is To.ToActivity -> startActivityFor(to.navigation)
            is To.ToBottomSheet -> dialogFragmentTransactionController.showBottomSheet(to.navigation)
            is To.ToFragment -> navigateToFragment(to, options)
            is To.WebViewScreen -> showWebView(to.navigation)
            is To.ToDialogFragment -> dialogFragmentTransactionController.showDialogFragment(to.navigation)
            is To.AffiliateApp -> openUrl(to.navigation.applicationUrl)
            is To.ShareBottomSheet -> activity.startActivity(ShareUtils.createShareIntent(to.navigation))
        }
        // A null options falls back to the code of a fresh DefaultNavigationOptions. Tracking runs
        // after the dispatch even when it did nothing (no NavController, missing action, invalid
        // web URL, no browser). It is skipped only if resolving a fragment destination throws.
        trackNavigationUseCase(options?.code ?: NavigationOptions.DefaultNavigationOptions().code, to.tag)
    }

    /**
     * Navigates to [to], throttling the call when [longThrottleMs] is true.
     */
    override fun navigate(to: To, options: NavigationOptions?, longThrottleMs: Boolean) {
        // With the flag set, the real navigation runs inside navigationThrottler.execute;
        // otherwise it runs at once with no throttling.
        if (longThrottleMs) {
            navigationThrottler.execute { navigate(to, options) }
        } else {
            navigate(to, options)
        }
    }

    /**
     * Account targets bypass both the throttle and navigation tracking.
     */
    override fun navigateToAccount(target: AccountNavigationTarget) = target.navigate()

    /**
     * OpenUrl opens its value through openUrl, CreateAccount starts the account creation activity
     * with its origin, and Podcasts starts the main activity on MainNavigation.PODCASTS.
     */
    private fun AccountNavigationTarget.navigate() {
        when (this) {
            is AccountNavigationTarget.OpenUrl -> openUrl(this.value)
            is AccountNavigationTarget.CreateAccount -> startActivityFor(NavigationToActivity.NavigationCreateAccount(createAccountFrom))
            is AccountNavigationTarget.Podcasts -> startActivityFor(
                NavigationToActivity.NavigationMain(
                    MainNavigation.PODCASTS
                )
            )
        }
    }

    /**
     * Returns null when nav_host_fragment is absent or is not a NavHostFragment. In that case
     * navigateUp, tryNavigateUp and fragment navigation all do nothing.
     */
    private fun getCurrentNavController(): NavController? {
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        return if (fragment is NavHostFragment) fragment.navController else null
    }

    override fun navigateUp() {
        // The Boolean from NavController.navigateUp is dropped here; tryNavigateUp returns it
        // instead.
        getCurrentNavController()?.navigateUp()
    }

    @Suppress("SpreadOperator")
    private fun startActivityFor(toActivity: NavigationToActivity) {
        val intent = toActivity.createIntent(context = activity.applicationContext)
        val requestCode = getRequestCode(toActivity)

        val sharedElements = buildSharedElementPairs(toActivity)
        if (sharedElements.isEmpty()) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivityForResult(
                intent,
                requestCode,
                ActivityOptions.makeSceneTransitionAnimation(activity, *sharedElements.toTypedArray()).toBundle()
            )
        }
    }

    private fun getRequestCode(toActivity: NavigationToActivity): Int = toActivity.requestCode

    /**
     * Null when no NavController is found; otherwise true only if the controller actually moved
     * up.
     */
    override fun tryNavigateUp(): Boolean? = getCurrentNavController()?.navigateUp()

    private fun openUrl(url: String) {
        try {
            // A URL with no activity to handle ACTION_VIEW does not crash. The
            // ActivityNotFoundException is logged and a browser-not-found snackbar is shown.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            ErrorLogger.log("openUrl() could not open url : $url", e)
            val message = activity.getString(R.string.snackbar_webbrowser_not_found_error)
            activity.showSnackbar(SnackContentUiModel.WithoutAction(message))
        }
    }

    private fun navigateToFragment(fragment: To.ToFragment, options: NavigationOptions?) {
        getCurrentNavController()?.let { controller ->
            synchronized(controller) {
                val destination: NavDirections = fragment.resolveDestination(controller, options)
                // Leaves without navigating when the current destination does not declare the
                // resolved action. This happens, for example, on a second tap after the first
                // navigation already left the origin screen. It avoids passing an unknown action
                // id to NavController.navigate.
                if (!hasDestination(controller, destination)) return@let
                val navigatorExtras = FragmentNavigator.Extras
                    .Builder()
                    .addSharedElements(fragment.navigation.sharedElements?.associate { it.first to it.second } ?: emptyMap())
                    .build()
                controller.navigate(destination, navigatorExtras)
            }
        }
    }

    /**
     * Simple targets map straight to one action. AlphabeticalShows, Template and Concept choose
     * the action from the graph's start destination, while ShowSearch, Search and ScheduleGrid
     * choose it from the current destination. Any origin not listed throws.
     */
    @Suppress("ComplexMethod")
    private fun To.ToFragment.resolveDestination(
        navController: NavController,
        options: NavigationOptions?
    ): NavDirections {
        return when (this) {
            is To.ToFragment.Simple.ListeningHistory -> LibraryNavigation.actionToListeningHistory()
            is To.ToFragment.Simple.FavoriteTracksSync -> SettingsNavigation.actionToFavoriteTracksSync(isFirstSync)
            is To.ToFragment.Simple.FavouriteTracksScreen -> LibraryNavigation.actionToFavouriteTracks()
            is To.ToFragment.Simple.BookmarksScreen -> LibraryNavigation.actionToBookmarks()
            is To.ToFragment.Simple.DownloadPodcastsScreen -> LibraryNavigation.actionToDownloads()
            is To.ToFragment.Simple.SettingsNotificationsScreen -> SettingsNavigation.actionToNotifications()
            is To.ToFragment.Simple.SettingsNotificationsNewReleases -> NewReleasesNavigation.actionToNewReleasesNotifications()
            is To.ToFragment.Simple.NewReleasesScreen -> LibraryNavigation.actionToNewReleases()
            is To.ToFragment.AlphabeticalShowsScreen -> {
                // The start destination, not the visible screen, picks the action. For example, a
                // graph starting at podcastsFragment yields
                // ShowsNavigation.actionToAlphabeticalShows with the same mainStationId.
                val currentFragmentId = navController.graph.startDestinationId
                when (currentFragmentId) {
                    R.id.browseTemplateFragment -> BrowseTemplateNavigation.actionToAlphabeticalShows(
                        mainStationId = navigation.mainStationId
                    )
                    R.id.podcastsFragment -> ShowsNavigation.actionToAlphabeticalShows(
                        mainStationId = navigation.mainStationId
                    )
                    else -> throw NavigationExceptions.create(
                        fragmentManager = dialogFragmentTransactionController.getFragmentManager(),
                        position = currentFragmentId,
                        analyticManager = analyticManager
                    )
                }
            }
            is To.ToFragment.ShowSearchScreen -> {
                // Only conceptFragment can open the show search. A null current destination falls
                // to the throwing branch with a null position.
                val currentFragmentId = navController.currentDestination?.id
                when (currentFragmentId) {
                    R.id.conceptFragment -> ConceptViewNavigation.actionToShowSearch(
                        navigation = navigation
                    )
                    else -> throw NavigationExceptions.create(
                        fragmentManager = dialogFragmentTransactionController.getFragmentManager(),
                        position = currentFragmentId,
                        analyticManager = analyticManager
                    )
                }
            }
            is To.ToFragment.TemplateScreen -> {
                val currentFragmentId = navController.graph.startDestinationId
                // Both IDs are passed because the current destination takes priority over the
                // start destination when choosing the template action.
                resolveTemplateDestination(navigation.templatePage, currentFragmentId, navController.currentDestination?.id)
            }
            is To.ToFragment.ConceptScreen -> {
                val currentFragmentId = navController.graph.startDestinationId
                // Four start destinations are accepted, and each builds its own concept action
                // from the same navigation argument.
                when (currentFragmentId) {
                    R.id.podcastsFragment -> ShowsNavigation.actionToConcept(
                        navigation
                    )
                    R.id.radioFragment -> RadioNavigation.actionToConcept(
                        navigation
                    )
                    R.id.libraryFragment -> LibraryNavigation.actionToConcept(
                        navigation
                    )
                    R.id.browseTemplateFragment -> BrowseTemplateNavigation.actionToConcept(
                        navigation
                    )
                    else -> throw NavigationExceptions.create(
                        fragmentManager = dialogFragmentTransactionController.getFragmentManager(),
                        position = currentFragmentId,
                        analyticManager = analyticManager
                    )
                }
            }
            is To.ToFragment.SearchScreen -> {
                resolveSearchDestination(navController.currentDestination?.id)
            }
            is To.ToFragment.ScheduleGridScreen -> {
                resolveScheduleGridDestination(navController.currentDestination?.id)
            }
        }
    }

    /**
     * Checks the current screen first. If it is already templateFragment, a template-to-template
     * action is used whatever graph is loaded. For example, start browseTemplateFragment with
     * current templateFragment gives TemplateNavigation.actionToTemplate. With current
     * conceptFragment, the same start gives BrowseTemplateNavigation.actionToTemplate.
     */
    private fun To.ToFragment.resolveTemplateDestination(
        templatePage: TemplatePage,
        currentFragmentId: Int,
        nextFragmentId: Int?
    ): NavDirections = when (nextFragmentId) {
        R.id.templateFragment -> TemplateNavigation.actionToTemplate(
            navigation = NavigationTemplate(templatePage)
        )
        else -> when (currentFragmentId) {
            R.id.browseTemplateFragment -> BrowseTemplateNavigation.actionToTemplate(
                navigation = NavigationTemplate(templatePage)
            )
            R.id.podcastsFragment -> ShowsNavigation.actionToTemplate(
                navigation = NavigationTemplate(templatePage)
            )
            else -> throw NavigationExceptions.create(
                fragmentManager = dialogFragmentTransactionController.getFragmentManager(),
                position = currentFragmentId,
                analyticManager = analyticManager
            )
        }
    }

    private fun To.ToFragment.SearchScreen.resolveSearchDestination(currentFragmentId: Int?): NavDirections {
        // Browse and library origins pass a fixed source label and the search navigation. The
        // concept origin passes neither.
        return when (currentFragmentId) {
            R.id.browseTemplateFragment -> BrowseTemplateNavigation.actionToSearch(
                source = "onglet_recherche",
                navigationSearch = navigation
            )
            R.id.libraryFragment -> LibraryNavigation.actionToSearch(
                source = "onglet_bibliothèque",
                navigationSearch = navigation
            )
            R.id.conceptFragment -> ConceptViewNavigation.actionToSearch()
            else -> throw NavigationExceptions.create(
                fragmentManager = dialogFragmentTransactionController.getFragmentManager(),
                position = currentFragmentId,
                analyticManager = analyticManager
            )
        }
    }

    private fun To.ToFragment.ScheduleGridScreen.resolveScheduleGridDestination(
        currentFragmentId: Int?
    ): NavDirections {
        // Every branch forwards the same stationId, so only the origin screen decides which action
        // is used.
        return when (currentFragmentId) {
            R.id.podcastsFragment -> ShowsNavigation.actionToScheduleGrid(
                navigation.stationId
            )
            R.id.radioFragment -> RadioNavigation.actionToScheduleGrid(
                navigation.stationId
            )
            R.id.templateFragment -> TemplateNavigation.actionToScheduleGrid(
                navigation.stationId
            )
            else -> throw NavigationExceptions.create(
                fragmentManager = dialogFragmentTransactionController.getFragmentManager(),
                position = currentFragmentId,
                analyticManager = analyticManager
            )
        }
    }

    /**
     * False when there is no current destination or it has no action with the destination's
     * actionId.
     */
    private fun hasDestination(navController: NavController, destination: NavDirections): Boolean = navController.currentDestination
        ?.getAction(destination.actionId) != null

    private fun showWebView(toWebView: NavigationToWebView) {
        val uriStr = toWebView.uri.toString()
        // Only a non-empty string that matches Patterns.WEB_URL is opened. Any other uri makes
        // this method return without opening anything or showing a message.
        if (uriStr.isNotEmpty() && Patterns.WEB_URL.matcher(uriStr).matches()) {
            val customTabsPackage = BrowserUtils.getCustomTabsPackage(context = activity.applicationContext)
            // Null means BrowserUtils found no package to serve custom tabs, so the uri falls back
            // to a plain ACTION_VIEW intent.
            if (customTabsPackage == null) {
                // no custom tab installed -> normal intent to open in web browser
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, toWebView.uri))
                } catch (e: ActivityNotFoundException) {
                    // could not find an activity to open web
                    ErrorLogger.log("showWebView() could not display webview from uri : ${toWebView.uri}", e)
                    // Same fallback as openUrl: the failure is logged and a browser-not-found
                    // snackbar is shown.
                    val message = activity.getString(R.string.snackbar_webbrowser_not_found_error)
                    activity.showSnackbar(SnackContentUiModel.WithoutAction(message))
                }
            } else {
                // use custom tab
                val customTabsIntent = CustomTabsIntent.Builder()
                    .setToolbarColor(
                        toWebView.toolBarColor
                            ?: ContextCompat.getColor(activity.applicationContext, R.color.pv_talviren_primary)
                    )
                    .build()
                // Pinning the package sends the tab to the browser BrowserUtils found. The
                // NEW_TASK flag is required because launchUrl is given the application context,
                // not the activity.
                customTabsIntent.intent.setPackage(customTabsPackage).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                customTabsIntent.launchUrl(activity.applicationContext, toWebView.uri)
            }
        }
    }

    companion object {
        /**
         * Throttle window used by navigate when longThrottleMs is true.
         */
        private const val NAVIGATION_THROTTLE_IN_MS = 750L
    }
}
