/*
 * Base for fragments built from a layout id. On attach it starts a Firebase Performance trace
 * named after the concrete subclass, and on each resume it reports the fragment to the injected
 * screen tracker. It also maps the home menu's item ids to navigator destinations. The application
 * context is read lazily from the attached context and cached, so its first read must happen while
 * the fragment is attached, or it throws.
 */
package com.talviren.radio.talviren.android.screen.base

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.To
import javax.inject.Inject
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import com.talviren.radio.talviren.android.analytic.ScreenTracker

/**
 * Base [Fragment] that performs startup analytics tasks.
 */
abstract class BaseFragment(layoutId: Int) : Fragment(layoutId) {

    /**
     * handleHomeMenuItem navigates with the navigator passed to it, not with this field.
     */
    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var currentScreenTracker: ScreenTracker

    /* *********************************************************************************************
     *
     * ApplicationContext
     *
     **********************************************************************************************/

    protected val applicationContext: Context by lazy {
        (context?.applicationContext
            ?: throw IllegalAccessException("Application context not accessible because context is null."))
    }

    /*****************************************************************************************
     *
     * Firebase performance
     *
     *****************************************************************************************/

    private lateinit var performanceTrace: Trace

    /**
     * A new trace starts on every attach, named after the runtime class; for example, a subclass
     * HomeFragment starts a trace named HomeFragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Start a performance trace named after the screen class
        performanceTrace = FirebasePerformance.startTrace(javaClass.simpleName)
    }

    /*****************************************************************************************
     *
     * Analytics
     *
     *****************************************************************************************/

    override fun onResume() {
        super.onResume()
        // Called after super, so the tracker sees the fragment in its resumed state.
        currentScreenTracker.trackFragment(this)
    }

    /**
     * Returns true when the id is one of the four home menu items and navigation was started, or
     * false for any other id, so the caller can fall back to default menu handling.
     */
    protected fun handleHomeMenuItem(id: Int, from: NavigationOptions, navigator: AppNavigator): Boolean {
        return when (id) {
            // Standby opens as a bottom sheet; the other three items open activities.
            R.id.home_menu_standby -> {
                navigator.navigate(
                    To.ToBottomSheet.StandbyScreen(
                        NavigationBottomSheet.NavigationStandBy
                    ),
                    from
                )
                true
            }
            R.id.home_menu_alarms -> {
                navigator.navigate(
                    To.ToActivity.AlarmsScreen(),
                    from
                )
                true
            }
            R.id.home_menu_settings -> {
                navigator.navigate(
                    To.ToActivity.SettingsScreen(),
                    from
                )
                true
            }
            // Contacts navigates to a shared object destination, while alarms and settings build a
            // new destination on each call.
            R.id.home_menu_contacts -> {
                navigator.navigate(
                    To.ToActivity.Simple.ContactsScreen,
                    from
                )
                true
            }
            else -> false
        }
    }
}
