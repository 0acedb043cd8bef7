/*
 * Wraps the Cast session and its RemoteMediaClient behind one cached instance and passes Cast
 * events on to optional callback properties. startCastSession registers for cast-state and session
 * events. When a session starts, or resumes without having been suspended, configureCastSession
 * stores the session and its client, registers this object as the client's callback, and then
 * calls the configureCastSession property. Client status and metadata changes are forwarded to
 * onStatusUpdated and onMetadataUpdated. The control methods delegate to the stored client and
 * return null before any session has been configured. releaseCastSessionListeners undoes
 * startCastSession.
 */
package com.talviren.player.cast

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.talviren.player.logger.LogHelper
import com.talviren.player.logger.Logger
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException

@Suppress("TooManyFunctions")
class CastService private constructor(
    private val logger: Logger,
    private val castContext: CastContext,
    private val castSessionManager: SessionManager
) : RemoteMediaClient.Callback(), CastStateListener, SessionManagerListener<CastSession> {

    /**
     * The caller sets these; while one is null, the matching event is only logged or dropped.
     */
    var onCastStateChanged: ((Int) -> Unit)? = null
    var onSessionEnding: (() -> Unit)? = null
    var onSessionEnded: (() -> Unit)? = null
    var configureCastSession: ((CastSession) -> Unit)? = null
    /**
     * Receives the client's playerState first, then its idleReason.
     */
    var onStatusUpdated: ((Int, Int) -> Unit)? = null
    var onMetadataUpdated: ((String) -> Unit)? = null

    /**
     * Both fields are replaced on every configure and are not reset by onSessionEnded.
     */
    private var remoteMediaClient: RemoteMediaClient? = null
    private var castSession: CastSession? = null
    /**
     * Records whether this object is registered as the client's callback, so register and
     * unregister each act at most once per state change.
     */
    private val isRegisteredToRemoteMediaClient = AtomicBoolean(false)

    // --- CastSessionManagerListener interface ---

    override fun onCastStateChanged(newState: Int) {
        onCastStateChanged?.invoke(newState)
    }

    override fun onSessionEnded(session: CastSession, error: Int) {
        logger.d(TAG, "CastSessionManagerListener.onSessionEnded: ${session.sessionId} - $error")
        onSessionEnded?.invoke()
    }

    override fun onSessionEnding(session: CastSession) {
        logger.d(TAG, "CastSessionManagerListener.onSessionEnding: ${session.sessionId}")
        onSessionEnding?.invoke()
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        logger.d(TAG, "CastSessionManagerListener.onSessionResumeFailed: ${session.sessionId} - $error")
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        logger.d(TAG, "CastSessionManagerListener.onSessionResumed: ${session.sessionId} - $wasSuspended")
        // A resume after suspension keeps the session and registration already stored; any other
        // resume rebuilds them like a fresh start.
        if (!wasSuspended) {
            // Resolves to the private method, not to the property of the same name, because Kotlin
            // prefers a member function over invoking a property.
            configureCastSession(session)
        }
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {
        logger.d(TAG, "CastSessionManagerListener.onSessionResuming: ${session.sessionId} - $sessionId")
    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
        logger.d(TAG, "CastSessionManagerListener.onSessionStartFailed: ${session.sessionId} - $error")
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        logger.d(TAG, "CastSessionManagerListener.onSessionStarted: $sessionId")
        configureCastSession(session)
    }

    override fun onSessionStarting(session: CastSession) {
        logger.d(TAG, "CastSessionManagerListener.onSessionStarting: ${session.sessionId}")
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {
        logger.d(TAG, "CastSessionManagerListener.onSessionSuspended: ${session.sessionId} - $reason")
    }

    // --- RemoteMediaClient.Callback interface ---

    override fun onStatusUpdated() {
        logger.d(TAG, "RemoteMediaClient.onStatusUpdated ${remoteMediaClient?.playerState}")
        remoteMediaClient?.let {
            // Both values are read from the same client, so state and idle reason stay consistent.
            onStatusUpdated?.invoke(it.playerState, it.idleReason)
        }
    }

    override fun onMetadataUpdated() {
        logger.d(TAG, "RemoteMediaClient.onMetadataUpdated")
        // Only forwarded when the media's customData holds an itemId string.
        getRemoteMediaId()?.let { onMetadataUpdated?.invoke(it) }
    }

    // --- Cast Session helpers ---

    private fun configureCastSession(castSession: CastSession) {
        // The fields are set before registering, because registration reads remoteMediaClient. The
        // caller's hook runs last, so it sees the new session already wired.
        this.castSession = castSession
        this.remoteMediaClient = castSession.remoteMediaClient
        registerToRemoteMediaClientIfNeeded()
        this.castSession?.let { configureCastSession?.invoke(it) }
    }

    fun endCastSession() {
        // With true, the Cast SDK also stops playback on the receiver, not only the local session.
        castSessionManager.endCurrentSession(true)
    }

    fun hasMediaSession() = remoteMediaClient?.hasMediaSession() ?: false
    fun isConnected() = castSession?.isConnected ?: false
    /**
     * Unlike isBuffering, this also requires a connected session.
     */
    fun isPlaying() = isConnected() && (remoteMediaClient?.isPlaying ?: false)
    fun isBuffering() = remoteMediaClient?.isBuffering ?: false
    fun getStreamDuration() = remoteMediaClient?.streamDuration
    /**
     * Returns 0 when there is no client, while getStreamDuration returns null in that case.
     */
    fun getApproximateStreamPosition() = remoteMediaClient?.approximateStreamPosition ?: 0L
    private fun getRemoteMediaId() = remoteMediaClient?.mediaInfo?.customData?.let {
        // getString throws JSONException when itemId is absent or null; that is logged, and the id
        // becomes null.
        try {
            it.getString(ITEM_MEDIA_BROWSER_ID)
        } catch (e: JSONException) {
            logger.e(
                TAG, e, "Exception while trying to extract item media browser id from MediaInfo=${remoteMediaClient?.mediaInfo}",
            )
            null
        }
    }

    // --- RemoteMedia Control ---

    fun registerToRemoteMediaClientIfNeeded() {
        // Unregistering first clears the flag, so the compareAndSet below succeeds and a repeated
        // call still ends with exactly one registration.
        unregisterFromRemoteMediaClientIfNeeded()
        if (isRegisteredToRemoteMediaClient.compareAndSet(false, true)) {
            remoteMediaClient?.registerCallback(this)
        }
    }

    fun setPlaybackRate(rate: Float) {
        // The Cast client takes the rate as a Double.
        remoteMediaClient?.setPlaybackRate(rate.toDouble())
    }

    fun unregisterFromRemoteMediaClientIfNeeded() {
        if (isRegisteredToRemoteMediaClient.compareAndSet(true, false)) {
            remoteMediaClient?.unregisterCallback(this)
        }
    }

    /**
     * Returns the client's PendingResult, or null when no client is stored.
     */
    fun load(mediaInfo: MediaInfo, mediaLoadOptions: MediaLoadOptions) =
        remoteMediaClient?.load(mediaInfo, mediaLoadOptions)

    fun pause() = remoteMediaClient?.pause()
    fun play() = remoteMediaClient?.play()
    fun seek(mediaSeekOptions: MediaSeekOptions) = remoteMediaClient?.seek(mediaSeekOptions)
    fun stop() = remoteMediaClient?.stop()

    fun startCastSession() {
        // Must be called before any session or state callbacks arrive; pair it with
        // releaseCastSessionListeners.
        castContext.addCastStateListener(this)
        castSessionManager.addSessionManagerListener(this, CastSession::class.java)
    }

    fun releaseCastSessionListeners() {
        castContext.removeCastStateListener(this)
        castSessionManager.removeSessionManagerListener(this, CastSession::class.java)
    }

    companion object {
        /**
         * getInstance keeps returning the first instance it built, ignoring later arguments until
         * clear is called.
         */
        private var instance: CastService? = null
        private val TAG = LogHelper.makeLogTag(CastService::class.java)
        /**
         * Key read from MediaInfo customData to report the playing item's id.
         */
        const val ITEM_MEDIA_BROWSER_ID = "itemId"

        fun getInstance(
            logger: Logger,
            castContext: CastContext,
            castSessionManager: SessionManager
        ): CastService {
            if (instance == null) {
                instance = CastService(logger, castContext, castSessionManager)
            }
            return instance!!
        }

        fun clear() {
            // Only drops the cached reference, so the next getInstance builds a new instance from
            // its arguments.
            instance = null
        }
    }
}
