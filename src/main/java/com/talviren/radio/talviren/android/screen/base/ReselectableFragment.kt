/*
 * One callback, with no argument and no result, for a repeated tab selection.
 */
package com.talviren.radio.talviren.android.screen.base

/**
 * A tab's first screen that reacts when its bottom navigation item is selected again.
 */
interface ReselectableFragment {
    fun onReselect()
}
