/*
 * Seven playback speeds in ascending order, each tied to a rate multiplier from 0.5 to 2.
 * getEntries exposes them in that order, which SpeedMatcher scans to find the nearest match.
 */
package app.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlaybackSpeed {
  VerySlow(0.5f),
  Slow(0.8f),
  Normal(1f),
  Fast(1.2f),
  VeryFast(1.5f),
  SuperFast(1.8f),
  UltraFast(2f);

  private final float multiplier;
  private static final EnumEntries<PlaybackSpeed> entries = EnumEntriesKt.enumEntries(values());

  PlaybackSpeed(float m) {
    this.multiplier = m;
  }

  public static EnumEntries<PlaybackSpeed> getEntries() {
    return entries;
  }

  public final float getMultiplier() {
    return this.multiplier;
  }
}
