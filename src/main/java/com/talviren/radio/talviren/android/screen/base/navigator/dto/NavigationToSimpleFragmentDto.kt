/*
 * Marker for navigating to a simple fragment that carries no arguments.
 */
package com.talviren.radio.talviren.android.screen.base.navigator.dto

object NavigationToSimpleFragmentDto : NavigationDto()
