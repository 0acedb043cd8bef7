/*
 * Onboarding page fragment that inflates whichever layout its arguments name, then wires two
 * optional views if that layout has them. A continue button calls back to the host, and an arrow
 * image sways sideways without end. Both lookups use ?., so layouts without these views are shown
 * unchanged.
 */
package com.talviren.radio.talviren.android.screen.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageView
import com.talviren.radio.talviren.android.R

internal class Page : Fragment() {

    companion object {
        private const val TRANSLATION_X_LEFT = -20f
        private const val TRANSLATION_X_RIGHT = 10f
    }

    /**
     * ViewPagerAdapter.addPage replaces this callback when it creates the page; by default it does
     * nothing.
     */
    var onContinueClickListener: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // addPage supplies the "layout" argument. With no arguments bundle this throws, and a
        // bundle missing the key yields 0 from getInt.
        val layoutId = arguments?.getInt("layout") ?: throw IllegalArgumentException("Missing layout res id")
        val view = inflater.inflate(layoutId, container, false)
        view.findViewById<Button>(R.id.onboarding_downloads_continue_button)?.setOnClickListener {
            onContinueClickListener.invoke()
        }

        view.findViewById<ImageView>(R.id.onboarding_new_app_arrow_imageview)?.apply {
            // Shifts the arrow between 20 px left and 10 px right of its place. It accelerates on
            // each leg, runs back and forth forever, and each leg takes the system's long
            // animation time.
            val animation = TranslateAnimation(
                TRANSLATION_X_LEFT,
                TRANSLATION_X_RIGHT,
                0.0f,
                0.0f
            )

            animation.interpolator = AccelerateInterpolator()
            animation.duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
            animation.repeatCount = Animation.INFINITE
            animation.repeatMode = Animation.REVERSE
            startAnimation(animation)
        }
        return view
    }
}
