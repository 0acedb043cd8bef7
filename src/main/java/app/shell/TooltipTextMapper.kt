package app.shell

import app.screen.b_2

/** Maps any text to the same fixed value. */
 object TooltipTextMapper : (String) -> b_2 {

    /**
     * The text is never read, so every input, including empty, yields b_2.a_7.
     */
    fun mapToDefault(text: String): b_2 =
        b_2.a_7
    /**
     * Function-type entry point; it delegates so both call paths return identically.
     */
    override fun invoke(p1: String): b_2 =
        mapToDefault(p1)
}
