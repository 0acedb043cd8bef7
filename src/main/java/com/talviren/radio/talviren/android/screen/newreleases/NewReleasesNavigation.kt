/*
 * Builds the argument-free direction the new releases screen uses to open its notification
 * settings in the navigation graph.
 */
package com.talviren.radio.talviren.android.screen.newreleases

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.navigator.ArgumentsNavDirections

/**
 * The new releases screen's actions in the navigation graph.
 */
object NewReleasesNavigation {
    /**
     * Each call returns a new direction holding only the action id.
     */
    fun actionToNewReleasesNotifications(): NavDirections =
        ArgumentsNavDirections(R.id.action_newReleasesFragment_to_settingsNotificationsNewReleasesFragment)
}
