/*
 * Fills a Media builder from a transistor response. When live info is given, it overrides the
 * title lines and cover and sets the stream type from its time range. Images, logo, paint, ad URL
 * and analytics go through the injected mappers. The player's controls come from playerUi, or from
 * the transistor metadata when playerUi is null.
 */
package app.metadata.mapper

import ads.AdUrlBuilder
import app.player.Media
import item.builder.MediaBuilder
import app.player.MediaId
import liveinfo.LiveInfoItemResponse
import transistor.model.AnalyticsResponse
import transistor.model.PlayerUiResponse
import transistor.model.TransistorResponse

class MediaMetadataMapper internal constructor(
    private val imageMapper: ImageMapper,
    private val adUriBuilder: AdUrlBuilder,
    private val paintMapper: PaintMapper,
    private val logoMapper: LogoMapper,
    private val titlesActionMapper: TitlesActionMapper,
    private val trailingAuxiliaryActionMapper: TrailingAuxiliaryActionMapper,
) {
    fun mapMedia(
        mediaId: MediaId,
        transistor: TransistorResponse,
        liveInfo: LiveInfoItemResponse?,
        isLive: Boolean = false,
        playerUi: PlayerUiResponse? = null
    ): MediaBuilder = Media.builder {
        val metadata = transistor.metadata

        setId(mediaId)

        // Each line falls back on its own: a liveInfo with a null firstLine but a set secondLine
        // gives the metadata title with the live description.
        setTitle(liveInfo?.firstLine ?: metadata.firstLine)
        setDescription(liveInfo?.secondLine ?: metadata.secondLine)
        setSubTitle(liveInfo?.thirdLine ?: metadata.thirdLine)

        // The container id is left to its default.
        setImage(metadata.cover) { imageMapper.mapImageWithUuid(imageResponse = it) }

        // The function reference uses mapLogo's default size of 120, while the cast artwork below
        // asks for the same logo at 1200.
        setLogo(metadata.logo, logoMapper::mapLogo)

        setCastArtwork(artworkUrl = logoMapper.mapLogo(metadata.logo, 1200).url)
        setPaint(metadata.background, paintMapper::mapBackground)

        transistor.prerollUrl?.let {
            setVastAdUrl(it, adUriBuilder::buildUrl)
        }

        // Only the first source's URL is used; an empty sources list gives null.
        setAudioUrl(transistor.sources) { it.firstOrNull()?.url }

        transistor.analytics?.let {
            setAnalytics(it, AnalyticsResponse::toAnalytics)
        }

        // Without a player UI response, the legacy metadata fields are used.
        if (playerUi == null) {
            metadata.titlesMetadata?.let {
                addAvailableActions(it, titlesActionMapper::map)
            }

            metadata.trailing?.let {
                addAvailableActions(it, trailingAuxiliaryActionMapper::map)
            }
        } else {
            // With playerUi, trailing controls are added before title controls, the reverse of the
            // order above. Sticky trailing controls come last, mapped with sticky set to true.
            playerUi.trailing?.let {
                addAvailableActions(it, trailingAuxiliaryActionMapper::map)
            }

            playerUi.titlesMetadata?.let {
                addAvailableActions(it, titlesActionMapper::map)
            }

            playerUi.stickyTrailing?.let {
                addAvailableActions(it) {
                    trailingAuxiliaryActionMapper.map(it, true)
                }
            }
        }

        // Use LiveInfo values over transistor values (which will be used if not available in LiveInfo)
        liveInfo?.let { info ->
            setImage(info.cover) {
                imageMapper.mapImageWithUuid(info.cover, metadata.cover)
            }
            // Start and end times are epoch seconds, turned into kotlinx Instants; a null time
            // stays null.
            setStreamTypeFromRange(
                startTime = info.startTime,
                endTime = info.endTime,
                isLive = isLive,
                toDuration = { it?.let { seconds -> kotlinx.datetime.Instant.fromEpochSeconds(seconds) } }
            )
        }
    }
}
