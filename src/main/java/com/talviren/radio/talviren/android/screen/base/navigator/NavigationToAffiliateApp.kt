/*
 * Navigation value that carries only the URL of an affiliate application to open.
 */
package com.talviren.radio.talviren.android.screen.base.navigator

data class NavigationToAffiliateApp(
    val applicationUrl: String,
) : Navigation()
