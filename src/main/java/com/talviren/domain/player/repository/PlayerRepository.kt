package com.talviren.domain.player.repository

import android.os.Bundle
import com.talviren.domain.player.model.AddedInPlaylistResult
import com.talviren.domain.player.usecase.PlayerPlayPauseAodUseCase
import com.talviren.domain.station.Station
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import player.PlayerStateEntity

interface PlayerRepository {
    suspend fun launchLive(station: Station)

    fun updateAdUserConsent(adUserConsent: String?)

    suspend fun addExpressionInPersistedQueue(expressionId: String): AddedInPlaylistResult

    suspend fun playPauseAod(aod: PlayerPlayPauseAodUseCase.LaunchDiffusionContext)

    fun forceStopOnCompletion(force: Boolean)

    fun prepareFromMediaId(playableMediaId: String, extras: Bundle)

    suspend fun playFromSearch(bundle: Bundle)

    fun updateAdDeviceId(adDeviceId: String?)

    fun getMediaIdRef(): AtomicReference<String?>

    suspend fun ensurePlayerConnected(): Boolean

    fun updateStreamingAutoPlay(enabled: Boolean)

    fun setPlaybackMediaId(mediaId: String)

    fun pause()

    fun stop()

    /** The player's current state, or null while not connected (or unknown to the implementer). */
    fun getPlayerState(): PlayerStateEntity? = null

    /** The player's state: the current one first (null while not connected), then each change. */
    fun getPlayerStateAsFlow(): Flow<PlayerStateEntity?>

    /** The player's playback speed, re-emitted on each change. */
    fun flowPlayerPlaybackSpeed(): Flow<Float>
}
