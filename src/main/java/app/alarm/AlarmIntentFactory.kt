/*
 * Builds a view intent that opens the configured activity class with the given deeplink URI.
 */
package app.alarm

import android.content.Context
import android.content.Intent
import android.net.Uri

class AlarmIntentFactory(
    private val config: AlarmDataConfiguration,
) {
    fun createIntent(
        context: Context,
        deeplink: Uri,
    ): Intent {
        val activityClassName = config.activityClassName
        return Intent()
            .setClassName(context, activityClassName)
            .setAction(Intent.ACTION_VIEW)
            .setData(deeplink)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
