/*
 * The two shapes a car card can be drawn in.
 */
package model

/**
 * How the car draws a card: a list row or a grid tile.
 */
enum class CardLayout {
    LIST,
    GRID,
}
