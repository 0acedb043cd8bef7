package app.player.api;

import analytics2.PlayerState2;

/** Provides the current {@link PlayerState2}. */
public interface PlayerStateProvider {
  /**
   * Returns the state that callers read as the player's current one.
   */
  PlayerState2 getPlayerState();
}
