/*
 * Rebuilds a Media builder from stored SerializableMedia, handing each nested field to its own
 * mapper. LocalMediaDataSource calls it after decoding a row's JSON.
 */
package app.media

import app.player.Media
import app.media.model.SerializableMedia
import item.builder.MediaBuilder

class SerializableMediaMapper(
    private val serializableMediaIdMapper: SerializableMediaIdMapper,
    private val serializableImageMapper: SerializableImageMapper,
    private val serializablePaintMapper: SerializablePaintMapper,
    private val serializableAnalyticsMapper: SerializableAnalyticsMapper,
    private val serializableLogoMapper: SerializableLogoMapper,
) {
    fun map(from: SerializableMedia): MediaBuilder {
        return Media.builder {
            setId(serializableMediaIdMapper.map(from.id))
            setTitle(from.title)
            setSubTitle(from.subTitle)
            setDescription(from.description)
            // Image, logo and paint are given as the stored value plus the function that converts
            // it.
            setImage(from.image, serializableImageMapper::map)
            setLogo(from.logo, serializableLogoMapper::map)
            setPaint(from.paint, serializablePaintMapper::map)
            // The audio url is stored in its final form, so an identity lambda is passed.
            setAudioUrl(from.audioUrl) { it }
            // Analytics may be missing from storage; when it is, setAnalytics is never called.
            from.analytics?.let { serialized ->
                setAnalytics(serialized, serializableAnalyticsMapper::map)
            }
        }
    }
}
