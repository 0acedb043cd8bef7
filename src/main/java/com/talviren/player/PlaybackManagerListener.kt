/*
 * Forwards playback-manager callbacks into PlayerService, mostly by mirroring state, metadata and
 * queue onto its MediaSessionCompat and turning each IllegalStateException from the session into a
 * warning log. Start and stop callbacks toggle the session's active flag and drive the service's
 * delayed self-stop timer. The shared isStopSelfAsked flag links them: onPlaybackStart clears it,
 * and onPlaybackStateUpdated calls service.stop() only while it is set and the reported state
 * counts as stopped.
 */
package com.talviren.player

import android.os.Handler
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.talviren.player.coroutine.PlayerCoroutineDispatcherProvider
import com.talviren.player.playback.PlayerManagerListener
import com.talviren.player.playback.isStopped
import com.talviren.player.playback.model.queue.Queue
import com.talviren.player.utils.CarHelper
import com.talviren.player.utils.itemUuid
import kotlinx.coroutines.runBlocking

internal class PlaybackManagerListener(
    private val service: PlayerService,
) : PlayerManagerListener {

    override suspend fun onPlaybackStart(description: MediaDescriptionCompat?) {
        service.logger.d(PlayerService.TAG, "PlaybackManager.Callback.onPlaybackStart($description)")
        try {
            // Comparing with false skips the write when mediaSession is null, because the
            // null-safe access yields null, not false.
            if (service.mediaSession?.isActive == false) {
                service.mediaSession?.isActive = true
            }
        } catch (e: IllegalStateException) {
            service.logger.w(PlayerService.TAG, e, "Accessing MediaSessionCompat failed: ")
        }

        // A new start drops any pending stop request and cancels the scheduled delayed stop, so
        // the service is not shut down while playing.
        service.isStopSelfAsked = false
        service.delayedStopHandler.cancel()

        //notify that playback started
        description?.itemUuid?.let { service.mediaProvider?.onMediaPlayed(it) }

        // notify that the media is played, so we can store it
        description?.mediaId?.let {
            // runBlocking holds the current thread until the IO-dispatched save returns, so the
            // recent id is stored before playerServiceManager is notified.
            runBlocking(PlayerCoroutineDispatcherProvider.INSTANCE.io) {
                service.recentMediaBrowserIdRepository.saveRecentMediaBrowserId(it)
            }
        }
        service.playerServiceManager?.onPlaybackStart()
    }

    override fun onPlaybackStop() {
        service.logger.d(PlayerService.TAG, "PlaybackManager.Callback.onPlaybackStop()")
        try {
            if (service.mediaSession?.isActive == true) {
                service.mediaSession?.isActive = false
            }
        } catch (e: IllegalStateException) {
            service.logger.w(PlayerService.TAG, e, "Accessing MediaSessionCompat failed: ")
        }
        service.playerServiceManager?.cancelWakePhonePendingIntent()
        // Schedules the service stop instead of stopping at once, so an onPlaybackStart arriving
        // within the delay can cancel it.
        service.delayedStopHandler.stopAfterDelay()
    }

    override fun onMediaSessionCallbackReady(
        callback: MediaSessionCompat.Callback?,
        handler: Handler?,
    ) {
        service.mediaSession?.setCallback(callback, handler)
    }

    override fun onCurrentMediaMetadataChanged(metadata: MediaMetadataCompat?) {
        service.logger.d(PlayerService.TAG, "PlaybackManager.Callback.onCurrentMediaMetadataChanged")
        try {
            if (service.sessionExtras.getBoolean("com.talviren.player.RUN_ON_AUTOMOTIVE")) {
                // On automotive the metadata goes through the service override first; null
                // metadata stays null and clears the session metadata.
                service.mediaSession?.setMetadata(metadata?.let { service.onAutomotiveMetadataOverride(it) })
            } else {
                service.mediaSession?.setMetadata(metadata)
            }
            // Session extras are sent again with every metadata change.
            service.mediaSession?.setExtras(service.sessionExtras)
        } catch (e: IllegalStateException) {
            service.logger.w(PlayerService.TAG, e, "Accessing MediaSessionCompat failed: ")
        }
    }

    override fun onPlaybackStateUpdated(playbackState: PlaybackStateCompat?) {
        service.logger.d(PlayerService.TAG, "PlaybackManager.Callback.onPlaybackStateUpdated($playbackState)")
        try {
            service.mediaSession?.setPlaybackState(playbackState)
        } catch (e: IllegalStateException) {
            service.logger.w(PlayerService.TAG, e, "Accessing MediaSessionCompat failed: ")
        }
        // The state is pushed to the session first, so a null state is still forwarded before
        // returning early.
        val state = playbackState?.state ?: return
        if (service.isStopSelfAsked && state.isStopped()) {
            // Clearing the flag before stop() means a later stopped state does not trigger a
            // second stop.
            service.isStopSelfAsked = false
            service.stop()
        }
    }

    override fun onQueueUpdated(newQueue: Queue) {
        service.logger.d(PlayerService.TAG, "PlaybackManager.Callback.onQueueUpdated")
        try {
            if (service.configuration.queueExposedToSesionEnable) {
                // Passing 0 clears the queue-commands flag when the new queue does not handle
                // commands.
                service.mediaSession?.setFlags(if (newQueue.handlesCommands) MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS else 0)
                val items = ArrayList<MediaSessionCompat.QueueItem>(newQueue.items.size)
                // Each queue entry is unwrapped to its MediaSessionCompat.QueueItem.
                items.addAll(newQueue.items.map { it.item })
                service.mediaSession?.setQueue(items)
                service.mediaSession?.setQueueTitle(newQueue.title)
            }
        } catch (e: IllegalStateException) {
            service.logger.w(PlayerService.TAG, e, "Accessing MediaSessionCompat failed: ")
        }
    }

    override fun onAutoReservationSlotsChange(autoSlotReservationSetting: CarHelper.AutoSlotReservationSetting) {
        service.configureAutomotiveReservationSlots(autoSlotReservationSetting)
    }
}
