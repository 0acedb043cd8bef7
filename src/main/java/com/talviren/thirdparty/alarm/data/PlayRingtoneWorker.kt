/*
 * Runs as a WorkManager coroutine worker that starts an alarm's sound for the id passed in its
 * input data. When WorkManager needs it as foreground work, it supplies a notification on the
 * alarm channel.
 */
package com.talviren.thirdparty.alarm.data

import app.alarm.createAlarmChannel
import com.talviren.app.android_mobile.R
import android.app.Notification
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.alarm3.AlarmSoundStarter

/**
 * Play ringtone worker
 */
public class PlayRingtoneWorker(
    context: Context, parameters: WorkerParameters
) : CoroutineWorker(context, parameters), KoinComponent {

    private val playUseCase: AlarmSoundStarter by inject()

    /**
     * doWork() override
     */
    override suspend fun doWork(): Result {
        // Without an "id" input the work fails at once and no sound is started.
        val id = inputData.getString("id") ?: return Result.failure()
        playUseCase.startAlarmSound(id)
        return Result.success()
    }

    private fun buildNotification(): Notification {
        val builder = NotificationCompat.Builder(applicationContext, "rf_alarm")
            .setContentTitle("Démarrage du réveil Onde Matinale")
            .setTicker("Démarrage du réveil Onde Matinale")
            .setContentText("")
            .setSmallIcon(R.drawable.vd_talviren_logo)
        return builder.build()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Notification channels exist only from API 26, so the channel is created only there. This
        // happens before the notification that references "rf_alarm" is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createAlarmChannel(applicationContext)
        }
        // Uses notification id 1 for the foreground notification.
        return ForegroundInfo(1, buildNotification())
    }
}
