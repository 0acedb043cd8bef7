/*
 * The contract screens use to move around, keeping them independent of the concrete navigator.
 */
package com.talviren.radio.talviren.android.screen.base.navigator

/**
 * Opens screens from the current activity. Without options the default options are tracked; only
 * [navigate] with longThrottleMs goes through the navigator's throttle.
 */
interface ScreenNavigator {

    fun navigate(to: To, options: NavigationOptions? = null, longThrottleMs: Boolean = false)

    fun navigateToAccount(target: AccountNavigationTarget)

    fun navigateUp()

    /**
     * The result is nullable, so callers must handle null as a third outcome besides true and
     * false.
     */
    fun tryNavigateUp(): Boolean?
}
