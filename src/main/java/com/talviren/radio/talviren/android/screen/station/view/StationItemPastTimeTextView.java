/*
 * Shows a label for how long ago a track ended and refreshes it every minute. Time is read as the
 * device clock plus a server offset. setEndTimeSec stores both values and calls updateLabel, which
 * sets the text and always schedules the next refresh through the nested handler. Unlike the
 * start-time view, there is no time-based end. The chain runs until the view is collected or is
 * found not shown when a refresh fires.
 */
package com.talviren.radio.talviren.android.screen.station.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.talviren.radio.talviren.android.screen.station.utils.StationProgramTimeUtils;

import java.lang.ref.WeakReference;

public class StationItemPastTimeTextView extends AppCompatTextView {

    private final RefreshLabelHandler handler;
    private long endTimeSec = 0;
    private long serverDeltaMillis = 0;

    public StationItemPastTimeTextView(Context context) {
        this(context, null);
    }

    public StationItemPastTimeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StationItemPastTimeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            handler = null;
            return;
        }
        handler = new RefreshLabelHandler(this);
    }

    public void setEndTimeSec(long endTimeSec, long serverDeltaMillis) {
        this.endTimeSec = endTimeSec;
        this.serverDeltaMillis = serverDeltaMillis;
        updateLabel();
    }

    private void updateLabel() {
        setText(StationProgramTimeUtils.getEndTimeLabel(getResources(), System.currentTimeMillis() + serverDeltaMillis, endTimeSec));
        // refreshInOneMinute first drops any pending message, so repeated binds leave at most one
        // refresh queued.
        handler.refreshInOneMinute();
    }

    private static class RefreshLabelHandler extends Handler {

        private static final long REFRESH_TIME_MS = 60 * 1000;

        /**
         * Weak so a queued delayed message does not keep a removed view alive.
         */
        private final WeakReference<StationItemPastTimeTextView> viewRef;

        RefreshLabelHandler(StationItemPastTimeTextView stationItemPastTimeTextView) {
            viewRef = new WeakReference<>(stationItemPastTimeTextView);
        }

        @Override
        public void handleMessage(Message msg) {
            StationItemPastTimeTextView view = viewRef.get();
            if (view == null) {
                // View has been destroyed and will get garbage collected
                return;
            }
            // Returning here without rescheduling ends the chain; the next setEndTimeSec restarts
            // it.
            if (!view.isShown()) {
                return;
            }

            view.updateLabel();
        }

        void refreshInOneMinute() {
            // Cancel any pending scheduled refresh
            removeCallbacksAndMessages(null);
            sendEmptyMessageDelayed(0, REFRESH_TIME_MS);
        }

    }

}
