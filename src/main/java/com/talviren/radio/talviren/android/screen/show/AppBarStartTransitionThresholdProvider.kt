/*
 * Supplies, as a function object, the scroll offset at which the show screen's app bar transition
 * starts, read from the fragment's header.
 */
package com.talviren.radio.talviren.android.screen.show

internal class AppBarStartTransitionThresholdProvider(
    private val fragment: ShowFragment
) : () -> Float {
    /**
     * Read fresh on each call; the transition starts once the offset passes the header's current
     * bottom edge.
     */
    override fun invoke(): Float =
        fragment.binding.showHeaderContainer.bottom.toFloat()
}
