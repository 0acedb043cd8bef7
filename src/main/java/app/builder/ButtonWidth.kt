/*
 * The button either fills the available width or wraps its content.
 */
package app.builder

enum class ButtonWidth {
    FILL,
    WRAP,
}
