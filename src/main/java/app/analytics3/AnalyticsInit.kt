/*
 * Passes a Crashlytics logger and the app's files directory path into AnalyticsRegistry setup.
 */
package app.analytics3

import android.content.Context
import app.logging.CrashlyticsLogger
import unnamed.BuildType

fun AnalyticsRegistry.initialize(context: Context, buildType: BuildType) {
    // The lambda defers reading filesDir until the registry calls producePath.
    initialize(buildType, CrashlyticsLogger()) { context.resolveFilesPath() }
}

private fun Context.resolveFilesPath(): String = filesDir.absolutePath
