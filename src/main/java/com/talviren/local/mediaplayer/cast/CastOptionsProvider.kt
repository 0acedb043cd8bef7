package com.talviren.local.mediaplayer.cast

import android.content.Context
import app.di14.PlaybackSession
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import app.koin.IsolatedKoinComponent

class CastOptionsProvider() : OptionsProvider, IsolatedKoinComponent {

    override fun getCastOptions(p0: Context): CastOptions {
        // The receiver application ID is a fixed value rather than read from the passed context:
        // the Cast SDK's default media receiver (the literal "CAST_RECEIVER_APP_ID" stood for the
        // app's own receiver, which is not in the tree; the SDK rejects it, and opening the player
        // with its cast button threw).
        val receiverAppId = CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID
        return CastOptions.Builder()
            .setCastMediaOptions(
                CastMediaOptions.Builder()
                    .setMediaSessionEnabled(true)
                    .setNotificationOptions(buildNotificationOptions())
                    .build()
            )
            .setReceiverApplicationId(receiverAppId)
            .build()
    }

    /**
     * Null means no session providers beyond the default Cast one.
     */
    override fun getAdditionalSessionProviders(p0: Context): List<SessionProvider>? {
        return null
    }

    private fun buildNotificationOptions(): NotificationOptions {
        val builder = NotificationOptions.Builder()
        // The use case is optional; without it the notification target activity stays unset
        // instead of Koin throwing.
        getKoin().getOrNull<PlaybackSession>()?.let {
            builder.setTargetActivityClassName(it.className)
        }
        return builder.build()
    }
}
