package com.talviren.player

import android.content.ComponentName
import android.content.Context
import android.os.RemoteException
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.talviren.player.logger.Logger

/***
 * Connects to PlayerService and instantiates an MediaControllerCompat.
 *
 * Binds to the PlayerService and instantiates a MediaControllerCompat object. This object
 * handles the connection handshake with the PlayerService, as well as being a simple and complete
 * interface to interact with the MediaSessionCompat from the service.
 *
 * @param context to initialise the MediaBrowser.
 * @param serviceComponent playerService ComponentName to connect.
 * @param logger application logger
 *
 *
 * @property mediaBrowser: MediaBrowserCompat, instantiated here to connect to the PlayerService
 * and to connect with a MediaControllerCompat.
 *
 * @property mediaBrowserConnectionCallback needed to not instantiate a new anonymous object for
 * each connect() calls
 */
class PlayerConnector(
    private val context: Context,
    private val serviceComponent: ComponentName,
    private val logger: Logger,
    owner: LifecycleOwner?
) : DefaultLifecycleObserver {

    /**
     * Registering lets onDestroy disconnect automatically. With a null owner, callers must call
     * disconnect themselves.
     */
    init {
        owner?.lifecycle?.addObserver(this)
    }

    constructor(
        context: Context,
        playerServiceClass: Class<*>,
        isEngineDebuggable: Boolean = false,
        owner: LifecycleOwner? = null
    ) : this(
        context,
        ComponentName(context, playerServiceClass),
        Logger(isEngineDebuggable, false),
        owner
    )

    private var mediaBrowser: MediaBrowserCompat? = null
    private var mediaBrowserConnectionCallback: MediaBrowserCompat.ConnectionCallback? = null

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        disconnect()
    }

    /**
     * Runs both for an already connected browser and from onConnected. Only a RemoteException is
     * routed to onError.
     */
    private fun connectionSucceedCreateMediaController(
        onSucceed: (MediaBrowserCompat, MediaControllerCompat) -> Unit,
        onError: (String, Throwable) -> Unit
    ) {
        try {
            logger.w(LOG_TAG, "onConnected()")
            onSucceed(
                requireMediaBrowser(),
                MediaControllerCompat(context, requireMediaBrowser().sessionToken)
            )
        } catch (e: RemoteException) {
            onError(
                "Error could not connect to media contoller.",
                PlayerConnectorException(e)
            )
        }
    }

    /**
     * Connect to playerService via MediaBrowserCompat.
     *
     * Check MediaBrowserCompat isConnected and use a ConnectionCallback to call
     * onSucceed() when it's done.
     *
     * Must: call disconnect() to clean mediaBrowser.
     *
     * @param onSucceed: action on success to connect
     * @param onError: action when the connection fails
     */
    fun connect(
        onSucceed: (MediaBrowserCompat, MediaControllerCompat) -> Unit,
        onError: (String, Throwable) -> Unit
    ) {
        logger.v(
            LOG_TAG,
            "connect() : mediaBrowser=${mediaBrowser}," +
                " isConnected=${isConnected()}, isConnecting=${!isConnected()}"
        )

        // Already connected: onSucceed runs synchronously and no callback is involved.
        if (isConnected()) {
            connectionSucceedCreateMediaController(onSucceed, onError)
            return
        }

        // Reuse the same reference rather than creating a new anonymous object
        if (mediaBrowserConnectionCallback == null) {
            // The callback captures the onSucceed and onError of the first connect call after a
            // disconnect. Later calls made while that callback exists keep the original lambdas.
            mediaBrowserConnectionCallback = object : MediaBrowserCompat.ConnectionCallback() {
                override fun onConnected() {
                    connectionSucceedCreateMediaController(onSucceed, onError)
                }

                override fun onConnectionSuspended() = logger.v(
                    LOG_TAG,
                    "onMediaBrowserConnectionSuspended()"
                )

                override fun onConnectionFailed() {
                    logger.w(LOG_TAG, "onConnectionFailed()")
                    onError(
                        "Error could not connect to media browser.",
                        PlayerConnectorException(
                            "MediaBrowserCompat.ConnectionCallback.onConnectFailed() received."
                        )
                    )
                }
            }
        }

        // The browser is bound to the callback at construction, so both are created together and
        // cleared together.
        if (mediaBrowser == null) {
            mediaBrowser = MediaBrowserCompat(
                context,
                serviceComponent,
                mediaBrowserConnectionCallback,
                null
            )
        }

        // MediaBrowserCompat throws IllegalStateException when connect is called while not
        // disconnected, for example during a pending connection. It is only logged, and onError is
        // not called.
        try {
            requireMediaBrowser().connect()
        } catch (e: IllegalStateException) {
            logger.w(LOG_TAG, e, "Error when trying to connect mediaBrowser")
        }
    }

    private fun requireMediaBrowser(): MediaBrowserCompat {
        return requireNotNull(mediaBrowser) {
            IllegalStateException("MediaBrowser has not been instancied or set as null by disconnect()")
        }
    }

    /**
     * Disconnect from playerService.
     */
    fun disconnect() {
        logger.v(LOG_TAG, "disconnect()")
        // Repeated calls are harmless.
        if (mediaBrowser == null) {
            logger.v(LOG_TAG, "already disconnected")
            return
        }

        requireMediaBrowser().disconnect()
        // Clearing both makes the next connect build a fresh browser and callback with the new
        // lambdas.
        mediaBrowser = null
        mediaBrowserConnectionCallback = null
    }

    fun isConnected(): Boolean = mediaBrowser?.isConnected ?: false

    class PlayerConnectorException : Exception {
        constructor(message: String) : super(message)
        constructor(cause: Throwable) : super(cause)
    }

    companion object {
        private val LOG_TAG = PlayerConnector::class.java.simpleName
    }
}
