/*
 * Runs submitted tasks one at a time, in submission order, on a single pool thread. The queue is
 * unbounded, so submissions queue up rather than being rejected. Threads come from
 * CustomThreadFactory, which is passed 5 and the class name.
 */
package com.talviren.player.provider.executor;

import com.talviren.player.utils.CustomThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MediaProviderSaveRecentsExecutor extends ThreadPoolExecutor {
    private static final long KEEP_ALIVE_TIME_MS = 5000L;

    public MediaProviderSaveRecentsExecutor() {
        super(1, 1, KEEP_ALIVE_TIME_MS, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new CustomThreadFactory(5, "MediaProviderSaveRecentsExecutor"));
    }
}
