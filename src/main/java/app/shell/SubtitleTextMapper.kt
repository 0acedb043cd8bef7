package app.shell

/** Maps any text to Unit (a no-op text callback). */
 object SubtitleTextMapper : (String) -> Unit {

    /**
     * The text is never read, so every input, including empty, yields Unit.
     */
    fun mapToDefault(text: String): Unit =
        Unit
    /**
     * Function-type entry point; it delegates so both call paths return identically.
     */
    override fun invoke(p1: String): Unit =
        mapToDefault(p1)
}
