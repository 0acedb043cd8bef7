/*
 * Hooks into fragment lifecycle events and, each time a fragment view is destroyed, resets the
 * activity's status bar icons through the shared StatusBarViewModel.
 */
package com.talviren.radio.talviren.android.screen.base

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.talviren.design.atoms.statusbar.StatusIconProperty
import com.talviren.radio.talviren.android.common.statusbar.StatusBarViewModel

/**
 * Registered on the activity's fragment manager: when a screen's view goes away, the status bar
 * icons it may have changed go back to the theme's, so the next screen starts from those.
 */
class StatusBarFragmentCallbacks(
    private val activity: Activity,
    private val statusBarViewModel: StatusBarViewModel,
) : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * Fires for any fragment whose view this manager destroys, not only main screens. f is never
     * inspected, so every such event applies SYSTEM.
     */
    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        statusBarViewModel.applyProperty(activity, StatusIconProperty.SYSTEM)
    }
}
