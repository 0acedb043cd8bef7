/*
 * Drives a MotionLayout transition from a ViewPager's scrolling, so the image moves in step with
 * paging.
 */
package com.talviren.radio.talviren.android.screen.onboarding

import android.content.Context
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.viewpager.widget.ViewPager
import android.util.AttributeSet

internal class OnboardingViewPagerImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    var pageCount: Int = 0

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Maps the pager's fractional position onto 0..1 across all pages. With pageCount 4,
        // halfway from page 1 to page 2 gives (1 + 0.5) / 3 = 0.5. pageCount must be set above 1
        // before scrolling starts.
        val progress = (position + positionOffset) / (pageCount - 1)
        setProgress(progress)
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageSelected(position: Int) = Unit
}
