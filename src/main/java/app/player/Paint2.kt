/*
 * A fill made of one colour or a colour gradient, each tagged with a theme.
 */
package app.player

sealed interface Paint2 {

    val type: Color2.Theme

    data class Plain(
        override val type: Color2.Theme,
        val color: Color2
    ) : Paint2

    data class Gradient(
        override val type: Color2.Theme,
        val colors: List<Color2>
    ) : Paint2
}
