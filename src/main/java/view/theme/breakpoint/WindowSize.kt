/*
 * Immutable window width and height in Dp, compared and hashed by value so equal sizes are
 * interchangeable as keys.
 */
package view.theme.breakpoint

import androidx.compose.ui.unit.Dp

class WindowSize(val width: Dp, val height: Dp) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WindowSize) return false

    if (width != other.width) return false
    if (height != other.height) return false

    return true
  }

  /**
   * Width seeds the hash, then height is folded in with a factor of 31.
   */
  override fun hashCode(): Int {
    var result = width.hashCode()
    result = 31 * result + height.hashCode()
    return result
  }

  override fun toString(): String {
    return "WindowSize(width=$width, height=$height)"
  }
}
