/*
 * Turns a To target into one of four kinds of navigation on the hosting BaseActivity: starting an
 * activity for a result, showing a bottom sheet, moving the Jetpack Navigation controller to a
 * fragment destination, or opening a URL in a custom tab or an external browser. Public calls
 * enter through navigate, which by default hands the work to a Debouncer built with a 750 ms
 * delay. navigateTo then dispatches on the target type and afterwards reports the navigation to
 * the tracking use case. Fragment moves pick a NavDirections from the graph's start destination or
 * from the current destination, and throw NavigatorException for any destination not listed.
 */
package com.talviren.radio.talviren.android.screen.base.navigator

import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Pair
import android.util.Patterns
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.talviren.domain.analytic.usecase.TrackNavigationUseCase
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseActivity
import com.talviren.radio.talviren.android.screen.base.navigator.dto.NavigationToActivityDto
import com.talviren.radio.talviren.android.screen.base.navigator.dto.NavigationToWebViewDto
import com.talviren.radio.talviren.android.screen.browse.BrowseFragmentDirections
import com.talviren.radio.talviren.android.screen.library.LibraryFragmentDirections
import com.talviren.radio.talviren.android.screen.radio.RadioFragmentDirections
import com.talviren.radio.talviren.android.screen.show.ShowFragment
import com.talviren.radio.talviren.android.screen.show.ShowFragmentDirections
import com.talviren.radio.talviren.android.screen.showsearch.ShowSearchFragment
import com.talviren.radio.talviren.android.screen.template.TemplateFragmentDirections
import com.talviren.radio.talviren.android.utils.CustomTabsHelper
import com.talviren.radio.talviren.android.utils.extension.getCurrentFragment
import common.Debouncer
import common.NavigationRequest
import logging.PluginLogger
import podcasts.PodcastsFragmentDirections
import snackbar.SnackMessage

/**
 * Keeps a reference to the activity it navigates from; activity starts, bottom sheets, snackbars
 * and fragment lookups all go through that activity.
 */
class Navigator(private val activity: BaseActivity, private val trackNavigationUseCase: TrackNavigationUseCase) {

    /**
     * Application context, used to build activity intents and to launch custom tabs; because it is
     * not an activity context, the custom tab intent needs FLAG_ACTIVITY_NEW_TASK.
     */
    private val context = activity.applicationContext
    /**
     * One debouncer serves every debounced navigate call on this instance, whatever the target.
     */
    private val debouncer = Debouncer(DEBOUNCE_DELAY_MS)

    private fun navigateTo(to: To, request: NavigationRequest?) {
        // Each To kind goes to its own handler before tracking runs, so a NavigatorException
        // thrown while choosing a fragment direction leaves the navigation untracked.
        when (to) {
            is To.ToActivity -> startActivity(to.dto)
            is To.ToBottomSheet -> activity.showBottomSheet(to.dto)
            is To.ToFragment -> navigateToFragment(to)
            is To.WebViewScreen -> openWebView(to.dto)
        }
        // Tracking still runs when the handler did nothing: no NavHostFragment, an action missing
        // from the current destination, the show already open, or a URL rejected by the web
        // pattern. A null request is tracked with the id of a newly built
        // NavigationRequest.Default.
        trackNavigationUseCase(request?.id ?: NavigationRequest.Default().id, to.tag)
    }

    private fun getSharedElements(navigationDto: NavigationToActivityDto): List<Pair<View, String>> {
        val sharedElements = arrayListOf<Pair<View, String>>()
        // Shared elements are used only when the dto enables the transition; with the flag off or
        // a null list the result is empty, and startActivity then skips the scene animation.
        if (navigationDto.isSharedElementTransitionEnabled) {
            sharedElements.addAll(navigationDto.sharedElements ?: emptyList())
        }
        return sharedElements.toList()
    }

    private fun getRequestCode(navigationDto: NavigationToActivityDto): Int {
        return navigationDto.requestCode
    }

