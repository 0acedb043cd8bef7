/*
 * Configures the car browser item plugin base with a fixed root path URI and the app's auto root
 * title and subtitle string resources. The injected navigator, dispatcher provider and context
 * pass to the base class unchanged.
 */
package com.talviren.radio.talviren.android.service.player.browser

import android.content.Context
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.playerlegacy.plugins.CarBrowserItemPlugin
import com.talviren.radio.talviren.android.R
import javax.inject.Inject
import com.talviren.auto.domain.navigation.CarHeadUnitNavigator

class AppAutoBrowserItemPlugin @Inject constructor(
    context: Context,
    carHeadUnitNavigator: CarHeadUnitNavigator,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : CarBrowserItemPlugin(
    carHeadUnitNavigator = carHeadUnitNavigator,
    coroutineDispatcherProvider = coroutineDispatcherProvider,
    context = context,
    rootPath = "rfplayer://player.car.auto.rf/",
    titleRes = R.string.browse_app_auto_root_title,
    subtitleRes = R.string.browse_app_auto_root_subtitle,
)
