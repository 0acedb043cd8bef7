/*
 * Kotlin suspend-style contract that runs with a Hit and an InstallationInfo, resuming the given
 * Continuation.
 */
package app.player.api;

import kotlin.coroutines.Continuation;
import analytics2.Hit;
import analytics2.InstallationInfo;

public interface PlaybackInteractor {
  Object execute(Hit hit, InstallationInfo installationInfo, Continuation continuation);
}
