package app.media

import app.media.model.SerializableImage
import app.player.Image

class SerializableImageMapper {
    /**
     * No else branch, so every new shape must be added here before it compiles.
     */
    private fun mapShape(from: SerializableImage.ImageShape): Image.ImageShape =
        when (from) {
            SerializableImage.ImageShape.Circle -> {
                Image.ImageShape.Circle
            }

            SerializableImage.ImageShape.Square -> {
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
