package app.player.api;

import analytics2.PlayerSettings;

/** Provides the current {@link PlayerSettings}. */
public interface PlayerSettingsProvider {
  /**
   * Returns the settings that callers read as the player's current ones.
   */
  PlayerSettings getPlayerSettings();
}
