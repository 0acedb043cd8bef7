/*
 * Carries shared-element transition data for navigation: pairs of a view and its transition name,
 * plus flags for status bar and navigation bar background transitions.
 */
package com.talviren.radio.talviren.android.screen.base.navigator

import android.support.v4.view.ViewCompat
import android.util.Pair
import android.view.View

/**
 * Export here Data you want for Navigation purpose
 */
open class NavigationDto(
        open val statusBarBackgroundTransitionEnable: Boolean = false,
        open val navigationBarBackgroundTransitionEnable: Boolean = false) {
    val sharedElements = mutableListOf<Pair<View, String>>()

    fun hasSharedElements(): Boolean {
        // Either bar flag alone is enough, so an empty list with
        // statusBarBackgroundTransitionEnable set still returns true.
        return !sharedElements.isEmpty() || statusBarBackgroundTransitionEnable || navigationBarBackgroundTransitionEnable
    }

    fun addSharedElement(transitionView: View) {
        // Reads the name from the view itself; a view with no transition name set is skipped by
        // the overload below.
        addSharedElement(ViewCompat.getTransitionName(transitionView), transitionView)
    }

    fun addSharedElement(transitionName: String?, transitionView: View) {
        // Null or empty names are dropped without error, leaving the list unchanged.
        if (transitionName == null || transitionName.isEmpty()) return
        sharedElements.add(Pair.create(transitionView, transitionName))
    }
}
