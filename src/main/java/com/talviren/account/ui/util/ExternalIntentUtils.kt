/*
 * Opens a URL outside the app. It prefers a Custom Tab styled with the app's primary and accent
 * colours, and falls back to a chooser of other apps when CustomTabsUtils finds no Custom Tabs
 * provider. The fallback lists the URL's handlers itself so that it can leave the app's own
 * package out of the chooser's initial entries.
 */
package com.talviren.account.ui.util

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.talviren.app.android_mobile.R

object ExternalIntentUtils {
    /**
     * Open a custom tab with the given url.
     *
     * @param context the context.
     * @param url the url to open.
     */
    fun openCustomTab(context: Context, url: String) {
        // An empty list means no installed browser exposes the Custom Tabs service, so the plain
        // browser path is taken instead.
        if (CustomTabsUtils.getCustomTabsPackages(context).isEmpty()) {
            openWebBrowser(context, url)
        } else {
            val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.av_default_color_primary))
            builder.setSecondaryToolbarColor(ContextCompat.getColor(context, R.color.av_default_color_accent))
            val customTabsIntent: CustomTabsIntent = builder.build()
            customTabsIntent.launchUrl(context, Uri.parse(url))
        }
    }

    /**
     * Open the web browser.
     *
     * @param context the context.
     * @param url the url link to open.
     */
    private fun openWebBrowser(context: Context, url: String) {
        val targetedShareIntents: MutableList<Intent> = ArrayList<Intent>()
        val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // When nothing handles the URL, the method returns without starting anything or reporting
        // it.
        val activities = context.packageManager.queryIntentActivities(intent, 0)
        if (activities.isNotEmpty()) {
            for (info in activities) {
                val targetedIntent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // For example, if this app and one browser both handle the URL, only the browser
                // gets a targeted intent. Package names are compared ignoring case.
                if (!info.activityInfo.packageName
                        .equals(context.applicationContext.packageName, ignoreCase = true)
                ) {
                    targetedIntent.setPackage(info.activityInfo.packageName)
                    targetedShareIntents.add(targetedIntent)
                }
            }
            val chooserIntent: Intent = Intent.createChooser(intent, context.getString(R.string.av_default_app_link_chooser_title))
            val extraIntent = targetedShareIntents.toTypedArray()
            // The targeted intents appear as extra leading entries alongside the targets the
            // chooser resolves for the untargeted intent.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntent)
            context.startActivity(chooserIntent)
        }
    }
}
