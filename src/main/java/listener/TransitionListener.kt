/*
 * Handles only the end of a transition; the adapter leaves the start, cancel, pause and resume
 * callbacks empty.
 */
package listener

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

/** Runs [onEnd] when the transition it listens to ends. */
class TransitionListener(private val onEnd: () -> Unit) : TransitionListenerAdapter() {
    override fun onTransitionEnd(transition: Transition) = onEnd()
}
