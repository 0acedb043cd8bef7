/*
 * A coroutine whose outcome is copied into a CoroutineFuture. Normal completion completes the
 * future with the result, and cancellation completes it exceptionally with the cause.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.AbstractCoroutine;

final class FlowSubscriber extends AbstractCoroutine {
   public final CoroutineFuture bridge;

   public FlowSubscriber(CoroutineContext context) {
      // The two true flags attach this coroutine to the parent job found in the context and create
      // it already active.
      super(context, true, true);
      this.bridge = new CoroutineFuture(this);
   }
   
   @Override
   protected void onCancelled(Throwable cause, boolean handled) {
      this.bridge.completeExceptionally(cause);
   }
   
   @Override
   protected void onCompleted(Object value) {
      this.bridge.complete(value);
   }
}
