/*
 * Opens an action's external content by starting an activity. A URL containing settings leads to
 * this app's notification settings, and any other URL gets a view intent.
 */
package app.injection

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import action.handlers.ExternalContentHandler
import fr.talviren.domain.models.Action

class ExternalIntentLauncher(private val context: Activity) : ExternalContentHandler {

    private fun buildIntent(content: Action.Open.ExternalContent): Intent {
        // This is a plain substring match anywhere in the URL, so a path such as /settings/help
        // also opens settings.
        return if (content.url.contains("settings")) {
            buildSettingsIntent()
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(content.url))
        }
    }

    private fun buildSettingsIntent(): Intent {
        val intent = Intent()
        // The notification settings action exists from API 26. Older versions fall back to the app
        // details screen, which takes the package as a package: URI instead of an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.parse("package:${context.packageName}")
        }
        return intent
    }

    override fun handle(action: Action.Open.ExternalContent) {
        // startActivity throws if no activity handles the intent. That error is caught and
        // ignored, so the action then does nothing.
        runCatching {
            context.startActivity(/* intent = */ buildIntent(action))
        }
    }
}
