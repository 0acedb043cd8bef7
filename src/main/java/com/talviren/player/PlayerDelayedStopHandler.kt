/*
 * Delays stopping PlayerService by 30 seconds on the main thread, and drops the stop if playback
 * has resumed by then. Both stopAfterDelay and cancel clear the handler's queue first, so repeated
 * calls restart the countdown rather than stacking stops. When the message fires, handleMessage
 * checks the session's playback state before calling stop.
 */
package com.talviren.player

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.talviren.player.logger.LogHelper
import com.talviren.player.logger.Logger

import java.lang.ref.WeakReference

/** Handler to stop player service after a specific delay.  */
internal class PlayerDelayedStopHandler(
    service: PlayerService,
    private val logger: Logger
) : Handler(Looper.getMainLooper()) {
    /**
     * The service is held weakly so that a queued message does not keep a destroyed service alive.
     * If the service has been collected, the message does nothing.
     */
    private val weakReference: WeakReference<PlayerService> = WeakReference(service)

    /** Stops player service after a delay. Use [cancel] to cancel.  */
    fun stopAfterDelay() {
        removeCallbacksAndMessages(null)
        sendEmptyMessageDelayed(0, STOP_DELAY.toLong())
    }

    /** Cancels any pending delayed stops.  */
    fun cancel() {
        removeCallbacksAndMessages(null)
    }

    override fun handleMessage(msg: Message) {
        val service = weakReference.get() ?: return
        if (isPlayerInUse(service.mediaSession, logger)) {
            logger.d(TAG, "Ignoring delayed stop since the media player is in use, playing or buffering.")
            return
        }

        logger.d(TAG, "Stopping service after delay.")
        service.stop()
    }

    /**
     * Response if the state of the player is PLAYING, BUFFERING or CONNECTING
     */
    private fun isPlayerInUse(compat: MediaSessionCompat?, logger: Logger?): Boolean {
        var isInUse = false
        try {
            isInUse =
                when (compat!!.controller.playbackState.state) {
                    // Any other state, such as paused or stopped, lets the stop go ahead. A null
                    // session, or a null playback state, lands in the NullPointerException catch
                    // and also counts as not in use.
                    PlaybackStateCompat.STATE_PLAYING,
                    PlaybackStateCompat.STATE_BUFFERING,
                    PlaybackStateCompat.STATE_CONNECTING -> true
                    else -> false
                }
        } catch (e: IllegalStateException) {
            logger?.w(TAG, e, "Accessing MediaSessionCompat failed on delayed stop handler fired: ")
        } catch (e: NullPointerException) {
            logger?.w(TAG, e, "Retrieving player state failed on delayed stop handler fired: ")
        }
        return isInUse
    }

    companion object {
        private val TAG = LogHelper.makeLogTag(PlayerService::class.java)

        /**
         * The delay is in milliseconds: 30 * 1000 = 30000 ms, widened to Long when the message is
         * posted.
         */
        private const val STOP_DELAY = 30 * 1000
    }
}
