/*
 * Navigates to the given target, always with the SongsSync navigation options, and returns
 * whatever navigate returns.
 */
package com.talviren.radio.talviren.android.screen.settings

import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator

internal fun AppNavigator.navigateToSongsSync(target: To) =
    navigate(target, NavigationOptions.SongsSync)
