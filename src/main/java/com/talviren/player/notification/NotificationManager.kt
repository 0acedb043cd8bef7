/*
 * Builds and posts the single media-style player notification from the session's metadata and
 * playback state, and reacts to its buttons. Construction binds to the media session and creates
 * the channel, but nothing is posted until both metadata and a playback state exist.
 * setUpNotification starts listening to session callbacks and action broadcasts, and
 * stopNotification undoes that and cancels the notification. In between, binder callbacks drive
 * updateNotification, and the started and dismissed flags in NotificationState decide whether each
 * change rebuilds, stops or is ignored.
 */
package com.talviren.player.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.talviren.player.R
import com.talviren.player.configuration.ServiceConfiguration
import com.talviren.player.logger.LogHelper
import com.talviren.player.logger.Logger
import com.talviren.player.playback.PlayerErrorType
import com.talviren.player.playback.asLabel
import com.talviren.player.playback.asPlayBackStateLabel
import com.talviren.player.playback.isAod
import com.talviren.player.playback.isBuffering
import com.talviren.player.playback.isError
import com.talviren.player.playback.isNone
import com.talviren.player.playback.isPlaying
import com.talviren.player.playback.isStopped
import com.talviren.player.playback.mediaCurrentPositionMillis
import com.talviren.player.playback.mediaType
import java.util.Locale
import android.app.NotificationManager as SystemNotificationManager

/**
 * Manages the player notification and its interactions.
 */
