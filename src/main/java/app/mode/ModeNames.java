/*
 * Maps Platform.Auto to "auto" and Platform.Mobile to "app". Any other constant throws
 * NoWhenBranchMatchedException, and a null platform throws NullPointerException at the switch.
 */
package app.mode;

import zenreto.Platform;

import kotlin.NoWhenBranchMatchedException;

/** Maps a platform to its mode name. */
public abstract class ModeNames {
  private static final String resolveModeName(Platform platform) {
    String struct;
    switch (platform) {
      case Auto:
        struct = "auto";
        break;
      case Mobile:
        struct = "app";
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    return struct;
  }

  public static final String modeName(Platform p) {
    return resolveModeName(p);
  }
}
