/*
 * A FlingAnimator that springs the scroll toward a signed target with its AnimationSpecification.
 * animateFling unboxes two Number arguments for animateSpring. animateSpring builds a state from 0
 * and initialOffset, derives the target, and delegates to
 * ActionResultMessagePusher.animateWithTarget.
 */
package scrolling;

import animation.AddTopBarMenuActionHandler;
import animation.AnimationSpecification;
import animation.AppendHighlightInfoHandler;

import scroll.ScrollScope;

final class SpringFlingAnimator implements FlingAnimator {
    private final AnimationSpecification springSpec;

    @Override
    public Object animateFling(ScrollScope scrollBy, Object initialOffset, Object initialVelocity, functions.BlockConfigurer configurer, continuations.Continuation $completion) {
        // The second argument becomes animateSpring's initialVelocity and the third its
        // initialOffset; both must be Number instances or the cast throws ClassCastException.
        return this.animateSpring(scrollBy, ((Number)initialOffset).floatValue(), ((Number)initialVelocity).floatValue(), configurer, $completion);
    }

    public Object animateSpring(ScrollScope scrollBy, float initialVelocity, float initialOffset, functions.BlockConfigurer block, continuations.Continuation $completion) {
        AddTopBarMenuActionHandler animationState = AppendHighlightInfoHandler.createState(0.0F, initialOffset, 0L, 0L, false, 28, null);
        // The target is the magnitude of initialVelocity with the sign of initialOffset:
        // animateSpring(300, −2000) builds the state from −2000 and targets −300.
        Object result = ActionResultMessagePusher.animateWithTarget(scrollBy, Math.abs(initialVelocity) * Math.signum(initialOffset), initialVelocity, animationState, this.springSpec, block, $completion);
        // The coroutine-suspended marker passes through unchanged so the caller resumes later; any
        // other value is cast to FlingResult.
        return result == suspension.CoroutineIntrinsics.coroutineSuspended() ? result : (FlingResult)result;
    }

    public SpringFlingAnimator(AnimationSpecification springSpec) {
        this.springSpec = springSpec;
    }
}
