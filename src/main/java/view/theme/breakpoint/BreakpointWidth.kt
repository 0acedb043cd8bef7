/*
 * Five width classes; DimensionProvider.breakpointWidth assigns one to any width.
 */
package view.theme.breakpoint

/**
 * Declared from narrowest to widest, so callers compare widths with < and >.
 */
enum class BreakpointWidth {
  Compact,
  Medium,
  Regular,
  Large,
  XLarge,
}
