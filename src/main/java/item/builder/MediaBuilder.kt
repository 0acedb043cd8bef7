package item.builder

import app.player.Analytics
import app.player.Image
import app.player.Logo
import app.player.Media
import app.player.MediaId
import app.player.Paint2
import app.player.PlaybackSpeed
import app.player.PlayerControl
import kotlinx.datetime.Instant
import kotlin.time.Duration

/**
 * Collects the fields of a Media from its sources (API response, stored copy); each setter
 * takes the raw value with the mapper that turns it into the model value.
 */
class MediaBuilder {
    private var id: MediaId? = null
    private var title: String? = null
    private var subTitle: String? = null
    private var description: String? = null
    private var image: Image? = null
    private var logo: Logo? = null
    private var castArtwork: String = ""
    private var paint: Paint2? = null
    private var audioUrl: String? = null
    private var streamType: Media.StreamType = Media.StreamType.OnDemand
    private var analytics: Analytics? = null
    private var playbackRange: ClosedRange<Duration>? = null
    private var startPosition: Duration = Duration.ZERO
    private var vastAdUrl: String? = null
    private var inManualQueue: Boolean = false
    private var playbackSpeed: PlaybackSpeed = PlaybackSpeed.Normal
    private val availableActions = mutableListOf<PlayerControl>()

    fun setId(id: MediaId) { this.id = id; if (id is MediaId.LiveId) streamType = Media.StreamType.LiveStreamType.Simple }
    fun setTitle(title: String?) { this.title = title }
    fun setSubTitle(subTitle: String?) { this.subTitle = subTitle }
    fun setDescription(description: String?) { this.description = description }
    fun setCastArtwork(artworkUrl: String) { castArtwork = artworkUrl }
    fun setPlaybackRange(playbackRange: ClosedRange<Duration>?) { this.playbackRange = playbackRange }
    fun setStartPosition(startPosition: Duration) { this.startPosition = startPosition }
    fun setInManualQueue(inManualQueue: Boolean) { this.inManualQueue = inManualQueue }
    fun setPlaybackSpeed(playbackSpeed: PlaybackSpeed) { this.playbackSpeed = playbackSpeed }

    fun <T> setImage(value: T, map: (T) -> Image?) { image = map(value) }
    fun <T> setLogo(value: T, map: (T) -> Logo?) { logo = map(value) }
    fun <T> setPaint(value: T, map: (T) -> Paint2?) { paint = map(value) }
    fun <T> setAudioUrl(value: T, map: (T) -> String?) { audioUrl = map(value) }
    fun <T> setAnalytics(value: T, map: (T) -> Analytics?) { analytics = map(value) }
    fun <T> addAvailableActions(value: T, map: (T) -> List<PlayerControl>) { availableActions += map(value) }

    /** A null value clears the ad URL. */
    fun <T : Any> setVastAdUrl(value: T?, map: (T) -> String?) { vastAdUrl = value?.let(map) }

    /** Rewrites the audio URL for the stream type set so far (e.g. a timeshift URL). */
    fun applyAudioUrl(resolve: (String, Media.StreamType) -> String) {
        audioUrl = audioUrl?.let { resolve(it, streamType) }
    }

    /**
     * Set from live info, so the media is live: anchored between both ends of the current
     * programme when they are known (timeshifted when [isLive], the caller's flag for a
     * timeshiftable stream), else a simple live stream. Media without live info keep the stream
     * type their id gives (on demand, or simple live for a live id).
     */
    fun <T> setStreamTypeFromRange(startTime: T, endTime: T, isLive: Boolean, toDuration: (T) -> Instant?) {
        val start = toDuration(startTime)
        val end = toDuration(endTime)
        streamType = when {
            start != null && end != null -> Media.StreamType.LiveStreamType.Anchored(start, end, hasTimeshift = isLive)
            else -> Media.StreamType.LiveStreamType.Simple
        }
    }

    fun build(): Media = Media(
        mediaId = requireNotNull(id) { "Media without id" },
        subTitle = subTitle,
        title = title.orEmpty(),
        description = description.orEmpty(),
        image = requireNotNull(image) { "Media without image" },
        logo = requireNotNull(logo) { "Media without logo" },
        castArtwork = castArtwork,
        paint = requireNotNull(paint) { "Media without paint" },
        audioUrl = requireNotNull(audioUrl) { "Media without audio url" },
        streamType = streamType,
        analytics = analytics,
        playbackRange = playbackRange,
        startPosition = startPosition,
        vastAdUrl = vastAdUrl,
        isInManualQueue = inManualQueue,
        playbackSpeed = playbackSpeed,
        availableActions = availableActions.toList(),
    )
}
