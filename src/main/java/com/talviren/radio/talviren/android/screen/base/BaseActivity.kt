package com.talviren.radio.talviren.android.screen.base

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talviren.player.view.PlayerView
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.utils.NightModeUtils
import javax.inject.Inject
import com.talviren.radio.talviren.android.analytic.ScreenTracker

/**
 * Base activity.
 */
abstract class BaseActivity : AppCompatActivity(), LifecycleObserver {

    /**
     * Must be injected before onResume runs, or reading it there throws.
     */
    @Inject
    lateinit var currentScreenTracker: ScreenTracker

    /* *********************************************************************************************
     *
     * View
     *
     **********************************************************************************************/

    protected val bottomNavigationView: BottomNavigationView? by lazy {
        // Cached on first access, so reading this before setContentView keeps null for the life of
        // the activity.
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
        // The theme follows a resource flag, so each resource qualifier can pick its own mode.
        NightModeUtils.nightMode = resources.getBoolean(R.bool.is_dark_theme)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen is tracked again.
        currentScreenTracker.trackActivity(this)
    }

    /* *********************************************************************************************
     *
     * Utils
     *
     **********************************************************************************************/

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Respond to the action bar's Up/Home button.
            onBackPressed()
            // Returning true marks the Up button as handled, so the superclass never sees it.
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Collapses the [PlayerView] if this screen has one.
     */
    fun collapsePlayerView() {
        playerView?.collapse()
    }

}
