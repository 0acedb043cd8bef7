/*
 * Registers two browser item plugins on the shared AppRFMediaProvider when this singleton is first
 * built by injection, so the provider holds them afterwards.
 */
package com.talviren.radio.talviren.android.service.player.provider

import com.talviren.playerlegacy.plugins.SearchBrowserItemPlugin
import com.talviren.playerlegacy.provider.AppRFMediaProvider
import com.talviren.radio.talviren.android.service.player.browser.AppAutoBrowserItemPlugin
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppAutoBrowserItemProvider @Inject constructor(
    val provider: AppRFMediaProvider,
    appAutoBrowserItemPlugin: AppAutoBrowserItemPlugin,
    searchBrowserItemPlugin: SearchBrowserItemPlugin
) {
    init {
        // This runs in the constructor, so injecting this class anywhere is what triggers the
        // registration.
        provider.addPlugin(appAutoBrowserItemPlugin)
        provider.addPlugin(searchBrowserItemPlugin)
    }
}
