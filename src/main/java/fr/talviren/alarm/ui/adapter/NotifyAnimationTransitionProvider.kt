/*
 * A stateless singleton whose invocation builds a transition set that animates bounds changes and
 * fades together, each lasting 300 milliseconds with a decelerating curve.
 */
package fr.talviren.alarm.ui.adapter

import android.view.animation.DecelerateInterpolator
import androidx.transition.TransitionSet
import androidx.transition.ChangeBounds
import androidx.transition.Fade

/**
 * Builds the transition set used for the adapter's notify animation.
 */
internal object NotifyAnimationTransitionProvider : () -> TransitionSet {
    override fun invoke(): TransitionSet {
        // A new set is built on every call, so no transition instance is shared between runs.
        return TransitionSet()
            .addTransition(ChangeBounds()
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator()))
            .addTransition(Fade()
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator()))
    }
}
