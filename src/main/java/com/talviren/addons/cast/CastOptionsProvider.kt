/*
 * Supplies the Google Cast framework with its options and exposes the global dependency container
 * through getKoin. The options enable a media session whose notification has previous, play/pause,
 * next and stop-casting actions. They also set a fixed receiver application id and launch options
 * that relaunch a receiver that is already running. getCastOptions reads the lateinit
 * configuration, so that property must be assigned before Cast asks for options, or the read
 * throws.
 */
package com.talviren.addons.cast

import android.content.Context
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions
import unnamed.CastConfiguration
import unnamed.DependencyComponent
import unnamed.DependencyContainer
import unnamed.GlobalDependencyContext

internal object CastOptionsProvider : OptionsProvider, DependencyComponent {

    lateinit var configuration: CastConfiguration

    override fun getKoin(): DependencyContainer = GlobalDependencyContext.container

    override fun getCastOptions(context: Context): CastOptions {
        // The int array picks notification actions by index for the compact view. Indexes 0, 1 and
        // 2 show previous, play/pause and next there, so stop casting appears only in the expanded
        // view.
        val castMediaOptions = CastMediaOptions.Builder()
            .setMediaSessionEnabled(true)
            .setNotificationOptions(
                NotificationOptions.Builder()
                    .setActions(
                        listOf(
                            MediaIntentReceiver.ACTION_SKIP_PREV,
                            MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
                            MediaIntentReceiver.ACTION_SKIP_NEXT,
                            MediaIntentReceiver.ACTION_STOP_CASTING,
                        ),
                        intArrayOf(0, 1, 2)
                    )
                    // the configuration must have been set
                    .setTargetActivityClassName(configuration.run { "com.talviren.app.android_mobile.MainActivity" })
                    .build()
            )
            .build()


        // Ending a session stops the receiver app, and reconnection and session transfer are off.
        // Remote-to-local is on, so playback can move back to the device.
        return CastOptions.Builder()
            .setCastMediaOptions(castMediaOptions)
            .setReceiverApplicationId(configuration.run { "YOUR_CAST_RECEIVER_APP_ID" })
            .setRemoteToLocalEnabled(true)
            .setSessionTransferEnabled(false)
            .setEnableReconnectionService(false)
            .setStopReceiverApplicationWhenEndingSession(true)
            .setLaunchOptions(
                LaunchOptions.Builder()
                    .setAndroidReceiverCompatible(true)
                    .setRelaunchIfRunning(true)
                    .build()
            )
            .build()
    }

    /**
     * Returning null adds no session providers beyond the default Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
