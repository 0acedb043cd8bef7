/*
 * Static helpers that treat a raw float as a percentage ratio. Wrapping returns the float
 * unchanged, and equality, hashing and text all work on that float directly.
 */
package app.player;

public abstract class Percentage {
  /**
   * Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
   */
  public static boolean isEqual(float ratio, float other) {
    return Float.compare(ratio, other) == 0;
  }

  public static float of(float ratio) {
    return ratio;
  }

  public static int hashRatio(float ratio) {
    return Float.hashCode(ratio);
  }

  public static String describe(float ratio) {
    return "Percentage(ratio=" + ratio + ")";
  }
}
