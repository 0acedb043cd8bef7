/*
 * Keeps one NavHostFragment per bottom tab in a single container, attaching only the selected one
 * and detaching the others, and publishes the visible tab's NavController through a LiveData.
 * setup must run first: it selects the item, then creates each host or finds it again by its index
 * tag. After that it installs the select, reselect and back stack listeners, which share
 * currentTag, initialTag and isInitialTagSelected. Switching away from the initial tab records one
 * back stack entry named after the initial tab's tag. Back pops that entry, and the back stack
 * listener then selects the initial tab again.
 */
package com.talviren.radio.talviren.android.screen.main

import android.util.SparseArray
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.ReselectableFragment
import com.talviren.radio.talviren.android.screen.main.navigation.MainNavigation
import com.talviren.util.ErrorLogger

/**
 * Menu item ids must equal the root ids of the navigation graphs, because the selected item id is
 * looked up in the map from graph ids to tags.
 */
class BottomNavigationController {

    /**
     * Holds the controller of the attached tab; set in initFragments and on each accepted
     * selection, and read by the back stack listener.
     */
    private val controllerLiveData = MutableLiveData<NavController>()

    /**
     * Tag of the attached host; FRAGMENT_TAG_NONE until initFragments runs.
     */
    private var currentTag = FRAGMENT_TAG_NONE
    /**
     * True while the initial tab is shown; lets the back stack listener skip selecting it again.
     */
    private var isInitialTagSelected = false
    private var initialTag = FRAGMENT_TAG_NONE

    /**
     * @return a [LiveData] with the current [NavController]
     */
    fun setup(
        bottomNavigationView: BottomNavigationView,
        restoreState: Boolean,
        initialMainNavigation: MainNavigation,
        @IdRes mainContainerId: Int,
        savedItemId: Int,
        fragmentManager: FragmentManager
    ): LiveData<NavController> {
        // Filled by initFragments and shared by all three listeners; keys are graph ids, values
        // are host tags.
        val graphIdToTagMap = SparseArray<String>()
        val initialItemId: Int = initialMainNavigation.getNavigationId()
        if (!restoreState) {
            // Set before any listener is installed, so this only marks the item; initFragments
            // then reads selectedItemId to pick the host to attach.
            bottomNavigationView.selectedItemId = initialItemId
        } else {
            // -1 means no tab was saved, so the view's current selection is kept.
            if (savedItemId != -1) {
                bottomNavigationView.selectedItemId = savedItemId
            }
        }

        initFragments(
            bottomNavigationView,
            fragmentManager,
            mainContainerId,
            initialMainNavigation,
            navigationGraphIds,
            graphIdToTagMap,
            initialItemId
        )
        // Listeners are installed after initFragments because they rely on the map and the tags it
        // fills.
        setupSelectListener(bottomNavigationView, fragmentManager, graphIdToTagMap)
        setupReselectListener(bottomNavigationView, graphIdToTagMap, fragmentManager)
        addBackStackListener(bottomNavigationView, fragmentManager, initialItemId)
        return controllerLiveData
    }

    private fun initFragments(
        bottomNavigationView: BottomNavigationView,
        fragmentManager: FragmentManager,
        mainContainerId: Int,
        initialNavigation: MainNavigation,
        navigationGraphIds: List<Int>,
        graphIdToTagMap: SparseArray<String>,
        initialItemId: Int
    ) {
        // The index gives the tag, so podcasts is bottomNavigation#0, radio #1, browse #2 and
        // library #3; these must stay stable across recreation so findFragmentByTag finds the old
        // hosts.
        navigationGraphIds.forEachIndexed { index, navigationId ->
            val fragmentTag = tagFor(index)
            val navHostFragment =
                findOrCreateNavHost(fragmentManager, fragmentTag, navigationId, mainContainerId)
            // Safe to read because findOrCreateNavHost committed the host with commitNow, so its
            // controller already exists.
            val graphId = navHostFragment.navController.graph.id
            graphIdToTagMap.put(graphId, fragmentTag)
            if (bottomNavigationView.selectedItemId == graphId) {
                controllerLiveData.value = navHostFragment.navController
                // The host becomes primary navigation fragment only when its index equals the
                // initial navigation's ordinal, so MainNavigation's order must match
                // navigationGraphIds.
                attachFragment(
                    fragmentManager, navHostFragment, index == initialNavigation.ordinal
                )
            } else {
                detachFragment(fragmentManager, navHostFragment)
            }
        }
        // Example: restoring with radio selected and podcasts as the initial tab gives
        // bottomNavigation#1 against #0, so isInitialTagSelected is false.
        currentTag = graphIdToTagMap[bottomNavigationView.selectedItemId]
        initialTag = graphIdToTagMap[initialItemId]
        isInitialTagSelected = currentTag == initialTag
    }

