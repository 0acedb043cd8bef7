/*
 * Gets the Application from the Koin Context and registers a new alarm-cleanup lifecycle callback
 * on it.
 */
package app.alarm5

import android.app.Application
import android.content.Context
import org.koin.core.KoinApplication

fun registerLifecycleCallbacks(koinApplication: KoinApplication) {
    val application = koinApplication.koin.get<Context>().applicationContext as Application
    AlarmCleanupCallbacks().register(application)
}
