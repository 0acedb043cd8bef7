/*
 * Carries a snapshot of playback state, media type, id, duration and position, plus optional error
 * details that default to null.
 */
package com.talviren.echoes.core.domain.player.event

import com.talviren.player.playback.PlaybackErrorType

class PlayerPlaybackStateChangedEvent @JvmOverloads constructor(
    val playbackState: Int,
    val mediaType: Int,
    val mediaId: String?,
    val mediaDuration: Long,
    val mediaCurrentPositionInMillis: Long,
    val playerErrorType: PlaybackErrorType? = null,
    val playerErrorMessage: String? = null,
)