    private fun startActivity(dto: NavigationToActivityDto) {
        val intent = dto.createIntent(context)
        // The request code comes straight from the dto, so the result returns to the activity
        // under that code.
        val requestCode = getRequestCode(dto)
        val sharedElements = getSharedElements(dto)
        if (sharedElements.isEmpty()) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            // The pairs are spread into the vararg of makeSceneTransitionAnimation, and each view
            // is matched to the transition name in its pair.
            val options = ActivityOptions.makeSceneTransitionAnimation(
                activity, *sharedElements.toTypedArray()
            )
            activity.startActivityForResult(intent, requestCode, options.toBundle())
        }
    }

    // True when the current destination declares the action of the given direction.
    private fun hasDestination(controller: NavController, direction: NavDirections): Boolean {
        val destination = controller.currentDestination
        return destination?.getAction(direction.actionId) != null
    }

    private fun navigateToFragment(fragment: To.ToFragment) {
        // If no fragment with this id exists or it is not a NavHostFragment, the method returns
        // without navigating.
        val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        val navController = navHostFragment?.navController ?: return
        // Locking on the controller keeps direction choice, the already-open check and navigate
        // together, so two calls entering this block for the same controller cannot interleave
        // those steps.
        synchronized(navController) {
            // Category, alphabetical, template, show search and show targets choose their action
            // from the graph's start destination id. Search and schedule grid choose from the
            // current destination. The four Simple targets always use a LibraryFragment action.
            val direction = when (fragment) {
                is To.ToFragment.CategoryShowsScreen -> getCategoryShowsDirection(fragment, navController.graph.startDestinationId)
                is To.ToFragment.AlphabeticalShowsScreen -> getAlphabeticalShowsDirection(fragment, navController.graph.startDestinationId)
                is To.ToFragment.TemplateScreen -> getTemplateDirection(fragment, navController.graph.startDestinationId)
                is To.ToFragment.SearchScreen -> getSearchDirection(fragment, navController.currentDestination?.id)
                is To.ToFragment.ShowSearchScreen -> getShowSearchDirection(fragment, navController.graph.startDestinationId)
                is To.ToFragment.Simple.BookmarksScreen -> LibraryFragmentDirections.actionLibraryFragmentToBookmarksFragment()
                is To.ToFragment.Simple.NewReleasesScreen -> LibraryFragmentDirections.actionLibraryFragmentToNewReleasesFragment()
                is To.ToFragment.Simple.StartedDiffusionsScreen -> LibraryFragmentDirections.actionLibraryFragmentToStartedDiffusionsFragment()
                is To.ToFragment.Simple.DownloadPodcastsScreen -> LibraryFragmentDirections.actionLibraryFragmentToDownloadedFragment()
                is To.ToFragment.ShowScreen -> getShowDirection(fragment, navController.graph.startDestinationId)
                is To.ToFragment.ScheduleGridScreen -> getScheduleGridDirection(fragment, navController.currentDestination?.id)
            }

            // Do not open the show again when it is already displayed.
            if (fragment is To.ToFragment.ShowScreen) {
                // The direction is already chosen at this point, so an unlisted destination has
                // thrown before this check is reached.
                val currentFragment = getCurrentFragment(activity.supportFragmentManager)
                // Example: a visible ShowFragment with showId 42 and a target whose dto.showId is
                // 42 returns early; a target with 43 goes on to navigate.
                if ((currentFragment as? ShowFragment)?.showId == fragment.dto.showId) {
                    return
                }
                if ((currentFragment as? ShowSearchFragment)?.showId == fragment.dto.showId) {
                    return
                }
            }
            // A direction whose action the current destination does not declare is dropped without
            // notice, for instance an action chosen from the start destination while another
            // screen is current.
            if (hasDestination(navController, direction)) {
                val extras = FragmentNavigator.Extras.Builder()
                    .addSharedElements(fragment.dto.sharedElements?.map { it.first to it.second }?.toMap() ?: emptyMap())
                    .build()
                navController.navigate(direction, extras)
            }
        }
    }

    private fun getCategoryShowsDirection(
        target: To.ToFragment.CategoryShowsScreen,
        currentDestinationId: Int,
    ): NavDirections {
        // Only the podcasts and browse start destinations are accepted, and any other id throws.
        // The category id, title, subtitle, color and image URL are all passed to the graph
        // action.
        return when (currentDestinationId) {
            R.id.podcastsFragment -> PodcastsFragmentDirections.actionPodcastsFragmentToCategoryShowsGraph(
                target.dto.categoryId,
                target.dto.title,
                target.dto.subtitle,
                target.dto.color,
                target.dto.imageUrl,
            )
            R.id.browseFragment -> BrowseFragmentDirections.actionBrowseFragmentToCategoryShowsGraph(
                target.dto.categoryId,
                target.dto.title,
                target.dto.subtitle,
                target.dto.color,
                target.dto.imageUrl,
            )
            else -> throw NavigatorException("Cannot find appropriate nav controller")
        }
    }

    private fun getAlphabeticalShowsDirection(
        target: To.ToFragment.AlphabeticalShowsScreen,
        currentDestinationId: Int?,
    ): NavDirections {
        // Only the title is passed. A null id falls to the else branch and throws.
        return when (currentDestinationId) {
            R.id.podcastsFragment -> PodcastsFragmentDirections.actionPodcastsFragmentToAlphabeticalShowsGraph(target.dto.title)
            R.id.browseFragment -> BrowseFragmentDirections.actionBrowseFragmentToAlphabeticalShowsGraph(target.dto.title)
            else -> throw NavigatorException("Cannot find appropriate nav controller")
        }
    }

    private fun getTemplateDirection(
        target: To.ToFragment.TemplateScreen,
        currentDestinationId: Int,
    ): NavDirections {
        // Same podcasts and browse choice as the category case, carrying only the template id.
        return when (currentDestinationId) {
            R.id.podcastsFragment -> PodcastsFragmentDirections.actionPodcastsFragmentToTemplateGraph(target.dto.templateId)
            R.id.browseFragment -> BrowseFragmentDirections.actionBrowseFragmentToTemplateGraph(target.dto.templateId)
            else -> throw NavigatorException("Cannot find appropriate nav controller")
        }
    }

    private fun getScheduleGridDirection(
        target: To.ToFragment.ScheduleGridScreen,
        currentDestinationId: Int?,
    ): NavDirections {
        // Keyed on the current destination: from the radio or template screen the station id is
        // passed on. Anywhere else, including a null destination, throws.
        return when (currentDestinationId) {
            R.id.radioFragment -> RadioFragmentDirections.actionRadioFragmentToScheduleGraph(
                target.dto.stationId,
            )
            R.id.templateFragment -> TemplateFragmentDirections.actionTemplateFragmentToScheduleGraph(
                target.dto.stationId,
            )
            else -> throw NavigatorException("Cannot find appropriate nav controller")
        }
    }

    private fun getSearchDirection(
        target: To.ToFragment.SearchScreen,
        currentDestinationId: Int?,
    ): NavDirections {
        // Browse and library each pass their own fixed string as the third argument. From the show
        // screen the self action is used, and the query and search type are not passed.
        return when (currentDestinationId) {
            R.id.browseFragment -> BrowseFragmentDirections.actionBrowseFragmentToSearchGraph(
                target.dto.query,
                target.dto.searchType,
                "onglet_recherche",
            )
            R.id.libraryFragment -> LibraryFragmentDirections.actionLibraryFragmentToSearchGraph(
                target.dto.query,
                target.dto.searchType,
                "onglet_bibliothèque",
            )
            R.id.showFragment -> ShowFragmentDirections.actionShowFragmentSelf()
            else -> throw NavigatorException("Cannot find appropriate nav controller")
        }
    }

    private fun getShowSearchDirection(
        target: To.ToFragment.ShowSearchScreen,
        currentDestinationId: Int,
    ): NavDirections {
        // Every accepted start destination maps to the same ShowFragment action carrying show id,
        // title and query; other start destinations throw.
        @Suppress("MaxLineLength")
        return when (currentDestinationId) {
            R.id.radioFragment -> ShowFragmentDirections.actionShowFragmentToShowSearchFragment(target.dto.showId, target.dto.showTitle, target.dto.query)
            R.id.podcastsFragment -> ShowFragmentDirections.actionShowFragmentToShowSearchFragment(target.dto.showId, target.dto.showTitle, target.dto.query)
            R.id.browseFragment -> ShowFragmentDirections.actionShowFragmentToShowSearchFragment(target.dto.showId, target.dto.showTitle, target.dto.query)
            R.id.libraryFragment -> ShowFragmentDirections.actionShowFragmentToShowSearchFragment(target.dto.showId, target.dto.showTitle, target.dto.query)
            else -> throw NavigatorException("Cannot find appropriate nav controller")
        }
    }

    private fun getShowDirection(
        target: To.ToFragment.ShowScreen,
        currentDestinationId: Int?,
    ): NavDirections {
        // The whole dto goes to the show graph. The radio, library, browse and podcasts start
        // destinations are accepted, and any other throws.
        return when (currentDestinationId) {
            R.id.radioFragment -> RadioFragmentDirections.actionRadioFragmentToShowGraph(
                target.dto,
            )
            R.id.libraryFragment -> LibraryFragmentDirections.actionLibraryFragmentToShowGraph(
                target.dto,
            )
            R.id.browseFragment -> BrowseFragmentDirections.actionBrowseFragmentToShowGraph(
                target.dto,
            )
            R.id.podcastsFragment -> PodcastsFragmentDirections.actionPodcastsFragmentToShowGraph(
                target.dto,
            )
            else -> throw NavigatorException("Cannot find appropriate nav controller")
        }
    }

    private fun showBrowserView(context: Context, dto: NavigationToWebViewDto, customTabsPackage: String) {
        // The toolbar color falls back to talviren_primary when the dto has none.
        val customTabsIntent = CustomTabsIntent.Builder()
            .setToolbarColor(
                dto.toolBarColor
                    ?: ContextCompat.getColor(
                        context,
                        R.color.talviren_primary,
                    ),
            )
            .build()
            .apply {
                // Pins the intent to the package found by CustomTabsHelper and adds NEW_TASK,
                // which launchUrl needs here because it starts from the application context.
                intent.setPackage(customTabsPackage)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        customTabsIntent.launchUrl(context, dto.uri)
    }

    private fun openWebView(dto: NavigationToWebViewDto) {
        val uri = dto.uri.toString()
        // Empty URIs and strings that fail Patterns.WEB_URL are ignored, with no message to the
        // user.
        if (uri.isNotEmpty() && Patterns.WEB_URL.matcher(uri).matches()) {
            val customTabsPackage = CustomTabsHelper.getPackageName(context)
            // Without a custom tabs package, a plain ACTION_VIEW intent is started from the
            // activity. If nothing handles it, the error is logged and a snackbar is shown instead
            // of letting the exception escape.
            if (customTabsPackage == null) {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, dto.uri))
                } catch (error: ActivityNotFoundException) {
                    PluginLogger.error("showWebView() could not display webview from uri : ${dto.uri}", error)
                    activity.showSnackMessage(SnackMessage.StringResource(R.string.snackbar_webbrowser_not_found_error))
                }
            } else {
                showBrowserView(context, dto, customTabsPackage)
            }
        }
    }

    fun navigate(
        target: To,
        request: NavigationRequest? = null,
        debounce: Boolean = true,
    ) {
        // Debouncing is on by default; passing false runs navigateTo at once on the calling
        // thread.
        if (debounce) {
            debouncer { navigateTo(target, request) }
        } else {
            navigateTo(target, request)
        }
    }

    companion object {
        /**
         * Delay in milliseconds given to the Debouncer.
         */
        private const val DEBOUNCE_DELAY_MS = 750L
    }
}
