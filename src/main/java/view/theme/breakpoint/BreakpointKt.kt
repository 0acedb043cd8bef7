/*
 * Exposes the current Breakpoint to Compose. getBreakpoint builds one from DimensionProvider
 * measurements, LocalBreakpoint carries a provided value down the tree, and getRfBreakpoint reads
 * it back.
 */
package view.theme.breakpoint

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf

/**
 * Falls back to portrait, compact width and regular height when no value was provided.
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
  val windowSize = DimensionProvider.windowSize()
  val orientation = DimensionProvider.orientation()

  return Breakpoint(
    orientation = orientation,
    windowWidth = DimensionProvider.breakpointWidth(windowSize.width),
    windowHeight = DimensionProvider.windowHeight(windowSize.height)
  )
}

/**
 * Read-only lookup that returns whatever LocalBreakpoint holds, not a fresh measurement.
 */
@Composable
@ReadOnlyComposable
fun MaterialTheme.getRfBreakpoint(): Breakpoint {
  return LocalBreakpoint.current
}
