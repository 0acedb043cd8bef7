/*
 * Builds a SerializableMedia from a player Media by handing each nested part to its own mapper and
 * copying text and URL fields directly.
 */
package app.media

import app.media.model.SerializableMedia
import app.player.Media

/**
 * Maps [Media] to [SerializableMedia]
 */
class MediaMapper(
	private val mediaIdMapper: MediaIdMapper,
	private val imageMapper: ImageMapper,
	private val paintMapper: PaintMapper,
	private val analyticsMapper: AnalyticsSerializer,
	private val logoMapper: LogoMapper
) {

	/**
	 * Only analytics is optional here; image, logo and paint are always passed to their mappers.
	 */
	fun map(media: Media) = SerializableMedia(
		id = mediaIdMapper.map(media.mediaId),
		title = media.title,
		subTitle = media.subTitle,
		description = media.description,
		image = imageMapper.map(media.image),
		logo = logoMapper.map(media.logo),
		paint = paintMapper.map(media.paint),
		audioUrl = media.audioUrl,
		analytics = media.analytics?.let(analyticsMapper::serialize)
	)
}
