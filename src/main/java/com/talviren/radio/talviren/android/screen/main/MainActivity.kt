/*
 * Hosts the tabbed main screen through BottomNavigationController. On a fresh start onCreate sets
 * up the tabs from the launch intent; after recreation onRestoreInstanceState does so with the tab
 * saved in onSaveInstanceState, so setup runs once per instance. The intent's NavigationMain extra
 * picks the initial tab, an initial view model action and an optional target, which is opened once
 * onCreate has returned. The view model drives account snackbars and a no-network bar, which is
 * shown by changing the content's bottom margin. Back presses go to the player view first, and
 * activity results go to the visible tab's screen.
 */
package com.talviren.radio.talviren.android.screen.main

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.atinternet.tracker.Tracker
import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.common.statusbar.StatusBarViewModel
import com.talviren.radio.talviren.android.screen.base.StatusBarFragmentCallbacks
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToActivity.NavigationMain
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.main.navigation.MainNavigation
import com.talviren.radio.talviren.android.utils.extension.observeData
import com.talviren.radio.talviren.android.utils.extension.observeEvent
import dagger.Lazy
import com.talviren.rating.data.RfRating
import com.talviren.rgpd.data.RfRgpd
import com.talviren.radio.talviren.android.databinding.ActivityMainBinding
import fr.talviren.alarm.ui.dialog.AlarmDialog
import javax.inject.Inject
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import com.google.android.material.snackbar.Snackbar
import snackbar.showSnackbar

/**
 * Single activity architecture Activity containing Bottom Navigation.
 *
 */
class MainActivity : BaseNavigationActivity() {

    companion object {

        /**
         * The extra is read back by navigationMain() and initialMainNavigation().
         */
        fun newIntent(context: Context, navigationMain: NavigationMain): Intent {
            return Intent(context, MainActivity::class.java)
                .also { it.putExtra(EXTRA_NAVIGATION, navigationMain) }
        }

        private const val EXTRA_NAVIGATION = "EXTRA_NAVIGATION"
        /**
         * Holds the selected bottom item id, or -1 when there was no bottom navigation view.
         */
        private const val EXTRA_SELECTED_ITEM_ID = "EXTRA_SELECTED_ITEM_ID"
    }

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var tracker: Lazy<Tracker>

    @Inject
    lateinit var statusBarViewModel: StatusBarViewModel

    // Set by MainActivity_MembersInjector (the Dagger generation before the Hilt fields above);
    // this activity reads none of them.
    lateinit var presenter: MainPresenter
    lateinit var trackerATInternet: Lazy<Tracker>
    lateinit var rgpd: RfRgpd
    lateinit var rating: RfRating

    private lateinit var binding: ActivityMainBinding

