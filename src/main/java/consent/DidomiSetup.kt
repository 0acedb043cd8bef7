/*
 * Starts the Didomi consent SDK for the application with the given API key, turning on debug
 * logging only in the Debug environment. Any exception thrown during setup is logged rather than
 * passed to the caller.
 */
package consent

import android.app.Application
import android.util.Log
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters

fun initialize(
    application: Application,
    didomiApiKey: String,
    environment: AnalyticsEnvironment
) {
    try {
        val didomi = Didomi.getInstance()
        configureLogLevel(didomi, environment)
        didomi.initialize(
            application = application,
            parameters = DidomiInitializeParameters(apiKey = didomiApiKey))
    } catch (e: Exception) {
        Log.e("Consent", "An error occurred initializing Didomi: $e")
    }
}

private fun configureLogLevel(
    didomi: Didomi,
    environment: AnalyticsEnvironment
) {
    // Other environments keep the SDK's default log level.
    if (environment == AnalyticsEnvironment.Debug) {
        didomi.setLogLevel(Log.DEBUG)
    }
}
