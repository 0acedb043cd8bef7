/*
 * Schedules one delayed callback on this Handler's looper. setStopDelayMillis clears anything
 * pending and posts a single message after the given delay. cancel clears it, and handleMessage
 * forwards it to the callback.
 */
package com.talviren.player.playback.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class AodTimeshiftDelayedStopHandler extends Handler {

    private static final int MESS_NOTIFY_END = 1;

    /**
     * Held weakly so that a pending message does not keep the callback alive; if the callback has
     * been collected, the message is dropped.
     */
    private final WeakReference<AodTimeshiftDelayedStopHandler.Callback> callbackRef;

    public AodTimeshiftDelayedStopHandler(AodTimeshiftDelayedStopHandler.Callback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    public void setStopDelayMillis(long durationToStop) {
        removeCallbacksAndMessages(null);
        sendEmptyMessageDelayed(MESS_NOTIFY_END, durationToStop);
    }

    public void cancel() {
        removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MESS_NOTIFY_END) {
            AodTimeshiftDelayedStopHandler.Callback callback = callbackRef.get();
            if (callback == null) return;
            callback.onAodTimeshiftDelayedStopReceived();
        }
    }

    public interface Callback {
        void onAodTimeshiftDelayedStopReceived();
    }
}
