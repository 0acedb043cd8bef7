/*
 * Title text with an optional subtitle and one of three sizes.
 */
package app.header2

data class HeaderBottomTitle(
    val title: String,
    val subtitle: String?,
    val size: Size,
) {

    enum class Size {
        S,
        M,
        L,
    }
}
