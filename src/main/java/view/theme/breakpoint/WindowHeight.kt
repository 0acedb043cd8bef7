/*
 * Three height classes that DimensionProvider.windowHeight assigns to any height.
 */
package view.theme.breakpoint

/**
 * Declared from shortest to tallest.
 */
enum class WindowHeight {
  Compact,
  Regular,
  Large,
}
