/*
 * A single constant, Simple, so every element that uses it gets the same kind.
 */
package app.builder

/**
 * Kind of analytics a layout element carries.
 */
enum class Builder {
    Simple,
}
