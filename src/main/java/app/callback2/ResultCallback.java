package app.callback2;

import kotlin.coroutines.Continuation;

import nh.i_2;

/** Suspending callback; the continuation receives the result. */
public interface ResultCallback {
  /**
   * The result is delivered through the continuation, so callers must be suspending.
   */
  Object handle(String value, i_2 argument, Continuation continuation);
}
