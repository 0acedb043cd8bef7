package app.callback2;

import kotlin.coroutines.Continuation;

import kotlinx.datetime.Instant;

/** Suspending callback; the continuation receives the result. */
public interface ResultCallback {
  /**
   * The result is delivered through the continuation, so callers must be suspending.
   */
  Object handle(String value, Instant argument, Continuation continuation);
}
