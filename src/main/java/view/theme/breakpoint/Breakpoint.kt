/*
 * Value type bundling the window's orientation, width class and height class. Equality and hashing
 * compare all three fields, so two breakpoints built from the same window match.
 */
package view.theme.breakpoint

class Breakpoint(
  val orientation: Orientation,
  val windowWidth: BreakpointWidth,
  val windowHeight: WindowHeight
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Breakpoint) return false

    if (orientation != other.orientation) return false
    if (windowWidth != other.windowWidth) return false
    if (windowHeight != other.windowHeight) return false

    return true
  }

  /**
   * Uses the standard multiplier-31 combination, so equal breakpoints hash equally.
   */
  override fun hashCode(): Int {
    var result = orientation.hashCode()
    result = 31 * result + windowWidth.hashCode()
    result = 31 * result + windowHeight.hashCode()
    return result
  }

  override fun toString(): String {
    return "RfBreakpoint(orientation=$orientation, windowWidth=$windowWidth, windowHeight=$windowHeight)"
  }
}
