/*
 * Holds the player's diffusion metadata behind getters, and classifies a nullable diffusion as
 * live or timeshift through Playback.CheckType on its media type; a null diffusion is neither.
 */
package th

import com.talviren.player.playback.Playback

/**
 * The metadata of what the player plays, as the live metadata updater reads it: the diffusion's
 * [id], its stream [url] and [typeId], and the player's [mediaType] (a [Playback] type).
 */
data class Diffusion(
    private val id: String?,
    private val url: String?,
    private val typeId: String?,
    private val mediaType: Int,
) {
    /**
     * These getters exist because the fields are private; each returns the stored value, null
     * included.
     */
    fun id() = id

    fun url() = url

    fun typeId() = typeId

    fun mediaType() = mediaType
}

/** A live stream, timeshiftable or not. */
fun Diffusion?.isLive(): Boolean = this != null && Playback.CheckType.isLive(mediaType())

/** A diffusion played back with timeshift, from an earlier point than its live edge. */
fun Diffusion?.isReplay(): Boolean = this != null && Playback.CheckType.isTimeshift(mediaType())
