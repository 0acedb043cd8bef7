/*
 * Folds PlaybackEvents into PlaybackState, and each step stores at most one new media hit. reduce
 * dispatches on the current state. From Idle, only a Playing snapshot starts a session, with a
 * fresh playback id and a Play hit. From Running, an Idle event ends the session with a Stop hit
 * unless the last hit was already Stop. A Playback event either restarts tracking after a media or
 * stream type change, or picks the next hit from the player state and the previous hit.
 * Running.mediaHit doubles as the previous-hit memory that suppresses repeats, and Running.instant
 * is the clock for heartbeats.
 */
package playback.state

import app.analytics.HitBuilder
import app.model.Labeled
import app.player.MediaId
import app.player.PlaybackState as PlaybackState2
import app.player.analytics.MediaHit
import app.player.analytics.PlaybackEventType
import app.player.analytics.StreamType
import kotlin.time.Duration.Companion.seconds

class PlaybackStateReducer(
    private val uuidGenerator: Labeled,
) {
    /**
     * Each call reads uuidGenerator.label afresh; a new holder is made when a session starts and
     * when the media changes, but not when only the stream type changes.
     */
    private fun createPlaybackIdHolder(mediaId: MediaId) =
        PlaybackIdHolder(
            playbackId = uuidGenerator.label,
            mediaId = mediaId,
        )

    private fun PlaybackState.Running.isHeartbeatDue(event: PlaybackEvent.Playback): Boolean {
        val elapsedTime = event.instant - instant
        // The comparison is strictly greater: with the last hit at 0s, an event at 60s gives no
        // heartbeat, and one at 61s does.
        return elapsedTime > 60.seconds
    }

    private fun PlaybackState.Running.hasMediaChanged(event: PlaybackEvent.Playback): Boolean {
        return playBackIdHolder.mediaId != event.playbackInfo.mediaId
    }

    private fun PlaybackState.Running.hasStreamTypeChanged(event: PlaybackEvent.Playback): Boolean {
        return streamType != event.playbackInfo.streamType
    }

    private fun PlaybackState.Running.hasPlaybackChanged(event: PlaybackEvent.Playback): Boolean {
        return hasMediaChanged(event = event) || hasStreamTypeChanged(event = event)
    }

    private fun PlaybackState.Running.buildPauseHit(hitBuilder: HitBuilder): MediaHit? {
        val pauseHit = hitBuilder
            .withType(PlaybackEventType.Pause)
            .build()
        // A pause right after Pause or Stop is dropped, so repeated Paused snapshots yield one
        // Pause hit.
        return pauseHit.takeIf {
            mediaHit.type != PlaybackEventType.Pause && mediaHit.type != PlaybackEventType.Stop
        }
    }

    private fun PlaybackState.Running.buildPlayingHit(
        hitBuilder: HitBuilder,
        event: PlaybackEvent.Playback
    ): MediaHit? {
        // The hit depends on the previous one: after Pause comes Resume, after Stop comes Play,
        // and while already playing only a due heartbeat is emitted.
        return when (mediaHit.type) {
            PlaybackEventType.Play,
            PlaybackEventType.Resume,
            PlaybackEventType.Heartbeat -> {
                hitBuilder
                    .withType(PlaybackEventType.Heartbeat)
                    .build()
                    .takeIf { isHeartbeatDue(event = event) }
            }

            PlaybackEventType.Pause -> hitBuilder.withType(PlaybackEventType.Resume).build()

            PlaybackEventType.Stop -> hitBuilder.withType(PlaybackEventType.Play).build()
        }
    }

    private fun PlaybackState.Running.buildStoppedHit(
        hitBuilder: HitBuilder,
        event: PlaybackEvent.Playback
    ): MediaHit? {
        val stopEventType = event.playbackInfo.streamType.eventTypeFor()
        val stoppedHit = hitBuilder
            .withType(stopEventType)
            .build()
        // The hit is suppressed when the previous hit was already Stop, so repeated Stopped
        // snapshots give one Stop; a later Playing snapshot then yields Play.
        return stoppedHit.takeIf { mediaHit.type != stopEventType }
    }

    /** Both on-demand and live streams close with a Stop hit. */
    private fun StreamType.eventTypeFor(): PlaybackEventType = PlaybackEventType.Stop

    private fun startFromIdle(event: PlaybackEvent): PlaybackState {
        return when (event) {
            is PlaybackEvent.Idle -> PlaybackState.Idle()
            is PlaybackEvent.Playback -> event.startPlayback()
        }
    }

    private fun PlaybackEvent.Playback.startPlayback(): PlaybackState {
        // Paused, Stopped or Buffering snapshots leave the reducer Idle; no hit is built until the
        // player is Playing.
        if (playbackState != PlaybackState2.Playing) return PlaybackState.Idle()
        val playbackIdHolder = createPlaybackIdHolder(mediaId = playbackInfo.mediaId)
        val cursorPosition = playbackInfo.cursorPosition
        val mediaHit = HitBuilder.fromEvent(event = this)
            .withType(PlaybackEventType.Play)
            .withPlaybackId(playbackId = playbackIdHolder.playbackId)
            .build()
        return PlaybackState.Running(
            lastKnownPosition = cursorPosition,
            mediaHit = mediaHit,
            instant = instant,
            streamType = playbackInfo.streamType,
            playBackIdHolder = playbackIdHolder,
        )
    }

    private fun updateRunning(
        state: PlaybackState.Running,
        event: PlaybackEvent,
    ): PlaybackState {
        // The resulting Idle state carries a Stop hit only when the last hit was not Stop, so a
        // session already closed by a Stopped snapshot is not stopped twice.
        return when (event) {
            is PlaybackEvent.Idle -> if (state.mediaHit.type == PlaybackEventType.Stop) PlaybackState.Idle() else PlaybackState.Idle(
                previousStopHit = HitBuilder
                    .fromState(state = state)
                    .withType(PlaybackEventType.Stop)
                    .build())
            is PlaybackEvent.Playback -> with(state) { reduceRunning(event = event) }
        }
    }

    private fun PlaybackState.Running.reduceRunning(event: PlaybackEvent.Playback): PlaybackState.Running {
        return if (hasPlaybackChanged(event = event)) {
            // On a media or stream type change, the new state holds a Stop hit built from the old
            // state, so the next Playing snapshot sees Stop and emits Play under the current
            // playback id.
            val updatedPlaybackIdHolder = when {
                hasMediaChanged(event) -> createPlaybackIdHolder(mediaId = event.playbackInfo.mediaId)
                else -> playBackIdHolder
            }
            val stopHit = HitBuilder.fromState(state = this)
                .withType(PlaybackEventType.Stop)
                .build()
            PlaybackState.Running(
                lastKnownPosition = event.playbackInfo.cursorPosition,
                mediaHit = stopHit,
                instant = event.instant,
                streamType = event.playbackInfo.streamType,
                playBackIdHolder = updatedPlaybackIdHolder,
            )
        } else {
            val hitBuilder = HitBuilder.fromEvent(event = event)
                .withPreviousHit(previousHit = mediaHit)
                .withPlaybackId(playbackId = playBackIdHolder.playbackId)
            val mediaHit = when (event.playbackState) {
                PlaybackState2.Playing -> buildPlayingHit(hitBuilder = hitBuilder, event = event)
                PlaybackState2.Paused -> buildPauseHit(hitBuilder = hitBuilder)
                PlaybackState2.Stopped -> buildStoppedHit(hitBuilder = hitBuilder, event = event)
                PlaybackState2.Buffering -> null
            }
            // With no hit (buffering, a suppressed repeat, or a heartbeat not yet due), only the
            // position moves and the old instant stays, so the heartbeat interval keeps counting
            // from the last hit.
            when (mediaHit) {
                null -> copy(lastKnownPosition = event.playbackInfo.cursorPosition)
                else -> PlaybackState.Running(
                    lastKnownPosition = event.playbackInfo.cursorPosition,
                    mediaHit = mediaHit,
                    instant = event.instant,
                    streamType = streamType,
                    playBackIdHolder = playBackIdHolder,
                )
            }
        }
    }

    fun reduce(state: PlaybackState, event: PlaybackEvent): PlaybackState {
        // An Idle state's previousStopHit is dropped on the next step, because startFromIdle never
        // carries it forward.
        return when (state) {
            is PlaybackState.Idle -> startFromIdle(event = event)
            is PlaybackState.Running -> updateRunning(state = state, event = event)
        }
    }
}