    /**
     * Created on first access, which happens in onCreate, so viewModelFactory must be injected by
     * then.
     */
    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(MainViewModel::class.java)
    }

    /**
     * Created with each activity instance, so a recreated activity gets a new controller that
     * finds the existing hosts by tag.
     */
    private val bottomNavigationController: BottomNavigationController =
        BottomNavigationController()

    /**
     * Cloned lazily from mainContainer on first use; afterwards only its bottom margin is changed.
     */
    private val mainConstraintSet: ConstraintSet by lazy {
        ConstraintSet().apply { clone(binding.mainContainer) }
    }

    /**
     * 300 ms, easing in and out, for showing and hiding the no-network bar.
     */
    private val noNetworkBarTransition: AutoTransition by lazy {
        AutoTransition().apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // true registers the callbacks recursively, so fragments nested inside the tab hosts are
        // covered too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            StatusBarFragmentCallbacks(this, statusBarViewModel), true
        )

        observeEvent(viewModel.getAccountResultEvent()) { snackbarContent ->
            val activeFragment = supportFragmentManager.findFragmentByTag("DIFFUSION_VIEW")
            // When no fragment has this tag, the activity's own snackbar helper is used.
            if (activeFragment == null) {
                showSnackbar(SnackContentUiModel.WithoutAction(snackbarContent))
            } else {
                // Shown over the diffusion sheet, which covers the activity's content.
                Snackbar.make(activeFragment.requireView(), snackbarContent, Snackbar.LENGTH_LONG).show()
            }
        }

        // state emits the connectivity flag; true hides the bar.
        observeData(viewModel.state) {
            showNoNetworkBar(it)
        }

        // The listener is set only on Android Q (API 29) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.content.setOnApplyWindowInsetsListener { v, insets -> applyWindowInsets(v, insets) }
        }

        // Only on a fresh start; after recreation onRestoreInstanceState sets up the tabs instead,
        // so setup runs once per instance.
        if (savedInstanceState == null) {
            val navigationMain = navigationMain()
            // restore is false, so the initial tab is selected and the -1 is ignored.
            setBottomNavigation(initialMainNavigation(), false, -1)
            navigationMain?.navigationAction?.let(viewModel::executeInitialAction)
            if (navigationMain?.to != null) {
                // Posted so the target opens after onCreate and the tab setup have finished.
                window.decorView.post { navigateToTarget(navigationMain) }
            }
        }
        viewModel.onActivityCreated(this)
    }

    private fun navigateToTarget(navigation: NavigationMain) {
        navigation.to?.let { navigator.navigate(it, NavigationOptions.Presets.DEFAULT, false) }
    }

    /**
     * -1 is saved when bottomNavigation() is null, and restoring with -1 keeps the view's
     * selection.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Save the selected tab so that it can be restored with the bottom navigation
        outState.putInt(
            EXTRA_SELECTED_ITEM_ID, bottomNavigation()?.selectedItemId ?: -1
        )

        super.onSaveInstanceState(outState)
    }

    private fun setBottomNavigation(
        initialNavigation: MainNavigation,
        restoreNavigation: Boolean,
        selectedItemId: Int
    ) {
        // With no bottom navigation view nothing is set up, so no tab hosts are created.
        val bottomNavigationView = bottomNavigation()
        if (bottomNavigationView != null) {
            bottomNavigationController.setup(
                bottomNavigationView,
                restoreNavigation,
                initialNavigation,
                R.id.nav_host_fragment,
                selectedItemId,
                supportFragmentManager
            )
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Restore the bottom navigation with the saved selected tab.
        setBottomNavigation(
            initialMainNavigation(),
            true,
            savedInstanceState.getInt(
                EXTRA_SELECTED_ITEM_ID,
                -1
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume; its go-to-alarms click opens the alarms screen.
        AlarmDialog.Recovery.Builder(this)
            .setOnGoToAlarmScreenClickListener { _, _ -> openAlarms() }
            .show()
    }

    private fun openAlarms() =
        navigator.navigate(To.ToActivity.AlarmsScreen(), NavigationOptions.Presets.DEFAULT)

    override fun onBackPressed() {
        // A null player view counts as not handled, so the default back handling runs.
        val shouldBackPress: Boolean = playerView()?.onBackPressed() ?: false
        // if player view can't handle the back press, we do it.
        if (!shouldBackPress) {
            super.onBackPressed()
        }
    }

    /**
     * Falls back to the host itself when it has no primary navigation fragment; nothing is
     * forwarded when no fragment is visible.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward the result to the visible fragment: the screen shown in the visible tab's host
        val visibleHost = supportFragmentManager.fragments.firstOrNull { it.isVisible }
        (visibleHost?.childFragmentManager?.primaryNavigationFragment ?: visibleHost)
            ?.onActivityResult(requestCode, resultCode, data)
    }

    private fun showNoNetworkBar(isConnected: Boolean) {
        // Started now so the margin change applied by the post is animated.
        TransitionManager.beginDelayedTransition(binding.mainContainer, noNetworkBarTransition)
        window.decorView.post { layoutNoNetworkBar(isConnected) }
    }

    private fun layoutNoNetworkBar(isConnected: Boolean) {
        // Example: with a 48 px bar, being disconnected gives a bottom margin of 48 so the
        // coordinator ends above the bar; being connected resets it to 0.
        mainConstraintSet.setMargin(
            R.id.activity_main_coordinator,
            ConstraintSet.BOTTOM,
            if (isConnected) 0 else binding.noNetworkBar.height
        )
        mainConstraintSet.applyTo(binding.mainContainer)
    }

    private fun initialMainNavigation(): MainNavigation {
        // Defaults to PODCASTS when the extra is missing or of another type.
        return (intent.getSerializableExtra(EXTRA_NAVIGATION) as? NavigationMain)
            ?.initialMainNavigation
            ?: MainNavigation.PODCASTS
    }

    /**
     * Null when the activity was started without the extra.
     */
    override fun navigationMain(): NavigationMain? {
        return intent.getSerializableExtra(EXTRA_NAVIGATION) as? NavigationMain?
    }
}

/**
 * Puts the top and bottom system insets together into the bottom padding and keeps the other
 * sides; e.g. insets of 24 top and 48 bottom give a bottom padding of 72.
 */
private fun applyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
    v.setPadding(
        v.paddingLeft,
        v.paddingTop,
        v.paddingRight,
        insets.getSystemWindowInsetTop() + insets.getSystemWindowInsetBottom()
    )
    // Returned without consuming them, so child views still receive the insets.
    return insets
}
