/*
 * Converts a Paint2 into SerializablePaint, keeping the gradient or plain variant and serializing
 * its colour type and colours through ColorSerializer.
 */
package app.media

import app.media.model.SerializablePaint
import app.player.Paint2

/**
 * Maps [Paint2] to [SerializablePaint]
 */
class PaintMapper(
	private val colorMapper: ColorSerializer
) {

	fun map(paint: Paint2) = when (paint) {
		is Paint2.Gradient -> mapGradient(paint)
		is Paint2.Plain -> mapSolid(paint)
	}

	/**
	 * Colour order is kept, since each entry is serialized in list order.
	 */
	private fun mapGradient(gradient: Paint2.Gradient) = SerializablePaint.SerializableGradient(
		colorType = colorMapper.serializeColorType(gradient.type),
		colors = gradient.colors.map { colorMapper.serialize(it) }
	)

	private fun mapSolid(solid: Paint2.Plain) = SerializablePaint.SerializablePlain(
		colorType = colorMapper.serializeColorType(solid.type),
		color = colorMapper.serialize(solid.color)
	)
}
