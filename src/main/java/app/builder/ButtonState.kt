/*
 * Six visual styles for a button; exactly one applies at a time.
 */
package app.builder

enum class ButtonState {
    Blanked,
    Filled,
    Input,
    Inverse,
    Negative,
    Transparent,
}
