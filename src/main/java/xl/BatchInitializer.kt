/*
 * Starts push notifications in the release environment; the environment is fixed here, not chosen
 * per build.
 */
package xl

import android.app.Application
import javax.inject.Inject
import push.BatchEnvironment
import push.PushNotifications

/** Starts the Batch push SDK for the older app, as the new app's start does. */
class BatchInitializer @Inject constructor() {
    fun initialize(application: Application) = PushNotifications.start(application, BatchEnvironment.Release)
}
