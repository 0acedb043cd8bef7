/*
 * Kotlin suspend-style source that fetches items for a List cursor, or the current value, through
 * a Continuation.
 */
package app.player.api;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PlaylistSource {
  Object fetchItems(List cursor, Continuation continuation);
  Object fetchCurrent(Continuation continuation);
}
