/*
 * Launches a coroutine in a scope and returns a ListenableFuture that settles when the coroutine
 * finishes. launchFuture merges the contexts, starts a FlowSubscriber and returns its bridge
 * future. launchFutureWithDefaults first fills in default arguments chosen by a bitmask and then
 * delegates to it.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class FutureBridge {
   public static final ListenableFuture launchFuture(CoroutineScope $this$launchFuture, CoroutineContext context, CoroutineStart start, Function2 block) {
      // Lazy start modes are rejected before any coroutine is created. For example,
      // CoroutineStart.LAZY throws IllegalArgumentException with the message "LAZY start is not
      // supported".
      if (start.isLazy()) {
         throw new IllegalArgumentException(start + " start is not supported");
      } else {
         // Combines the scope's own context with the extra context passed in, so the coroutine
         // inherits the scope's elements.
         CoroutineContext newContext = CoroutineContextKt.newCoroutineContext($this$launchFuture, context);
         FlowSubscriber coroutine = new FlowSubscriber(newContext);
         // The coroutine is also passed as the receiver, so block runs with this coroutine as its
         // scope.
         coroutine.start(start, coroutine, block);
         return coroutine.bridge;
      }
   }
   
   // Bit 0 of mask selects the default context, bit 1 the default start.
   public static ListenableFuture launchFutureWithDefaults(CoroutineScope $this$launchFuture, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object unused) {
      // Example: mask 3 replaces both arguments, while mask 2 keeps the caller's context but
      // switches to CoroutineStart.DEFAULT.
      if ((mask & 1) != 0) {
         context = EmptyCoroutineContext.INSTANCE;
      }
	  
      if ((mask & 2) != 0) {
         start = CoroutineStart.DEFAULT;
      }

      return launchFuture($this$launchFuture, context, start, block);
   }
}
