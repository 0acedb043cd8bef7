/*
 * Opens a URL in a Custom Tab styled with the app's colours when any Custom Tabs provider is
 * installed, and otherwise offers a chooser of the apps able to view the URL. open picks the
 * route; openInOtherApps builds the chooser.
 */
package app.links

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.talviren.account.ui.util.CustomTabsUtils
import com.talviren.app.android_mobile.R

object ExternalLinkOpener {

    private fun openInOtherApps(
        context: Context,
        url: String,
    ) {
        val intents = ArrayList<Intent>()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Finds every activity that can handle a plain VIEW intent for this URL.
        val availableActivities = context.packageManager.queryIntentActivities(intent, 0)
        // When nothing can handle the URL, no activity is started and the call returns silently.
        if (availableActivities.isNotEmpty()) {
            availableActivities.forEach { resolveInfo ->
                val targetedIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Skips this app's own package, so the link is not routed back into it.
                if (!resolveInfo.activityInfo.packageName.equals(context.applicationContext.packageName, ignoreCase = true)) {
                    targetedIntent.setPackage(resolveInfo.activityInfo.packageName)
                    intents.add(targetedIntent)
                }
            }
            // The chooser wraps the untargeted intent; the package-specific intents are supplied
            // as initial entries.
            val chooserIntent = Intent.createChooser(intent, context.getString(R.string.av_default_app_link_chooser_title))
            val parcelableExtra = intents.toTypedArray<Parcelable>()
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, parcelableExtra)
            context.startActivity(chooserIntent)
        }
    }

    fun open(
        context: Context,
        url: String,
    ) {
        val availableCustomTabs = CustomTabsUtils.getCustomTabsPackages(context)
        if (availableCustomTabs.isEmpty()) {
            openInOtherApps(context, url)
        } else {
            val builder = CustomTabsIntent.Builder()
            // Toolbar colours come from the app's primary and accent resources.
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.av_default_color_primary))
            builder.setSecondaryToolbarColor(ContextCompat.getColor(context, R.color.av_default_color_accent))
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(context, Uri.parse(url))
        }
    }
}
