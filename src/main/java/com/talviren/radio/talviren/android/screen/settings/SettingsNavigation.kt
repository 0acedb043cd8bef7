/*
 * Builds the settings screen's navigation directions from action ids in the app's graph, with any
 * arguments in a Bundle.
 */
package com.talviren.radio.talviren.android.screen.settings

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.navigator.ArgumentsNavDirections

/**
 * The settings screen's actions in the navigation graph.
 */
object SettingsNavigation {
    fun actionToNotifications(): NavDirections = ArgumentsNavDirections(R.id.action_settingsFragment_to_settingsNotificationsFragment)

    /**
     * The flag travels under the "isFirstSync" key, which the receiving screen must read by the
     * same name.
     */
    fun actionToFavoriteTracksSync(isFirstSync: Boolean): NavDirections =
        ArgumentsNavDirections(R.id.action_settingsFragment_to_syncFragment, bundleOf("isFirstSync" to isFirstSync))
}
