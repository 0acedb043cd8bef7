/*
 * Asks the Custom Tabs library which browser package can show a Custom Tab, so callers only need a
 * context to find out.
 */
package com.talviren.radio.talviren.android.utils

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient

object BrowserUtils {

    /**
     * The package of the installed browser that supports Custom Tabs (the default browser when it
     * does), or null when no installed browser supports them.
     */
    fun getCustomTabsPackage(context: Context): String? = CustomTabsClient.getPackageName(context, null)
}
