package com.talviren.radio.talviren.android.service.player.browser

import android.content.Context
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.playerlegacy.plugins.CarBrowserItemPlugin
import com.talviren.radio.talviren.android.R
import javax.inject.Inject
import kj.CarHeadUnitNavigator

/**
 * Car browser root entry that gives the base plugin this rfplayer URI and the app-auto title and
 * subtitle resources.
 */
class AppAutoBrowserItemPlugin @Inject constructor(
    context: Context,
    carHeadUnitNavigator: CarHeadUnitNavigator,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : CarBrowserItemPlugin(
    carHeadUnitNavigator = carHeadUnitNavigator,
    coroutineDispatcherProvider = coroutineDispatcherProvider,
    context = context,
    uri = "rfplayer://player.car.auto.rf/",
    titleResId = R.string.browse_app_auto_root_title,
    descriptionResId = R.string.browse_app_auto_root_subtitle,
)
