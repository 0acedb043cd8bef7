/*
 * Holds the bottom navigation tab a deep link asks to switch to.
 */
package com.talviren.echoes.core.domain.deeplink.event

import com.talviren.echoes.core.domain.deeplink.manager.DeepLinkManager

class MainBottomNavigationFromDeepLinkEvent(
    val screenType: DeepLinkManager.MainBottomNavigationScreenType
)