    private fun attachFragment(
        fragmentManager: FragmentManager,
        navHostFragment: NavHostFragment,
        isPrimaryNavFragment: Boolean
    ) {
        val ft = fragmentManager.beginTransaction()
        ft.attach(navHostFragment)
        if (isPrimaryNavFragment) {
            ft.setPrimaryNavigationFragment(navHostFragment)
        }
        // commitNow applies the attach at once, so the host is shown before setup returns.
        ft.commitNow()
    }

    private fun detachFragment(
        fragmentManager: FragmentManager,
        navHostFragment: NavHostFragment
    ) {
        // commitNow throws IllegalStateException, for example after state is saved; the failure is
        // logged, that host stays attached and the loop goes on.
        try {
            val ft = fragmentManager.beginTransaction()
            ft.detach(navHostFragment)
            ft.commitNow()
        } catch (e: IllegalStateException) {
            ErrorLogger.log("Error when detach nav host fragment", e)
        }
    }

    /**
     * Create or get an existing [NavHostFragment].
     */
    private fun findOrCreateNavHost(
        fragmentManager: FragmentManager,
        tag: String,
        navigationId: Int,
        @IdRes mainContainerId: Int
    ): NavHostFragment {
        // If the Nav Host fragment exists, return it
        val existingFragment = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
        existingFragment?.let { return it }

        // Otherwise, create it and return it
        val navHostFragment = NavHostFragment.create(navigationId)
        // Added with the tab's tag so a recreated activity finds it instead of adding a second
        // host; commitNow runs synchronously so the caller can read navController right away.
        val fragmentTransaction = fragmentManager.beginTransaction()
            .add(mainContainerId, navHostFragment, tag)
        fragmentTransaction.commitNow()
        return navHostFragment
    }

    private fun tagFor(menuItemIndex: Int) = "bottomNavigation#$menuItemIndex"

    /**
     * Rebuilt on each read; the order fixes each tab's index and therefore its tag.
     */
    private val navigationGraphIds: List<Int>
        get() = buildList {
            add(R.navigation.nav_podcasts)
            add(R.navigation.nav_radio)
            add(R.navigation.nav_browse)
            add(R.navigation.nav_library)
        }.toList()

    private fun setupSelectListener(
        bottomNavigationView: BottomNavigationView,
        fragmentManager: FragmentManager,
        graphIdsToTagsMap: SparseArray<String>
    ) {
        bottomNavigationView.setOnItemSelectedListener { item ->
            onNavigationItemSelected(
                fragmentManager, graphIdsToTagsMap, item
            )
        }
    }

