/*
 * A FlingAnimator that plays a decay animation with its DecaySpecification. animateFling unboxes
 * two Number arguments and calls animateDecay. animateDecay builds a state from 0 and
 * initialVelocity, then delegates to ActionResultMessagePusher.animateDecay.
 */
package scrolling;

import animation.AppendHighlightInfoHandler;
import animation.DecaySpecification;

import scroll.ScrollScope;

final class DecayFlingAnimator implements FlingAnimator {
    private final DecaySpecification animationSpec;

    @Override
    public Object animateFling(ScrollScope scrollBy, Object initialVelocity, Object initialOffset, functions.BlockConfigurer configurer, continuations.Continuation $completion) {
        // The second argument becomes animateDecay's initialValue and the third its
        // initialVelocity; both must be Number instances or the cast throws ClassCastException.
        return this.animateDecay(scrollBy, ((Number)initialVelocity).floatValue(), ((Number)initialOffset).floatValue(), configurer, $completion);
    }

    public Object animateDecay(ScrollScope scrollBy, float initialValue, float initialVelocity, functions.BlockConfigurer block, continuations.Continuation $completion) {
        Object result = ActionResultMessagePusher.animateDecay(scrollBy, initialValue, AppendHighlightInfoHandler.createState(0.0F, initialVelocity, 0L, 0L, false, 28, null), this.animationSpec, block, $completion);
        // The coroutine-suspended marker is returned as is so the caller is resumed later; any
        // other value is the finished result, cast to FlingResult.
        return result == suspension.CoroutineIntrinsics.coroutineSuspended() ? result : (FlingResult)result;
    }

    public DecayFlingAnimator(DecaySpecification animationSpec) {
        this.animationSpec = animationSpec;
    }
}
