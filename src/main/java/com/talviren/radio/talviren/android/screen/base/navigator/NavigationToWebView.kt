/*
 * Navigation target describing a web page URI, with an optional toolbar colour.
 */
package com.talviren.radio.talviren.android.screen.base.navigator

import android.net.Uri

data class NavigationToWebView(
    val uri: Uri,
    val toolBarColor: Int? = null,
) : Navigation()
