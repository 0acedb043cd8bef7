/*
 * Connects a media controller to the CoreMediaService session asynchronously. Once the connection
 * future completes, successfully or not, onSessionConnected runs on the completing thread through
 * the direct executor.
 */
package app.ads.bridge

import android.content.ComponentName
import android.content.Context
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.MoreExecutors
import com.talviren.local.mediaplayer.internal.CoreMediaService

fun connectSession(context: Context) {
    val sessionToken = SessionToken(context, ComponentName(context, CoreMediaService::class.java))
    MediaController
        .Builder(context, sessionToken)
        .buildAsync()
        .apply {
            addListener(
                { onSessionConnected() },
                MoreExecutors.directExecutor(),
            )
        }
}

private fun onSessionConnected() {
}
