/*
 * Thread pool for retrieve tasks, with threads named after this pool and made by
 * CustomThreadFactory.
 */
package com.talviren.player.provider.executor;

import com.talviren.player.utils.CustomThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MediaProviderRetrieveExecutor extends ThreadPoolExecutor {

    private static final long KEEP_ALIVE_TIME_MS = 5*1000;

    public MediaProviderRetrieveExecutor() {
        // One core and maximum thread with an unbounded queue runs tasks one at a time in
        // submission order, never rejecting them.
        super(
                1, 1,
                KEEP_ALIVE_TIME_MS, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new CustomThreadFactory(5, "MediaProviderRetrieveExecutor"));
    }

}
