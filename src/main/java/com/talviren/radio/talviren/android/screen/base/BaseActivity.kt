/*
 * Shared base for the app's activities. On creation it stores whether the theme's boolean resource
 * marks it dark, and on every resume it reports itself to the injected screen tracker. After
 * creation it wires the layout's diffusion sheet, if there is one, to open hooks: by default a
 * show click hides the sheet and opens the show screen, and an error only hides it. It also keeps
 * snackbars shown through it replacing one another, collapses an optional player view, and offers
 * cast and Play services helpers.
 */
package com.talviren.radio.talviren.android.screen.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.mediarouter.app.MediaRouteButton
import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.cast.framework.IntroductoryOverlay
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.talviren.echoes.core.domain.playservices.utils.PlayServicesUtils
import com.talviren.player.view.PlayerView
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.diffusion.DiffusionView
import com.talviren.radio.talviren.android.screen.diffusion.data.dto.DiffusionScreenDto
import com.talviren.radio.talviren.android.screen.show.ShowActivity
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto
import com.talviren.radio.talviren.android.utils.NightModeUtils
import javax.inject.Inject
import com.talviren.radio.talviren.android.analytic.ScreenTracker

/**
 * Base activity.
 */
abstract class BaseActivity : AppCompatActivity(), LifecycleObserver {

    /**
     * Read in onResume, so it must be injected before the activity resumes; reading a lateinit
     * property that was never set throws.
     */
    @Inject
    lateinit var currentScreenTracker: ScreenTracker

    /* *********************************************************************************************
     *
     * View
     *
     **********************************************************************************************/

    protected val bottomNavigationView: BottomNavigationView? by lazy {
        // Looked up on first access and cached by lazy. If it is read before the content view is
        // set, the cached null stays for the activity's lifetime; a layout without this id also
        // gives null.
        this.findViewById<BottomNavigationView?>(R.id.bottom_navigation_view)
    }
    protected val playerView: PlayerView? by lazy {
        this.findViewById<PlayerView?>(R.id.player_view)
    }

    /* *********************************************************************************************
     *
     * Lifecycle
     *
     **********************************************************************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation after a configuration change, so the shared
        // flag follows the resource value currently in effect.
        NightModeUtils.nightMode = resources.getBoolean(R.bool.is_dark_theme)
    }

    override fun onResume() {
        super.onResume()
        // Called after super so the activity is fully resumed when the tracker receives it.
        currentScreenTracker.trackActivity(this)
    }

    /* *********************************************************************************************
     *
     * Utils
     *
     **********************************************************************************************/

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up/Home is handled as a back press and consumed with true; every other item goes to the
        // default handling.
        return if (item.itemId == android.R.id.home) {
            // Respond to the action bar's Up/Home button.
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Collapses the [PlayerView] if this screen has one.
     */
    fun collapsePlayerView() {
        // Does nothing when the layout has no player view.
        playerView?.collapse()
    }

    /* *********************************************************************************************
     *
     * The older screens' views (IBaseView)
     *
     **********************************************************************************************/

    private var snackbar: Snackbar? = null

    // The view that holds the screen's own content, below its app bar.
    private var screenContentView: View? = null

    fun setScreenContentView(view: View) {
        screenContentView = view
    }

    /**
     * The diffusion sheet of the screen's layout, or null where the layout has none. Looked up on
     * the window, so screens whose findViewById insists on a view still get null.
     */
    fun getDiffusionView(): DiffusionView? = window.findViewById(R.id.diffusion_view)

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs in onPostCreate, after the subclass's onCreate has set the layout, so the sheet can
        // be found. Each callback forwards to an open hook that subclasses may override.
        getDiffusionView()?.setCallback(object : DiffusionView.Callback {
            override fun onStateChanged(state: Int) = onDiffusionViewStateChanged(state)
            override fun onShowClicked(navigationShowDto: NavigationShowDto) = onDiffusionViewShowClicked(navigationShowDto)
            override fun onError(diffusionScreenDto: DiffusionScreenDto) = onDiffusionViewError(diffusionScreenDto)
        })
    }

    /**
     * The status bar colour while the diffusion sheet is expanded.
     */
    fun setExpandedDiffusionViewStatusBarColorResId(@ColorRes colorResId: Int) {
        // Turns the colour resource id into a colour int before handing it over; does nothing when
        // there is no sheet.
        getDiffusionView()?.initStatusBarConfiguration(window, ContextCompat.getColor(this, colorResId))
    }

    fun showDiffusionView(diffusionScreenDto: DiffusionScreenDto) {
        // Binds the data before showing, so the sheet never appears with stale content.
        getDiffusionView()?.run {
            bindDiffusion(diffusionScreenDto)
            show()
        }
    }

    /**
     * Ignores state changes by default.
     */
    protected open fun onDiffusionViewStateChanged(diffusionViewState: Int) = Unit

    protected open fun onDiffusionViewShowClicked(navigationShowDto: NavigationShowDto) {
        // Hides the sheet before opening the show screen, so it is not left expanded when the user
        // returns.
        getDiffusionView()?.hide()
        startActivity(ShowActivity.getStartIntent(this, navigationShowDto))
    }

    protected open fun onDiffusionViewError(diffusionScreenDto: DiffusionScreenDto) {
        // By default an error only hides the sheet; the failing data is not used.
        getDiffusionView()?.hide()
    }

    /**
     * The id of the show this screen displays, if any.
     */
    protected open fun getScreenShowId(): String? = null

    /**
     * Shows [snackbar] in place of the one shown before.
     */
    fun showSnackbar(snackbar: Snackbar) {
        // Dismisses the previous snackbar first, so at most one snackbar shown through this method
        // is tracked and visible.
        flushSnackbar()
        this.snackbar = snackbar.apply { show() }
    }

    fun flushSnackbar() {
        snackbar?.dismiss()
        // Cleared so a later flush does not dismiss the same snackbar again.
        snackbar = null
    }

    /**
     * False once the activity is finishing or destroyed; callers can check this before touching
     * the UI from delayed work.
     */
    fun isActive(): Boolean = !isFinishing && !isDestroyed

    /**
     * Points at the cast button the first time a cast device is found.
     */
    fun showCastFtu() {
        // The safe cast makes this return quietly when the cast item has no view yet or its view
        // is not a MediaRouteButton.
        val castButton = window.findViewById<View?>(R.id.menu_action_cast) as? MediaRouteButton ?: return
        // setSingleTime makes the Cast framework show this overlay only once, however often this
        // method is called.
        IntroductoryOverlay.Builder(this, castButton)
            .setTitleText(R.string.cast_ftu_title)
            .setSingleTime()
            .build()
            .show()
    }

    fun showPlayServicesErrorDialog(onPlayServicesUpdateCanceledClickListener: DialogInterface.OnClickListener) {
        // Delegates to the shared helper, which receives the listener to call when the user
        // cancels the update.
        PlayServicesUtils.showErrorDialog(this, onPlayServicesUpdateCanceledClickListener)
    }

}
