/*
 * Enqueues a one-shot PlayRingtoneWorker for an alarm. It passes the alarm id as input data under
 * a per-alarm unique work name.
 */
package app.alarm

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.talviren.thirdparty.alarm.data.PlayRingtoneWorker

fun enqueueAlarm(
    context: Context,
    alarmId: String,
) {
    WorkManager.getInstance(context).run {
        val tag = "START_ALARM_$alarmId"
        // REPLACE cancels pending work with the same name, so rescheduling alarm abc keeps only
        // one START_ALARM_abc request.
        val policy = ExistingWorkPolicy.REPLACE

        val oneTimeWorkRequest =
            OneTimeWorkRequestBuilder<PlayRingtoneWorker>().run {
                setInputData(
                    Data.Builder().run {
                        putString("id", alarmId)
                        build()
                    },
                )
                setConstraints(
                    Constraints.Builder().run {
                        // The worker runs whether or not a network connection is available.
                        setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                        build()
                    },
                )
                // Asks for expedited execution, and runs as ordinary work once the expedited quota
                // is used up.
                setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                build()
            }

        // The operation result is not awaited.
        enqueueUniqueWork(tag, policy, oneTimeWorkRequest).result
    }
}
