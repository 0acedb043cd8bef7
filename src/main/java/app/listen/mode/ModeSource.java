/*
 * Kotlin suspend-style contract: loadMode takes a SearchQuery and completes through the given
 * Continuation.
 */
package app.listen.mode;

import kotlin.coroutines.Continuation;

public interface ModeSource {
  Object loadMode(SearchQuery query, Continuation continuation);
}
