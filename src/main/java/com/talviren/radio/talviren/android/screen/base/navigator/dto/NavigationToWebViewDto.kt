/*
 * Navigation payload that opens a URI in a web view, optionally tinting the toolbar.
 */
package com.talviren.radio.talviren.android.screen.base.navigator.dto

import android.net.Uri

data class NavigationToWebViewDto(val uri: Uri, val toolBarColor: Int?) : NavigationDto()
