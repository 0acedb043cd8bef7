package app.media

import app.media.model.SerializablePaint
import app.player.Paint

class SerializablePaintMapper(
    private val serializableColorMapper: SerializableColorMapper,
) {
    /**
     * Gradient colors keep their order, and an empty list maps to an empty gradient.
     */
    private fun mapGradient(from: SerializablePaint.SerializableGradient): Paint.Gradient =
        Paint.Gradient(
            colorType = serializableColorMapper.mapColorType(from.colorType),
            colors = from.colors.map(serializableColorMapper::map),
        )

    private fun mapSolid(from: SerializablePaint.SerializablePlain): Paint.Plain =
        Paint.Plain(
            colorType = serializableColorMapper.mapColorType(from.colorType),
            color = serializableColorMapper.map(from.color),
        )

    /**
     * Sealed type with no else branch, so adding a paint kind forces a new mapping here.
     */
    fun map(serializablePaint: SerializablePaint): Paint {
        return when (serializablePaint) {
            is SerializablePaint.SerializablePlain -> mapSolid(serializablePaint)
            is SerializablePaint.SerializableGradient -> mapGradient(serializablePaint)
        }
    }
}
