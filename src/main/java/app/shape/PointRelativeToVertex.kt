package app.shape

/**
 * Position d'un point exprimée par ses distances aux côtés d'un sommet.
 *
 * @property distanceToFurthestSide distance au côté le plus éloigné.
 * @property distanceToClosestSide distance au côté le plus proche.
 */
internal data class PointRelativeToVertex(
    val distanceToFurthestSide: Float,
    val distanceToClosestSide: Float = 0f,
)
