/*
 * Callbacks with empty default bodies, so an implementer overrides only the events it cares about.
 */
package com.talviren.radio.talviren.android.screen.template.listeners

/**
 * What an older template screen (ExploreFragment) hears as its list scrolls: the collapse ratio of
 * its app bar, and when the bar is to hide or show.
 */
interface TemplateScrollListener {
    fun onRatioChanged(ratio: Float) = Unit

    fun hideAppBar() = Unit

    fun showAppBar() = Unit
}
