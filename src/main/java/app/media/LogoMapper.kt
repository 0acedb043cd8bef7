/*
 * Converts a player Logo into its serializable form, mapping any background through PaintMapper
 * and keeping null.
 */
package app.media

import app.media.model.SerializableLogo
import app.player.Logo

/**
 * Maps [Logo] to [SerializableLogo]
 */
class LogoMapper(
	private val paintMapper: PaintMapper
) {
	fun map(logo: Logo) = SerializableLogo(
		url = logo.url,
		background = logo.background?.let { paintMapper.map(it) }
	)
}