    /**
     * Called on first creation and when restoring state.
     */
    private fun onNavigationItemSelected(
        fragmentManager: FragmentManager,
        graphIdToTagMap: SparseArray<String>,
        item: MenuItem
    ): Boolean {
        // Returning false keeps the old item highlighted; committing a transaction after state is
        // saved would throw.
        if (fragmentManager.isStateSaved) return false

        val newlySelectedItemTag = graphIdToTagMap[item.itemId]
        // The requested host is already shown, so the selection is refused.
        if (currentTag == newlySelectedItemTag) return false

        // Undoes the previous tab switch, if any: popping the entry named initialTag re-attaches
        // the initial host and detaches the one that switch attached, so at most one such entry
        // exists.
        fragmentManager.popBackStack(initialTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val selectedFragment =
            fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment

        // Exclude the first tag which will always be selected.
        if (initialTag != newlySelectedItemTag) {
            if (!fragmentManager.isDestroyed) {
                // Commit a transaction that cleans the back stack and adds the first fragment
                // to it, creating the fallback pattern we need here.
                val ft = fragmentManager.beginTransaction()
                    .attach(selectedFragment)
                    .setPrimaryNavigationFragment(selectedFragment)

                // Queues a detach of the host under initialTag, if present, so the selected host
                // is shown alone.
                for (i in 0 until graphIdToTagMap.size()) {
                    graphIdToTagMap.keyAt(i)
                    if (graphIdToTagMap.valueAt(i) != newlySelectedItemTag) {
                        fragmentManager.findFragmentByTag(initialTag)?.let(ft::detach)
                    }
                }

                // Named with initialTag so the next switch or a Back press pops exactly this
                // transaction; e.g. going from podcasts (#0) to radio attaches #1 and detaches #0,
                // and Back restores #0.
                ft.addToBackStack(initialTag)
                ft.setReorderingAllowed(true)
                ft.commit()
            }
        }
        // The !! relies on every menu item id having a host tag in the map.
        currentTag = newlySelectedItemTag!!
        isInitialTagSelected = newlySelectedItemTag == initialTag
        // Observers of the LiveData now get the controller of the tab just shown.
        controllerLiveData.value = selectedFragment.navController
        return true
    }

    private fun setupReselectListener(
        bottomNavigationView: BottomNavigationView,
        graphIdToTagMap: SparseArray<String>,
        fragmentManager: FragmentManager
    ) {
        // The fragment is reselected when user click on item when the item is already active.
        // The call to navController.popBackStack() move always the user to the first visible screen of
        // the current module
        bottomNavigationView.setOnItemReselectedListener { item ->
            onItemReselected(
                graphIdToTagMap, fragmentManager, item
            )
        }
    }

    private fun onItemReselected(
        graphIdToTagMap: SparseArray<String>,
        fragmentManager: FragmentManager,
        item: MenuItem
    ) {
        // The tag lookup and the cast assume the reselected item has an existing host.
        val tag = graphIdToTagMap[item.itemId]
        val navHostFragment = fragmentManager.findFragmentByTag(tag) as NavHostFragment
        val navController = navHostFragment.navController
        // pop back stack to first destination of the graph
        navController.popBackStack(navController.graph.startDestinationId, false)
        // Only a primary fragment that implements ReselectableFragment is notified; any other
        // fragment is ignored.
        val fragment = navHostFragment.childFragmentManager.primaryNavigationFragment
        fragment?.let {
            (fragment as? ReselectableFragment)?.onReselect()
        }
    }

    /**
     * Listens to back stack changes to keep the selected tab in sync with the back stack.
     */
    private fun addBackStackListener(
        bottomNavigationView: BottomNavigationView, fragmentManager: FragmentManager,
        initialItemId: Int
    ) {
        fragmentManager.addOnBackStackChangedListener {
            // If we are at the bottom of the stack, ensure initial tab is selected
            // (for proper highlighting when returning to initial tab, for example)
            if (!isInitialTagSelected && !hasBackStackEntry(fragmentManager, initialTag)) {
                // Example: on radio, Back pops the initialTag entry, so none is left and
                // isInitialTagSelected is false; selecting podcasts here runs
                // onNavigationItemSelected, which updates currentTag and the LiveData without a
                // new transaction.
                bottomNavigationView.selectedItemId = initialItemId
            }
            // The controller published for the tab that is selected now.
            val navController = controllerLiveData.value
            navController?.let {
                if (navController.currentDestination == null) {
                    // The controller has no current destination: navigate to its graph again
                    navController.navigate(navController.graph.id)
                }
            }
        }
    }

    /**
     * Linear scan comparing each entry's name with stackName; false on an empty back stack.
     */
    private fun hasBackStackEntry(
        fragmentManager: FragmentManager, stackName: String
    ) = (0 until fragmentManager.backStackEntryCount).any { index ->
        val backStackEntry = fragmentManager.getBackStackEntryAt(index)
        backStackEntry.name == stackName
    }

    companion object {
        /**
         * Placeholder tag used before setup; no host carries it.
         */
        private const val FRAGMENT_TAG_NONE = "NONE"
    }
}
