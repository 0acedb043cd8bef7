/*
 * Turns an alarm deep link into a started activity: handleUri asks the injected AlarmIntentFactory
 * for an intent built from the URI, then starts it on the caller's context.
 */
package app.alarm

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Lance une activité cible via [Context.startActivity].
 */
internal class ActivityDeeplinkLauncher(
    private val alarmActivityIntentFactory: AlarmIntentFactory,
) : AlarmUriHandler {
    override fun handleUri(context: Context, deeplink: Uri) {
        createAndStartActivity(context, deeplink)
    }

    private fun createAndStartActivity(context: Context, uri: Uri) {
        val activityIntent: Intent = alarmActivityIntentFactory.createIntent(context, uri)
        context.startActivity(activityIntent)
    }
}
