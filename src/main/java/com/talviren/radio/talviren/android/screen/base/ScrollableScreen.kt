/*
 * A single call, with no argument, that a screen implements to reset its scroll position.
 */
package com.talviren.radio.talviren.android.screen.base

/** A screen whose content can be scrolled back to its top (e.g. when its tab is reselected). */
interface ScrollableScreen {
    fun scrollToTop()
}
