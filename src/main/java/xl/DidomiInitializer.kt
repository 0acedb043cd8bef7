/*
 * Starts the consent SDK with a fixed key in the production analytics environment, whatever the
 * build type.
 */
package xl

import android.app.Application
import consent.AnalyticsEnvironment
import javax.inject.Inject

/** Starts the Didomi consent SDK for the older app, with the key the new app's start passes. */
class DidomiInitializer @Inject constructor() {
    fun initialize(application: Application) =
        consent.initialize(application, "YOUR_DIDOMI_API_KEY", AnalyticsEnvironment.Production)
}
