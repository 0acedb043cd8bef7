package app.mapper

import shape.Shape

class ShapeMapper {
    /**
     * "cinema2" shares the cinema shape; any other string gives null.
     */
    fun mapShape(response: String): Shape? = when(response) {
        "cinema", "cinema2" -> Shape.CINEMA
        "circle" -> Shape.CIRCLE
        "square" -> Shape.SQUARE
        "portrait" -> Shape.PORTRAIT
        "standard" -> Shape.STANDARD
        else -> null
    }
}
