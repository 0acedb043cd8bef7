/*
 * Supplies an InstallationInfoBuilder through getQueue.
 */
package app.player.api;

import analytics2.InstallationInfoBuilder;

public interface QueueProvider {
  InstallationInfoBuilder getQueue();
}
