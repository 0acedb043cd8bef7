/*
 * Navigation calls that a caller makes without holding a screen. Implementations choose the screen
 * that carries them out, and canNavigateUp tells whether navigateUp can act.
 */
package mm

import com.talviren.radio.talviren.android.screen.base.navigator.AccountNavigationTarget
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.To

/**
 * Navigation requested from outside a screen (view models, account flows); the implementation
 * finds the screen to navigate from.
 */
interface Navigator {

    /**
     * Takes an account target rather than a To, so account flows go through this entry alone.
     */
    fun navigateTo(target: AccountNavigationTarget)

    /**
     * Check canNavigateUp first when the caller must know whether anything can go back.
     */
    fun navigateUp()

    /** Null when no screen can navigate now. */
    fun canNavigateUp(): Boolean?

    fun navigate(target: To, options: NavigationOptions, animated: Boolean)
}
