/*
 * Converts stored paint into player Paint2. Plain paint becomes Plain with one colour, and
 * gradient paint becomes Gradient with a colour list. Both get their theme and colours from
 * SerializableColorMapper.
 */
package app.media

import app.media.model.SerializablePaint
import app.player.Paint2

class SerializablePaintMapper(
    private val serializableColorMapper: SerializableColorMapper,
) {
    private fun mapGradient(from: SerializablePaint.SerializableGradient): Paint2.Gradient =
        Paint2.Gradient(
            type = serializableColorMapper.mapColorType(from.colorType),
            colors = from.colors.map(serializableColorMapper::map),
        )

    private fun mapSolid(from: SerializablePaint.SerializablePlain): Paint2.Plain =
        Paint2.Plain(
            type = serializableColorMapper.mapColorType(from.colorType),
            color = serializableColorMapper.map(from.color),
        )

    /**
     * The when covers both stored paint kinds, so each value goes to exactly one helper.
     */
    fun map(serializablePaint: SerializablePaint): Paint2 {
        return when (serializablePaint) {
            is SerializablePaint.SerializablePlain -> mapSolid(serializablePaint)
            is SerializablePaint.SerializableGradient -> mapGradient(serializablePaint)
        }
    }
}
