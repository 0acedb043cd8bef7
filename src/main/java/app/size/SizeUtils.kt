/*
 * Builds a Size from integer pixel dimensions, and checks for Size.ORIGINAL using data-class
 * equality.
 */
package app.size

internal object SizeUtils {

    fun create(
        width: Int,
        height: Int,
    ): Size = Size(Dimension.of(Pixels.of(width)), Dimension.of(Pixels.of(height)))

    fun isOriginal(size: Size): Boolean = size == Size.ORIGINAL
}
