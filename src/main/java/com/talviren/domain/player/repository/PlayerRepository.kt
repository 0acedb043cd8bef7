/*
 * Declares the player operations the domain layer calls: launching playback, queue additions, ad
 * settings and state observation. Three members have default bodies (getPlayerState returns null,
 * playInfoThread does nothing, liveMetadata emits nothing), so an implementer may skip them.
 * PlayerToggleLiveUseCase reads getPlayerState, and with the default null it always launches the
 * live instead of stopping it. State comes both as a snapshot from getPlayerState and as a stream
 * from getPlayerStateAsFlow, which GetPlayerStateUseCase passes on.
 */
package com.talviren.domain.player.repository

import com.talviren.domain.player.model.MediaProgression

import android.os.Bundle
import com.talviren.domain.player.model.AddedInPlaylistResult
import com.talviren.domain.player.usecase.PlayerPlayPauseAodUseCase
import com.talviren.domain.station.Station
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import player.PlayerStateEntity
import th.Diffusion

interface PlayerRepository {
    suspend fun launchLive(station: Station)

    fun updateAdUserConsent(adUserConsent: String?)

    suspend fun addExpressionInPersistedQueue(expressionId: String): AddedInPlaylistResult

    suspend fun playPauseAod(aod: PlayerPlayPauseAodUseCase.LaunchDiffusionContext)

    fun forceStopOnCompletion(force: Boolean)

    fun prepareFromMediaId(playableMediaId: String, extras: Bundle)

    suspend fun playFromSearch(bundle: Bundle)

    fun updateAdDeviceId(adDeviceId: String?)

    /**
     * Callers share this mutable holder; reads and writes through it are atomic, and it may hold
     * null.
     */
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

    /** Plays the diffusion from where its listening stands; a player without a queue ignores it. */
    suspend fun playInfoThread(item: MediaProgression) = Unit

    /** The live metadata of what the player plays, on each change; a player that reports none emits nothing. */
    fun liveMetadata(): Flow<Diffusion?> = emptyFlow()
}
