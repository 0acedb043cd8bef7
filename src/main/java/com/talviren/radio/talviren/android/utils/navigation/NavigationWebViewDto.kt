/*
 * Navigation payload that carries a single Uri to its destination.
 */
package com.talviren.radio.talviren.android.utils.navigation

import android.net.Uri

import com.talviren.radio.talviren.android.screen.base.navigator.NavigationDto

class NavigationWebViewDto(
    val uri: Uri
) : NavigationDto()
