/*
 * Turns the current configuration into window sizes and size classes. windowSize, windowWidth and
 * orientation read LocalConfiguration, so they must run inside composition and are read again when
 * the configuration changes. breakpointWidth and windowHeight are plain functions that map any Dp
 * to a class, so callers usually pass them a width or height taken from windowSize.
 */
package view.theme.breakpoint

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Reads the window size and orientation from the current configuration and sorts sizes into the
 * breakpoint classes.
 */
object DimensionProvider {
  @Composable
  fun windowSize(): WindowSize {
    val configuration = LocalConfiguration.current
    return WindowSize(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp)
  }

  @Composable
  fun windowWidth(): Dp = windowSize().width

  @Composable
  fun orientation(): Orientation =
    if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      Orientation.Landscape
    } else {
      Orientation.Portrait
    }

  /**
   * Each bound is exclusive: 359 dp is Compact, 360 dp is Medium, and 1200 dp or more is XLarge.
   */
  fun breakpointWidth(width: Dp): BreakpointWidth = when {
    width < 360.dp -> BreakpointWidth.Compact
    width < 600.dp -> BreakpointWidth.Medium
    width < 840.dp -> BreakpointWidth.Regular
    width < 1200.dp -> BreakpointWidth.Large
    else -> BreakpointWidth.XLarge
  }

  /**
   * 479 dp is Compact, 480 to 899 dp is Regular, and 900 dp or more is Large.
   */
  fun windowHeight(height: Dp): WindowHeight = when {
    height < 480.dp -> WindowHeight.Compact
    height < 900.dp -> WindowHeight.Regular
    else -> WindowHeight.Large
  }
}
