/*
 * Tracks whether the app may post notifications in a StateFlow, which starts from the system
 * setting read at construction. requestPermission asks Batch to show the permission prompt,
 * suspends until the listener reports the outcome, and stores that outcome in the flow. refresh
 * re-reads the system setting. The listener and the catch block share one AtomicBoolean, so the
 * continuation is resumed once even if both paths fire.
 */
package app.notifications

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.batch.android.Batch
import com.batch.android.BatchPermissionListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NotificationPermissionManager(
    private val context: Context
) : NotificationPermissionHandler {

    private val permissionState = MutableStateFlow(
        areNotificationsEnabled()
    )

    private fun areNotificationsEnabled() =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Below API 33 (TIRAMISU) this always returns false. From API 33 on, it is true only while the
     * flow says notifications are off.
     */
    override fun shouldRequestPermission(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !permissionState.value
    }

    override suspend fun requestPermission(): Boolean {
        val granted = suspendCoroutine<Boolean> { continuation ->
            // Ensures the continuation is resumed only once.
            val resumed = AtomicBoolean(false)
            // An exception thrown by the Batch call reaches the caller through the continuation,
            // unless the listener has already resumed it.
            try {
                Batch.Push.requestNotificationPermission(
                    context,
                    PermissionRequestListener(resumed, continuation)
                )
            } catch (error: Throwable) {
                if (resumed.compareAndSet(false, true)) {
                    continuation.resumeWithException(error)
                }
            }
        }
        // The flow takes the prompt's result rather than re-reading the system setting; refresh
        // does that re-read.
        permissionState.value = granted
        return granted
    }

    override fun getPermissionState(): StateFlow<Boolean> = permissionState

    override fun refresh() {
        permissionState.value = areNotificationsEnabled()
    }

    private class PermissionRequestListener(
        private val resumed: AtomicBoolean,
        private val continuation: Continuation<Boolean>
    ) : BatchPermissionListener {

        /**
         * Any later callback is ignored once the continuation has been resumed.
         */
        override fun onPermissionRequested(granted: Boolean) {
            if (resumed.compareAndSet(false, true)) {
                continuation.resume(granted)
            }
        }
    }
}
