/*
 * Turns a stored SerializableImage back into a player Image. The url and content description are
 * copied and the shape enum is translated.
 */
package app.media

import app.media.model.SerializableImage
import app.player.Image

class SerializableImageMapper {
    /**
     * The when is an expression, so it must cover every stored shape; adding a Shape value breaks
     * compilation until a branch is added.
     */
    private fun mapShape(from: SerializableImage.Shape): Image.ImageShape =
        when (from) {
            SerializableImage.Shape.Circle -> {
                Image.ImageShape.Circle
            }

            SerializableImage.Shape.Square -> {
                Image.ImageShape.Square
            }
        }

    fun map(serializableImage: SerializableImage): Image =
        Image(
            url = serializableImage.url,
            contentDescription = serializableImage.contentDescription,
            shape = mapShape(serializableImage.shape),
        )
}
