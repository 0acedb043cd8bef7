/*
 * Lets callers suspend until a Didomi instance reports ready and get that same instance back; past
 * the limit, withTimeout throws TimeoutCancellationException.
 */
package consent.didomi

import io.didomi.sdk.Didomi
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

internal suspend fun Didomi.awaitReady(): Didomi = awaitReadyWithTimeout()

// Suspends until the SDK reports it is ready, failing after 10 seconds.
private suspend fun Didomi.awaitReadyWithTimeout(): Didomi = withTimeout(10.seconds) {
    suspendCancellableCoroutine { cont ->
        onReady(object : DidomiCallable {
            override fun call() {
                // Resumes with the receiver, so the caller gets back the instance onReady was
                // called on.
                cont.resume(this@awaitReadyWithTimeout)
            }
        })
    }
}
