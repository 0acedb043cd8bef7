/*
 * Builds a User-Agent from the app name and installed version name, fixed player and ExoPlayer
 * version strings, and the system "http.agent" property.
 */
package com.talviren.player.utils

import android.content.Context
import android.content.pm.PackageManager

object UserAgentUtils {

    fun getUserAgent(context: Context, applicationName: String): String {
        var packageVersion: String?
        try {
            val info = context.packageManager
                .getPackageInfo(context.packageName, 0)
            packageVersion = info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package lookup fails, "?" takes the place of the version.
            packageVersion = "?"
        }
        val exoVersion = "2.19.1"
        val currentVersion = "12.10.3"
        return "$applicationName/$packageVersion RFPlayer/$currentVersion ExoPlayerLib/$exoVersion ${System.getProperty("http.agent")}"
    }
}
