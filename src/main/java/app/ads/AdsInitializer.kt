/*
 * Configures the ad SDK and then starts it with the app id.
 */
package app.ads

import android.app.Application
import app.environment.AdsEnvironment
import com.soltebex.SolteBexFactory

/**
 * Starts the ad SDK at app start: it fetches the app's placement configuration, which every later
 * ad request (the navigation interstitial) is checked against. Debug turns on the SDK's logs.
 */
object AdsInitializer {
    private const val APP_ID = "YOUR_ADS_APP_ID"

    fun initialize(application: Application, environment: AdsEnvironment) {
        // Set before initialize, so the debug flag is already in place when the SDK starts.
        SolteBexFactory.setDebugModeEnabled(environment == AdsEnvironment.Debug)
        SolteBexFactory.initialize(application, APP_ID)
    }
}
