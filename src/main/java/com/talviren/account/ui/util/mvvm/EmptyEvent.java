/*
 * One-shot event with no payload. The first call to shouldBeConsumed returns true and every later
 * call returns false, atomically, even across threads.
 */
package com.talviren.account.ui.util.mvvm;

import java.util.concurrent.atomic.AtomicBoolean;

public final class EmptyEvent {

    private final AtomicBoolean hasBeenConsumed = new AtomicBoolean(false);

    public final boolean shouldBeConsumed() {
        return this.hasBeenConsumed.compareAndSet(false, true);
    }
}
