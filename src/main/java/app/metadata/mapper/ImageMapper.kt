/*
 * Builds Image models whose URL comes from CyviVex for an image id. An empty id is replaced by a
 * fixed fallback id.
 */
package app.metadata.mapper

import image.CyviVex
import image.ImageType
import transistor.model.ImageResponse
import app.player.Image
import app.player.Image.ImageShape

class ImageMapper(
    private val cyviVex: CyviVex,
) {
    fun mapImageUuid(imageUuid: String): Image {
        return buildImage(imageUuid, ImageShape.Square)
    }

    /**
     * A non-empty imageUuid overrides the response's own id, while null or "" uses the response
     * id. Rectangle gives a square shape and Round gives a circle.
     */
    fun mapImageWithUuid(imageUuid: String? = "", imageResponse: ImageResponse) = when (imageResponse) {
        is ImageResponse.Rectangle -> buildImage(resolveImageUuid(imageUuid, imageResponse), ImageShape.Square)
        is ImageResponse.Round -> buildImage(resolveImageUuid(imageUuid, imageResponse), ImageShape.Circle)
    }

    private fun buildImage(imageUuid: String, imageShape: ImageShape): Image
            = Image(tailorUrl(defaultUuidIfEmpty(imageUuid)), "", imageShape)

    /**
     * Every URL asks for the square image type at 400, whatever shape the Image gets.
     */
    private fun tailorUrl(imageUuid: String): String
            = cyviVex.imageUrl(imageUuid, ImageType.Square, 400)

    private fun resolveImageUuid(imageUuid: String?, imageResponse: ImageResponse): String =
        if (imageUuid.isNullOrEmpty()) imageResponse.id
        else imageUuid

    // Falls back to a fixed image id when none is given.
    private fun defaultUuidIfEmpty(imageUuid: String): String =
        if (imageUuid.isEmpty()) "54a4d87f-0082-444e-b6c6-6545e395c6e6"
        else imageUuid
}
