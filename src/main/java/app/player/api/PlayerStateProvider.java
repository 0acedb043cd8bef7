package app.player.api;

import analytics2.ConnectionStatus;

/** Provides the current {@link ConnectionStatus}. */
public interface PlayerStateProvider {
  /**
   * Returns the state that callers read as the player's current one.
   */
  ConnectionStatus getPlayerState();
}
