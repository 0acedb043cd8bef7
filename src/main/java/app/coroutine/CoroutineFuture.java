/*
 * A Guava future tied to a FlowSubscriber. The coroutine finishes it through complete or
 * completeExceptionally, and a cancel of the future travels back to the coroutine.
 */
package app.coroutine;

import com.google.common.util.concurrent.AbstractFuture;

import java.util.concurrent.CancellationException;

/**
 * The future handed out by {@link FutureBridge#launchFuture}: done with the coroutine's result or
 * failure; cancelling it cancels the coroutine.
 */
final class CoroutineFuture extends AbstractFuture<Object> {
    private final FlowSubscriber coroutine;

    CoroutineFuture(FlowSubscriber coroutine) {
        this.coroutine = coroutine;
    }

    void complete(Object value) {
        set(value);
    }

    void completeExceptionally(Throwable cause) {
        setException(cause);
    }

    @Override
    protected void afterDone() {
        // afterDone runs however the future finishes, so only a cancellation is passed on to the
        // coroutine.
        if (isCancelled()) {
            coroutine.cancel((CancellationException) null);
        }
    }
}
