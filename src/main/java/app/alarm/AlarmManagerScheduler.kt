package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.talviren.thirdparty.alarm.data.AlarmReceiver
import kotlinx.datetime.Instant

internal class AlarmManagerScheduler(
    private val context: Context,
    private val alarmDeeplinkFactory: AlarmUriBuilder,
) : AlarmScheduler {

    private val alarmManager: AlarmManager = context.alarmManager

    /**
     * Cible [AlarmReceiver] avec le
     * [deeplink][AlarmUriBuilder] associé à l'alarme.
     */
    private fun buildAlarmIntent(id: String): Intent {
        // The alarm id travels only in the data URI, so each id gives a distinct intent under
        // Intent.filterEquals even though the request code is shared.
        return Intent(context, AlarmReceiver::class.java).apply {
            data = alarmDeeplinkFactory.buildUri(id)
        }
    }

    /**
     * Emballe l'intention d'alarme dans une `PendingIntent` immuable afin de réveiller le composant
     * cible via un [BroadcastReceiver].
     */
    private fun buildPendingIntent(intent: Intent): PendingIntent {
        return PendingIntent.getBroadcast(
            /* context = */ context,
            /* requestCode = */ PENDING_INTENT_REQUEST_CODE,
            /* intent = */ intent,
            /* flags = */ PendingIntent.FLAG_IMMUTABLE,
        )
    }

    override fun cancelAlarm(id: String) {
        // The PendingIntent is rebuilt with the same receiver, URI and request code, so it matches
        // the scheduled one and cancels it.
        alarmManager.cancel(
            buildPendingIntent(buildAlarmIntent(id)),
        )
    }

    override fun scheduleAlarm(id: String, instant: Instant) {
        // setAlarmClock fires at the exact time even in idle mode and shows the alarm to the user
        // as a clock alarm.
        alarmManager.setAlarmClock(
            AlarmClockFactory.toAlarmClockInfo(instant),
            buildPendingIntent(buildAlarmIntent(id)),
        )
    }

    private companion object {
        /**
         * Entier "arbitraire" qui différencie la [PendingIntent].
         *
         * Avec deux [PendingIntent] équivalentes, il convient que cet entier soit passé aux deux.
         */
        private const val PENDING_INTENT_REQUEST_CODE = 1
    }
}
