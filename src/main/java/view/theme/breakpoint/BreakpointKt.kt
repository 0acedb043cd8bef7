package view.theme.breakpoint

import T.O0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf

/**
 * Outside any provider, readers get a portrait, compact-width, regular-height breakpoint instead
 * of failing.
 */
val LocalBreakpoint: ProvidableCompositionLocal<Breakpoint> =
  compositionLocalOf { defaultBreakpoint() }

private fun defaultBreakpoint() = Breakpoint(
  Orientation.Portrait,
  BreakpointWidth.Compact,
  WindowHeight.Regular
)

@Composable
fun getBreakpoint(): Breakpoint {
  // Size and orientation are read on every call, so the result tracks the current window.
  val windowSize = Exporter.windowSize()
  val orientation = Exporter.orientation()

  return Breakpoint(
    orientation = orientation,
    windowWidth = Exporter.breakpointWidth(windowSize.width),
    windowHeight = Exporter.windowHeight(windowSize.height)
  )
}

/**
 * Reads only the provided local value, so it never measures the window itself.
 */
@Composable
@ReadOnlyComposable
fun O0_2.getRfBreakpoint(): Breakpoint {
  return LocalBreakpoint.current
}
