/*
 * Thread pool for loading browser children, with threads named after this pool and made by
 * CustomThreadFactory.
 */
package com.talviren.player.provider.executor;

import com.talviren.player.utils.CustomThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MediaProviderLoadChildrenExecutor extends ThreadPoolExecutor {

    private static final long KEEP_ALIVE_TIME_MS = 5*1000;

    public MediaProviderLoadChildrenExecutor() {
        // Core and maximum size are both 2 and the queue is unbounded, so tasks beyond two running
        // ones wait in the queue instead of being rejected.
        super(
                2, 2,
                KEEP_ALIVE_TIME_MS, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new CustomThreadFactory(5, "MediaProviderLoadChildrenExecutor"));
    }

}
