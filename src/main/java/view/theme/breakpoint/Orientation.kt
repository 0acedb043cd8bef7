/*
 * DimensionProvider.orientation maps every non-landscape configuration to Portrait.
 */
package view.theme.breakpoint

enum class Orientation {
  Portrait,
  Landscape,
}
