/*
 * Lists dialog destinations as Navigation values, each keyed by a fixed tag string.
 */
package com.talviren.radio.talviren.android.screen.base.navigator

sealed class NavigationDialog(val tag: String) : Navigation() {

    object RecommendationsTransparency : NavigationDialog("RECOMMENDATION_DIALOG_TAG")
}
