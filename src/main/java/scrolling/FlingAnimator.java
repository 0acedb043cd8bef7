package scrolling;

import scroll.ScrollScope;

interface FlingAnimator {
    /**
     * Returns either a FlingResult or the coroutine suspension marker.
     */
    Object animateFling(ScrollScope scrollScope, Object initialVelocity, Object initialOffset, functions.BlockConfigurer block, continuations.Continuation continuation);
}
