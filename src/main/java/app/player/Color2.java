/*
 * Immutable RGBA color value with four int channels, plus a nested two-value theme enum. Equality,
 * hashing and text form all read the four channels in red, green, blue, alpha order, so two
 * instances with the same channels behave as the same key in hash-based collections.
 */
package app.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class Color2 {
  private final int red;
  private final int green;
  private final int blue;
  private final int alpha;

  /**
   * No range check is done, so channel values outside 0–255 are stored as given.
   */
  public Color2(int red, int green, int blue, int alpha) {
    this.red = red;
    this.green = green;
    this.blue = blue;
    this.alpha = alpha;
  }

  public final int getAlpha() {
    return this.alpha;
  }

  public final int getBlue() {
    return this.blue;
  }

  public final int getGreen() {
    return this.green;
  }

  public final int getRed() {
    return this.red;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Color2)) return false;
    Color2 that = (Color2) other;
    if (this.red != that.red) return false;
    if (this.green != that.green) return false;
    if (this.blue != that.blue) return false;
    return this.alpha == that.alpha;
  }

  /**
   * Combines the channels with the usual 31 multiplier, e.g. (1,2,3,4) gives ((1*31+2)*31+3)*31+4
   * = 31810.
   */
  public int hashCode() {
    int res = Integer.hashCode(this.red);
    res = res * 31 + Integer.hashCode(this.green);
    res = res * 31 + Integer.hashCode(this.blue);
    res = res * 31 + Integer.hashCode(this.alpha);
    return res;
  }

  public String toString() {
    return "Color(red=" + this.red + ", green=" + this.green + ", blue=" + this.blue + ", alpha=" + this.alpha + ")";
  }

  /**
   * Two display themes, dark and light, with a cached entries list.
   */
  public enum Theme {
    Dark,
    Light;

    private static final EnumEntries<Theme> entries = EnumEntriesKt.enumEntries(values());
  }
}
