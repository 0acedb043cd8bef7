/*
 * Records each TextView's pixel text size at both scene ends and, when the sizes differ, animates
 * setTextSize on the ending view from one to the other. Views that are not TextViews record
 * nothing, so createAnimator returns null for them, as it does for unchanged sizes.
 */
package com.talviren.radio.talviren.android.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.transition.Transition
import android.transition.TransitionValues
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

/**
 * Animates a text view's text size between the start and end scenes, so a title grows or shrinks
 * smoothly along a shared element transition.
 */
class TextSizeTransition : Transition() {

    override fun captureStartValues(transitionValues: TransitionValues) = captureValues(transitionValues)

    override fun captureEndValues(transitionValues: TransitionValues) = captureValues(transitionValues)

    private fun captureValues(transitionValues: TransitionValues) {
        val view = transitionValues.view as? TextView ?: return
        // textSize is in pixels, which is why the animator sets sizes with COMPLEX_UNIT_PX.
        transitionValues.values[PROPERTY_TEXT_SIZE] = view.textSize
    }

    override fun getTransitionProperties(): Array<String> = arrayOf(PROPERTY_TEXT_SIZE)

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        val startSize = startValues?.values?.get(PROPERTY_TEXT_SIZE) as? Float ?: return null
        val endSize = endValues?.values?.get(PROPERTY_TEXT_SIZE) as? Float ?: return null
        // The cast holds because only TextViews store the size key that the previous line
        // required.
        val view = endValues.view as TextView
        if (startSize == endSize) return null
        // The end view already has its final size, so it is reset to the start size first. For
        // example, a title growing from 14 px to 24 px shows 14 px on the first frame.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, startSize)
        return ValueAnimator.ofFloat(startSize, endSize).apply {
            addUpdateListener { view.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.animatedValue as Float) }
        }
    }

    private companion object {
        /**
         * The key is namespaced so it does not collide with other transitions' entries in the
         * shared values map.
         */
        const val PROPERTY_TEXT_SIZE = "com.talviren.radio:TextSizeTransition:textSize"
    }
}
