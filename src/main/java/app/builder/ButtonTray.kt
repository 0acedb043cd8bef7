/*
 * Card data that groups buttons under one of three orientations.
 */
package app.builder

data class ButtonTray(
    val orientation: Orientation,
    val buttons: List<Button>,
) : CardBase {
    enum class Orientation {
        Vertical,
        Horizontal,
        Full,
    }
}
