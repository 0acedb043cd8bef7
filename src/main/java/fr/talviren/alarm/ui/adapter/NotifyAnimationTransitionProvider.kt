package fr.talviren.alarm.ui.adapter

import android.view.animation.DecelerateInterpolator
import androidx.transition.TransitionSet
import androidx.transition.e_2
import androidx.transition.l_2

/**
 * Builds the transition set used for the adapter's notify animation.
 */
internal object NotifyAnimationTransitionProvider : () -> TransitionSet {
    override fun invoke(): TransitionSet {
        // Both transitions get the same 300 and their own DecelerateInterpolator; change them
        // together to keep them matched.
        return TransitionSet()
            .A0(e_2()
                .m0(300)
                .setInterpolator(DecelerateInterpolator()))
            .A0(l_2()
                .m0(300)
                .setInterpolator(DecelerateInterpolator()))
    }
}
