/*
 * Three singleton kinds, matched exhaustively by whoever reads them.
 */
package episodeevent

/**
 * What a played episode was published as, for the player's advertising.
 */
sealed interface PublisherSource {
    data object Diffusion : PublisherSource
    data object Expression : PublisherSource
    data object Show : PublisherSource
}
