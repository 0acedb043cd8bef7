package app.theme2

sealed interface PaintColor {
    data class Local(val color: ButtonColorTokens) : PaintColor
    /**
     * Channel values are stored as given, with no range check.
     */
    data class Remote(
        val red: Int,
        val green: Int,
        val blue: Int,
        val alpha: Int,
    ) : PaintColor
}
