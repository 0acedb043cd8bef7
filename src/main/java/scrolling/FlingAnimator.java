/*
 * Contract for fling animators: run a fling in a ScrollScope from two boxed numbers, a block and a
 * continuation, returning the coroutine-suspended marker or a result.
 */
package scrolling;

import androidx.compose.foundation.gestures.ScrollScope;

interface FlingAnimator {
    Object animateFling(ScrollScope scrollScope, Object initialVelocity, Object initialOffset, kotlin.jvm.functions.Function1 block, kotlin.coroutines.Continuation continuation);
}