internal class NotificationManager(
    private val context: Context,
    private val packageName: String,
    token: MediaSessionCompat.Token,
    private val logger: Logger,
    configuration: ServiceConfiguration,
) {

    /**
     * Nullable only because of the safe cast; init throws when the cast yields null.
     */
    private val systemNotificationManager: SystemNotificationManager? =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as? SystemNotificationManager
    private val notificationBuilder: NotificationCompat.Builder
    private val notificationState: NotificationState
    private val notificationAlbumArtService: NotificationAlbumArtService
    private val notificationIntentReceiver: NotificationIntentReceiver
    private val notificationAndroidMediaBinder: NotificationAndroidMediaBinder

    // variables can be changed by external components
    var onNotificationDismissed: (() -> Unit)? = null
    /**
     * Maps a media id to the tap target; updateNotification calls it only when the metadata has a
     * media id, otherwise the content intent is null.
     */
    var getNotificationPendingIntent: ((String) -> PendingIntent)? = null

    /**
     * The binder and receiver callbacks are wired first, and the builder is created and filled
     * last, so the final updateNotification finds everything it reads.
     */
    init {
        if (systemNotificationManager == null) {
            throw IllegalStateException("Unable to get notification service from application context")
        }

        notificationState = NotificationState.fromServiceConfiguration(configuration)
        notificationAlbumArtService = NotificationAlbumArtService(
            context,
            configuration.albumArtDefaultResId
        )

        notificationIntentReceiver = NotificationIntentReceiver()
        notificationAndroidMediaBinder = NotificationAndroidMediaBinder(logger)
        notificationAndroidMediaBinder.apply {
            onPlaybackStateChanged = { playbackState -> onPlaybackStateChanged(playbackState) }
            onMetadataChanged = { mediaMetadata -> onMetadataChanged(mediaMetadata) }
            // When the session goes away, the binder is rebound with the same token, registering
            // callbacks again only if the notification is currently started.
            onSessionDestroyed = {
                logger.d(TAG, "Session was destroyed, resetting to the new session token")
                notificationAndroidMediaBinder.bindToSession(context, token, notificationState.isStarted)
            }
            // Binds without registering callbacks; registration waits for setUpNotification.
            bindToSession(context, token, register = false)
        }

        notificationIntentReceiver.onReceive = { intent -> onActionReceive(intent) }

        // Notification channels are required from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance with badge, vibration and lights off keeps playback updates quiet,
            // and public visibility shows the controls on the lock screen.
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                context.getString(R.string.rfplayer_notif_label_channel),
                SystemNotificationManager.IMPORTANCE_LOW
            ).apply {
                setShowBadge(false)
                enableVibration(false)
                enableLights(false)
                lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            }
            systemNotificationManager.createNotificationChannel(channel)
        }

        NotificationActionProvider.initDefaultActions(context, packageName)

        // Clears any notification left under the same id before this instance posts its own.
        systemNotificationManager.cancel(NOTIFICATION_ID)

        notificationBuilder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
        setUpNotificationBaseData()
        // Posts only if metadata and a playback state are already known; otherwise it logs and
        // returns.
        updateNotification()
    }

    val playBackState: PlaybackStateCompat?
        get() = notificationAndroidMediaBinder.playbackState

    val isNotificationStarted: Boolean
        get() = notificationState.isStarted

    fun setNotificationLinkedToService(notificationLinkedToService: Boolean) {
        notificationState.isLinkedToService = notificationLinkedToService
    }

    fun setNotificationStateDismissed(dismissed: Boolean) {
        notificationState.isDismissed = dismissed
    }

    /**
     * Sets the fields that stay fixed across updates; the placeholder large icon and the cast
     * subtext are later replaced by updateNotification and album art loading.
     */
    private fun setUpNotificationBaseData() {
        notificationBuilder.apply {
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setCategory(NotificationCompat.CATEGORY_TRANSPORT)
            setSmallIcon(notificationState.notificationIconResId)
            setOnlyAlertOnce(true)
            setLargeIcon(notificationAlbumArtService.defaultPlaceHolder)
            notificationAndroidMediaBinder.getCastDeviceNameOrNull()?.let { deviceName ->
                setSubText(context.getString(R.string.rfplayer_notif_label_cast_to_device, deviceName))
            }
        }
    }

    /**
     * Starts from the provider's standard actions for this state and media type, then, outside
     * ads, merges the state's custom actions keyed by action string. Each custom key is also
     * registered with the receiver so its broadcast reaches onActionReceive; a custom key equal to
     * a standard one replaces that entry.
     */
    private fun getNotificationActions(
        isAd: Boolean,
        playbackState: PlaybackStateCompat,
        mediaType: Int,
    ): Map<String, NotificationCompat.Action> {
        val actions =
            NotificationActionProvider.getActionsListByPlaybackStateAndMediaType(playbackState, mediaType).toMutableMap()

        // Custom actions are disabled when playing ads
        if (isAd.not()) {
            val customActions = NotificationActionProvider.getPlaybackStateCustomActionsMap(
                context,
                packageName,
                playbackState,
            )
            if (customActions.isNotEmpty()) {
                notificationIntentReceiver.register(context, *customActions.keys.toTypedArray())
                actions.putAll(customActions)
            }
        }

        logActionsForState(actions, isAd, playbackState.state, mediaType)

        return actions
    }

    private fun logActionsForState(
        actions: Map<String, NotificationCompat.Action>,
        isAd: Boolean,
        playbackState: Int,
        mediaType: Int,
    ) {
        // Joins keys with a trailing separator and then cuts the last two characters: keys play
        // and pause give "play, pause, " and then "play, pause"; with no keys nothing is cut.
        val builder = StringBuilder()
        for (key in actions.keys) {
            builder.append(key).append(", ")
        }
        if (builder.isNotEmpty()) {
            builder.setLength(builder.length - 2)
        }
        logger.d(
            TAG,
            "Actions for" +
                " isAd : $isAd -" +
                " playbackState : ${playbackState.asPlayBackStateLabel()} -" +
                " mediaType : ${mediaType.asLabel()}" +
                " - actions [$builder]"
        )
    }

    /**
     * Starts the notification if needed and returns it.
     */
    fun setUpNotification(): Notification {
        // Does the work only while not started; otherwise it just builds from the builder's
        // current contents.
        if (!notificationState.isStarted) {
            logger.d(TAG, "Start notification")
            // Metadata is read from the session before callbacks are registered, so the first
            // update has content even if no metadata change follows.
            notificationState.metadata = NotificationMetadata.fromMediaMetadataCompat(
                context = context,
                metadata = notificationAndroidMediaBinder.getMetadata(),
            )
            notificationAndroidMediaBinder.registerCallback()
            notificationIntentReceiver.register(context, *NotificationActionProvider.getDefaultActionsIntentList())
            notificationState.isStarted = true
            updateNotification()
        }
        return notificationBuilder.build()
    }

    /**
     * Stops listening for the session and actions and cancels the notification.
     */
    internal fun stopNotification() {
        if (notificationState.isStarted) {
            logger.d(TAG, "Stop notification")
            notificationState.isStarted = false
            notificationAndroidMediaBinder.unregisterCallback()
            notificationIntentReceiver.unregister(context)
            systemNotificationManager?.cancel(NOTIFICATION_ID)
        }
    }

    /**
     * Create new notification with the current metadata and playback state.
     */
    fun updateNotification() {
        // Both values must be present; if either is null, it returns without posting or changing
        // the notification.
        val metadata = notificationState.metadata
        val playbackState = notificationAndroidMediaBinder.playbackState
        when {
            metadata == null || playbackState == null -> {
                logger.d(
                    TAG,
                    "Notification creation aborted" +
                        (if (metadata == null) " - notificationMetadata is null"
                        else "" + (if (playbackState == null) " - playbackState is null" else ""))
                )
                return
            }
        }

        logger.d(
            TAG,
            "Create notification for playbackState : ${playbackState.state.asPlayBackStateLabel()} with title : ${
                metadata.contentTitle.toString().uppercase()
            }"
        )

        val mediaType = playbackState.mediaType
        val actions = getNotificationActions(metadata.isAd, playbackState, mediaType)

        notificationBuilder.apply {

            // Actions accumulate on the builder, so they are cleared before this state's set is
            // added.
            clearActions()
            for (action in actions.values) {
                addAction(action)
            }

            val isHuawei = Build.MANUFACTURER.lowercase(Locale.getDefault()).contains("huawei")

            // Ties the style to the session token and shows a cancel button whose intent is
            // Cancel.pendingIntent.
            val style = MediaStyle(notificationBuilder)
                .setMediaSession(notificationAndroidMediaBinder.sessionToken)
                .setShowCancelButton(true)
                .setCancelButtonIntent(Cancel.pendingIntent)
            // Shows only the playback action in the compact view, by its index in the same order
            // the actions were added; if the provider finds none, the compact view is left unset.
            NotificationActionProvider.getPlaybackActionIndexInListIfPresentOrNull(actions.values.toList())?.toInt()
                ?.let { style.setShowActionsInCompactView(it) }
            setStyle(style)

            color = notificationState.notificationColor
            setColorized(notificationState.notificationColorize)
            setContentIntent(metadata.mediaId?.let { getNotificationPendingIntent?.invoke(it) })
            setContentTitle(metadata.contentTitle)
            setContentText(metadata.contentText)
            setSubText(metadata.subText)
            setDeleteIntent(Delete.pendingIntent)
            // For media whose type reports isAod while playing or buffering, the when time is
            // moved back by the current position so the chronometer shows elapsed playback: at a
            // position of 90000 ms it starts at 1:30.
            if (mediaType.isAod() &&
                (playbackState.isPlaying || playbackState.isBuffering)
            ) {
                val currentPosition = playbackState.mediaCurrentPositionMillis
                setWhen(System.currentTimeMillis() - currentPosition)
                setUsesChronometer(true)
                setShowWhen(true)
            } else {
                setShowWhen(false)
                setUsesChronometer(false)
            }
            // Applied after the metadata subtext, so a cast device name overrides it.
            notificationAndroidMediaBinder.getCastDeviceNameOrNull()?.let { deviceName ->
                setSubText(context.getString(R.string.rfplayer_notif_label_cast_to_device, deviceName))
            }
            // Ongoing only while playing or buffering.
            setOngoing(playbackState.isPlaying || playbackState.isBuffering)
        }

        // Posted at once with the current large icon; album art loading may post again.
        systemNotificationManager?.notify(NOTIFICATION_ID, notificationBuilder.build())

        with(notificationAlbumArtService) {
            // The callbacks are reassigned on every update and capture this update's metadata, so
            // a bitmap is applied only if its URI still matches and art from an older request is
            // dropped.
            onAlbumArtLoaded = { artUri, bitmap ->
                if (metadata.artUri == artUri) {
                    logger.d(TAG, "Notify notification when album art ready $metadata")
                    notificationBuilder.setLargeIcon(bitmap)
                    systemNotificationManager?.notify(NOTIFICATION_ID, notificationBuilder.build())
                }
            }

            // A failed load still reposts, using the fallback bitmap if one is given and otherwise
            // the large icon already set.
            onAlbumArtLoadFail = { artUri, bitmap ->
                logger.w(TAG, "An error occurred when trying to fetch album art: $artUri")
                bitmap?.let { newBitmap ->
                    notificationBuilder.setLargeIcon(newBitmap)
                }
                systemNotificationManager?.notify(NOTIFICATION_ID, notificationBuilder.build())
            }

            load(context, metadata.artUri)
        }
    }

    private fun onMetadataChanged(newMetadata: MediaMetadataCompat) {
        val newNotificationMetadata = NotificationMetadata.fromMediaMetadataCompat(
            context = context,
            metadata = newMetadata,
        )

        // skip the update if the notification was dismissed or the metadata did not change
        if (notificationState.isDismissed || newNotificationMetadata == notificationState.metadata) {
            return
        }

        logger.d(
            TAG,
            "onMetadataChanged - media title : ${notificationState.metadata?.contentTitle}"
        )

        // Stored before updating because updateNotification reads metadata from the state.
        notificationState.metadata = newNotificationMetadata
        updateNotification()
    }

    private fun onPlaybackStateChanged(newPlaybackState: PlaybackStateCompat) {

        // A dismissed notification ignores none, stopped and error states so it is not posted
        // again; other states still reach an update.
        if (notificationState.isDismissed && (newPlaybackState.isNone || newPlaybackState.isStopped || newPlaybackState.isError)) {
            logger.d(TAG, "Notification has been previously dismissed, do nothing on this state change")
            return
        }

        // A none state, or an error whose code matches the data-source error type, tears the
        // notification down; any other state, including other errors, rebuilds it.
        if (newPlaybackState.isNone ||
            (newPlaybackState.isError && PlayerErrorType.isError(newPlaybackState.errorCode, PlayerErrorType.DATA_SOURCE_ERROR))
        ) {
            logger.d(
                TAG,
                "Notification stopped as state is ${newPlaybackState.state.asPlayBackStateLabel()}"
            )
            stopNotification()
        } else {
            logger.d(
                TAG,
                "Notification will be updated as state is : ${newPlaybackState.state.asPlayBackStateLabel()}"
            )
            updateNotification()
        }
    }

    private fun onActionReceive(intent: Intent) {
        val actionStr = intent.action
        actionStr?.let { action ->
            logger.d(
                TAG,
                "Received intent with action $action"
            )
            // The action string is mapped to a provider action and handed to the binder together
            // with a handler that receives the resolved action.
            notificationAndroidMediaBinder.apply {
                onNotificationAction(action.let { NotificationActionProvider.byAction(action) }) { notificationAction ->
                    when (notificationAction) {
                        // Delete also clears isStarted, so the next setUpNotification reloads
                        // metadata and registers callbacks again.
                        Delete -> {
                            onNotificationDismissed?.invoke()
                            notificationState.isDismissed = true
                            notificationState.isStarted = false
                        }

                        // Cancel only marks the notification dismissed and leaves it started.
                        Cancel -> {
                            notificationState.isDismissed = true
                            onNotificationDismissed?.invoke()
                        }

                        else -> {
                            // Any other action is treated as custom and resolved from the intent;
                            // a null lookup or a null result from onCustomAction logs a warning.
                            val customAction = NotificationActionProvider.getCustomActionFromIntentOrNull(action, intent)

                            val result = customAction?.let { custom ->
                                logger.d(
                                    "Custom action : ${custom.action}"
                                )
                                onCustomAction(custom)
                            }

                            if (result == null) {
                                logger.w(TAG, "Unknown intent ignored. Action=$action")
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Single id used for every post and cancel, so each update replaces the previous
         * notification.
         */
        const val NOTIFICATION_ID = 4135
        private const val NOTIFICATION_CHANNEL_ID = "rfplayer_notification_channel"
        private val TAG = LogHelper.makeLogTag(NotificationManager::class.java)
    }
}
