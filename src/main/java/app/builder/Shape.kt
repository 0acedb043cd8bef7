/*
 * Six image sizes, declared smallest first, from NONE through FULL.
 */
package app.builder

/**
 * Size of a card's image, from none up to full width.
 */
enum class Shape {
    NONE,
    SMALL,
    MEDIUM,
    LARGE,
    EXTRA_LARGE,
    FULL,
}
