/*
 * Resolves to the fixed Size supplied at construction, with no suspending work.
 */
package app.size

internal data class RealSizeResolver(
    private val size: Size,
) : SizeResolver {
    override suspend fun size(): Size = size
}
