/*
 * Supplies a transition set that combines bounds changes and fades, as an object usable wherever a
 * () -> TransitionSet is expected.
 */
package fr.talviren.alarm.ui.adapter

import android.support.transition.ChangeBounds
import android.support.transition.Fade
import android.support.transition.TransitionSet
import android.view.animation.DecelerateInterpolator

/**
 * Both transitions run together over 300 ms with deceleration, so bounds changes and fades stay in
 * step.
 */
internal object SupportNotifyAnimationTransitionProvider: () -> TransitionSet {
    /**
     * Builds a new set on each call, so callers never share transition instances.
     */
    override fun invoke(): TransitionSet =
            TransitionSet()
                    .addTransition(ChangeBounds().run { setDuration(300) }
                            .setInterpolator(DecelerateInterpolator()))
                    .addTransition(Fade().run { setDuration(300) }
                            .setInterpolator(DecelerateInterpolator()))

}
