/*
 * Supplies, as a function object, the scroll offset at which the show screen's app bar transition
 * ends, measured from the fragment's binding.
 */
package com.talviren.radio.talviren.android.screen.show

internal class AppBarEndTransitionThresholdProvider(
    private val fragment: ShowFragment
) : () -> Float {
    /**
     * Read on every call, so the threshold follows the current layout; it is the title's top minus
     * the toolbar height, e.g. 480 - 56 = 424.
     */
    override fun invoke(): Float =
        with(fragment.binding) { showTitleTextview.top - showToolbar.height }.toFloat()
}
