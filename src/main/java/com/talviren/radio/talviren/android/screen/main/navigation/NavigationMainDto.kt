/*
 * Navigation payload for the main screen that carries the deep-link Intent.
 */
package com.talviren.radio.talviren.android.screen.main.navigation

import android.content.Intent

import com.talviren.radio.talviren.android.screen.base.navigator.NavigationDto

class NavigationMainDto(val deepLinkIntent: Intent) : NavigationDto()
