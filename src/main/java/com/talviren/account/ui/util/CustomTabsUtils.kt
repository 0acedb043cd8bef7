/*
 * Finds which installed apps can both open a web URL and expose a Custom Tabs service. It lists
 * the activities that resolve a view intent for a fixed http address, then keeps those whose
 * package also resolves a service for the Custom Tabs connection action.
 */
package com.talviren.account.ui.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri

object CustomTabsUtils {
    /**
     * Serves as a sample web address for finding activities that handle web links.
     */
    private const val URL_INTENT_URI: String = "http://www.example.com"
    private const val ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService"

    /**
     * Get all available custom tabs packages.
     *
     * @param context the context.
     * @return The list of all available custom tabs compatible packages.
     */
    fun getCustomTabsPackages(context: Context): ArrayList<ResolveInfo> {
        val packageManager: PackageManager = context.packageManager
        val activityIntent: Intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(URL_INTENT_URI)
        )
        // Despite its name, this holds whole ResolveInfo entries for activities, not package name
        // strings. It stays empty when no handler also offers the service.
        val packageNames: ArrayList<ResolveInfo> = ArrayList()
        val resolvedActivityList = packageManager.queryIntentActivities(activityIntent, 0)

        for (info in resolvedActivityList) {
            val serviceIntent: Intent = Intent()
            serviceIntent.setAction(ACTION_CUSTOM_TABS_CONNECTION)
            serviceIntent.setPackage(info.activityInfo.packageName)
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                packageNames.add(info)
            }
        }
        return packageNames
    }
}
