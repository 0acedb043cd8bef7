/*
 * Navigation target carrying only a main station id; two targets with equal ids compare equal.
 */
package com.talviren.radio.talviren.android.screen.alphabeticalshows.parent.navigation

import com.talviren.radio.talviren.android.screen.base.navigator.Navigation

data class NavigationAlphabeticalShow(val mainStationId: String) : Navigation()
