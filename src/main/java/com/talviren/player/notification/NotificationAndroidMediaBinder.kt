/*
 * Connects to a media session through a MediaControllerCompat, forwards metadata, playback-state
 * and session-destroyed events to assignable lambdas, and turns notification actions into
 * transport-control calls. bindToSession creates the controller and transport controls for a new
 * token and can register the shared callback; until then every transport call is skipped through
 * null-safe access. The callback caches the last playback state, which Cancel handling also reads.
 */
package com.talviren.player.notification

import android.content.Context
import android.os.RemoteException
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaControllerCompat.TransportControls
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.CustomAction
import android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING

import com.talviren.player.action.PlayerAction
import com.talviren.player.logger.LogHelper
import com.talviren.player.logger.Logger
import com.talviren.player.playback.mediaType

/**
 * Helper class that listen to [MediaSessionCompat.Token] changes.
 *
 * This class connects to the session, handle transport controls
 */
internal class NotificationAndroidMediaBinder(private val logger: Logger) {
    companion object {
        private val TAG = LogHelper.makeLogTag(NotificationAndroidMediaBinder::class.java)
    }

    private var controller: MediaControllerCompat? = null
    private var transportControls: TransportControls? = null

    var sessionToken: MediaSessionCompat.Token? = null
    var onMetadataChanged: ((MediaMetadataCompat) -> Unit)? = null
    var onPlaybackStateChanged: ((PlaybackStateCompat) -> Unit)? = null
    var onSessionDestroyed: (() -> Unit)? = null

    /**
     * Last known [PlaybackStateCompat], read from the controller while none is set.
     */
    var playbackState: PlaybackStateCompat? = null
        get() {
            // Only a null cache triggers the read, so once any state is stored the controller is
            // not consulted again.
            if (field == null) {
                field = controller?.playbackState
            }
            return field
        }

    /**
     * Initializes the mediaController with the token set.
     */
    fun bindToSession(context: Context, sessionToken: MediaSessionCompat.Token?, register: Boolean) {
        // Rebinds only when the token changes: null to a token, or a token to a different one or
        // to null; passing the current token again does nothing, whatever register says.
        if (this.sessionToken == null && sessionToken != null ||
            this.sessionToken != null && this.sessionToken != sessionToken
        ) {
            // The callback is detached from the previous controller before it is replaced, so the
            // old session stops delivering events.
            unregisterCallback()
            this.sessionToken = sessionToken
            sessionToken?.let {
                try {
                    controller = MediaControllerCompat(context, it).also {
                        transportControls = it.transportControls
                    }
                    // With register false the controller is built but no events arrive until
                    // registerCallback is called.
                    if (register) {
                        registerCallback()
                    }
                } catch (e: RemoteException) {
                    // The token is already stored at this point, so a later call with the same
                    // token will not retry the connection.
                    logger.e(TAG, e, "Could not connect media controller")
                }
            }
        }
    }

    fun getCastDeviceNameOrNull(): String? {
        controller?.extras?.let {
            // Null when unbound, when the controller has no extras, or when the key is absent.
            return it.getString("com.talviren.player.CAST_CONNECTED_NAME")
        }
        return null
    }

    fun getMetadata() = controller?.metadata

    /**
     * Sends the CustomAction with its own extras; returns null without effect when unbound.
     */
    fun onCustomAction(customAction: CustomAction) =
        transportControls?.sendCustomAction(customAction, customAction.extras)

    fun onNotificationAction(action: NotificationAction?, onUnManagedActions: (NotificationAction?) -> Unit) {
        when (action) {
            Pause -> transportControls?.pause()
            Play -> transportControls?.play()
            Stop -> transportControls?.stop()
            Previous -> transportControls?.skipToPrevious()
            Next -> transportControls?.skipToNext()
            Backward -> transportControls?.sendCustomAction(
                PlayerAction.Backward.type.action,
                PlayerAction.Backward.args
            )
            Forward -> transportControls?.sendCustomAction(
                PlayerAction.Forward.type.action,
                PlayerAction.Forward.args
            )
            // Cancel stops playback only while the cached state is playing or buffering; in any
            // other state, or with no state, it goes to onUnManagedActions, as do Delete, null and
            // any other action.
            Cancel -> {
                if (playbackState?.state == STATE_PLAYING ||
                    playbackState?.state == STATE_BUFFERING
                ) {
                    transportControls?.stop()
                } else {
                    onUnManagedActions.invoke(action)
                }
            }
            else -> onUnManagedActions.invoke(action)
        }
    }

    fun registerCallback() {
        controller?.registerCallback(mediaControllerCallback)
    }

    fun unregisterCallback() {
        controller?.unregisterCallback(mediaControllerCallback)
    }

    private val mediaControllerCallback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // Drops null states and updates whose state and mediaType both match the cached one,
            // e.g. PLAYING to PLAYING on the same media; PLAYING to PAUSED replaces the cache and
            // is forwarded. The first comparison may be against the state read lazily from the
            // controller.
            if (state == null || (
                state.state == playbackState?.state && state.mediaType == playbackState?.mediaType
                )
            ) {
                logger.d(
                    TAG,
                    "onPlaybackStateChanged Notification won't be updated as playbackstate is null or state and mediaType are the same"
                )
            } else {
                playbackState = state
                onPlaybackStateChanged?.invoke(state)
            }
        }

        // Null metadata is ignored rather than forwarded.
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            if (metadata != null) {
                onMetadataChanged?.invoke(metadata)
            }
        }

        override fun onSessionDestroyed() {
            onSessionDestroyed?.invoke()
        }
    }
}
