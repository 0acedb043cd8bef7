/*
 * Tracks whether the player service has been started and keeps it in the foreground with the
 * player notification, falling back to an exact alarm when Android refuses the foreground start.
 * onPlaybackStart leads to setServiceInForeground, onServiceStopped undoes it, and
 * onServiceDestroyed also clears the static instance.
 */
package com.talviren.player

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.talviren.player.configuration.ServiceConfiguration
import com.talviren.player.logger.LogHelper
import com.talviren.player.logger.Logger
import com.talviren.player.notification.NotificationManager
import com.talviren.player.utils.AlarmManagerUtils

/**
 * Keeps the [PlayerService] started and in the foreground with the player notification while
 * something plays. From the background the foreground start goes through an exact alarm
 * ([OnPlayerStartBroadcastReceiver]), which Android allows to start a foreground service.
 */
internal class PlayerServiceManager(
    private val configuration: ServiceConfiguration,
    private val service: PlayerService,
    private val logger: Logger,
) {
    /**
     * Set by the first setServiceInForeground after a stop, so startForegroundService is called
     * once per started period; onServiceStopped resets it.
     */
    private var isServiceStarted = false
    /**
     * The pending alarm intent, kept so that cancelWakePhonePendingIntent can cancel it; null
     * until an alarm is scheduled and again after it is cancelled.
     */
    private var wakePhonePendingIntent: PendingIntent? = null
    private val alarmManager = service.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Built on first use from the session token; lazy keeps the first result, so if the token is
     * null at that moment the manager stays null and foreground starts do nothing.
     */
    private val notificationManager: NotificationManager? by lazy {
        service.sessionToken?.let { token ->
            NotificationManager(service, service.packageName, token, logger, configuration).apply {
                getNotificationPendingIntent = { mediaId -> service.getNotificationPendingIntent(mediaId) }
                onNotificationDismissed = { service.stop() }
            }
        }
    }

    init {
        // Each new manager replaces the previous one as the static instance.
        instance = this
    }

    fun onPlaybackStart() {
        logger.d(TAG, "onPlaybackStart")
        service.delayedStopHandler.cancel()
        try {
            setServiceInForeground()
        } catch (e: IllegalStateException) {
            // A foreground start from the background is refused: an exact alarm brings the service
            // to the foreground through OnPlayerStartBroadcastReceiver.
            logger.w(TAG, e, "Foreground start refused, scheduling the player alarm")
            wakePhonePendingIntent = AlarmManagerUtils.setPlayerAlarm(alarmManager, service)
        }
    }

    fun setServiceInForeground() {
        // Without a notification manager there is nothing to post, so the call returns without
        // starting the service.
        val manager = notificationManager ?: return
        logger.d(TAG, "setServiceInForeground")
        if (!isServiceStarted) {
            // The service must outlive its bound clients while playing.
            ContextCompat.startForegroundService(service, Intent(service, service.javaClass))
            isServiceStarted = true
        }
        manager.setNotificationLinkedToService(true)
        manager.setNotificationStateDismissed(false)
        service.startForeground(NotificationManager.NOTIFICATION_ID, manager.setUpNotification())
    }

    fun cancelWakePhonePendingIntent() {
        wakePhonePendingIntent?.let { AlarmManagerUtils.cancelPlayerAlarm(alarmManager, it) }
        wakePhonePendingIntent = null
    }

    fun onServiceStopped() {
        logger.d(TAG, "onServiceStopped")
        cancelWakePhonePendingIntent()
        notificationManager?.setNotificationLinkedToService(false)
        notificationManager?.stopNotification()
        isServiceStarted = false
    }

    fun onServiceDestroyed() {
        onServiceStopped()
        // Cleared only while it still points here, so a newer manager registered in the meantime
        // is kept.
        if (instance === this) instance = null
    }

    companion object {
        private val TAG = LogHelper.makeLogTag(PlayerServiceManager::class.java)

        /** The manager of the running service, if any. */
        @Volatile
        var instance: PlayerServiceManager? = null
            private set
    }
}
