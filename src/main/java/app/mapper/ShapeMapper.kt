/*
 * Translates a shape name into an ImageRatio. "cinema" and "cinema2" both give CINEMA, and any
 * unrecognised name gives null rather than a default.
 */
package app.mapper

import image.ImageRatio

class ShapeMapper {
    fun mapShape(response: String): ImageRatio? = when(response) {
        "cinema", "cinema2" -> ImageRatio.CINEMA
        "circle" -> ImageRatio.CIRCLE
        "square" -> ImageRatio.SQUARE
        "portrait" -> ImageRatio.PORTRAIT
        "standard" -> ImageRatio.STANDARD
        else -> null
    }
}
