package colors

/**
 * A layout colour as parsed from the server's "#AARRGGBB" value.
 */
sealed interface Color {
    data class Rgb(val red: Int, val green: Int, val blue: Int, val alpha: Int) : Color
}
