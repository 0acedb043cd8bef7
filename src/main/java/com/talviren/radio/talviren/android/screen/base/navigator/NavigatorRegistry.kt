/*
 * Implements Navigator by forwarding each request to an AppNavigator built for whichever activity
 * is current when the work actually runs. Navigation calls are launched as coroutines on the
 * injected scope and dispatcher and return at once, while canNavigateUp runs synchronously.
 * Without a current BaseActivity, requests are dropped silently.
 */
package com.talviren.radio.talviren.android.screen.base.navigator

import com.talviren.radio.talviren.android.screen.base.BaseActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ads.CurrentActivityProvider
import mm.Navigator


class NavigatorRegistry(
    private val currentActivityProvider: CurrentActivityProvider,
    private val appNavigatorFactory: AppNavigatorFactory,
    private val navigationScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) : Navigator {

    // Resolves the navigator of the current activity, if it is a BaseActivity.
    private fun currentNavigator(): AppNavigator? {
        // A new AppNavigator is built through the factory on every call, and a null or
        // non-BaseActivity activity yields null.
        return (currentActivityProvider.currentActivity() as? BaseActivity)
            ?.let { appNavigatorFactory.create(it) }
    }

    override fun navigateTo(target: AccountNavigationTarget) {
        navigationScope.launch(dispatcher) {
            currentNavigator()?.navigateToAccount(target)
        }
    }

    override fun navigateUp() {
        navigationScope.launch(dispatcher) {
            currentNavigator()?.navigateUp()
        }
    }

    /**
     * Runs on the caller's thread, unlike the launched calls; null means no BaseActivity was
     * current.
     */
    override fun canNavigateUp(): Boolean? = currentNavigator()?.tryNavigateUp()

    override fun navigate(
        target: To,
        options: NavigationOptions,
        animated: Boolean
    ) {
        navigationScope.launch(dispatcher) {
            currentNavigator()?.navigate(target, options, animated)
        }
    }

}
