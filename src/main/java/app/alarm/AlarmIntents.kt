package app.alarm

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.talviren.thirdparty.alarm.data.AlarmReceiver

/**
 * Construit une intention d'action ciblant [AlarmReceiver].
 */
private fun Context.createIntent(action: String, uri: Uri): Intent {
    return Intent().apply {
        // An explicit component, so only AlarmReceiver gets the action broadcast.
        setClassName(this@createIntent, AlarmReceiver::class.java.name)
        setAction(action)
        // The URI keeps the alarm id, so each alarm's actions resolve to separate pending intents.
        data = uri
    }
}

internal fun Context.activityIntent(action: String, uri: Uri): Intent {
    return createIntent(action, uri)
}

/**
 * Emballe l'intention d'action dans une `PendingIntent` afin de réveiller le composant cible
 * via un [BroadcastReceiver].
 */
private fun Intent.createPendingBroadcast(context: Context): PendingIntent {
    return PendingIntent.getBroadcast(
        /* context = */ context,
        /* requestCode = */ INTENT_REQUEST_CODE,
        /* intent = */ this,
        /* flags = */ PendingIntent.FLAG_IMMUTABLE,
    )
}

internal fun Intent.broadcastPendingIntent(context: Context): PendingIntent {
    return createPendingBroadcast(context)
}

/**
 * Differs from the scheduler's code 1, so action broadcasts never match the scheduled alarm
 * PendingIntent.
 */
private const val INTENT_REQUEST_CODE = 0
