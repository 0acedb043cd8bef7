/*
 * Shows a label for a program's start time and refreshes it once a minute until that time arrives.
 * Time is read as the device clock plus a server offset. setStartTimeSec stores both values and
 * calls updateLabel. updateLabel sets the text and, while the start is still ahead, asks the
 * nested handler to post a delayed message that calls updateLabel again. The handler holds the
 * view only weakly. It stops the chain when the view has been collected or is not shown.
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

public class StationItemFutureTimeTextView extends AppCompatTextView {

    /**
     * Created on the constructing thread's Looper, so refreshes run on that thread; it is null
     * only in the layout editor.
     */
    private final RefreshLabelHandler handler;
    private long startTimeSec = 0;
    /**
     * Milliseconds added to System.currentTimeMillis() to get server time, used both for the label
     * and for the still-in-future check.
     */
    private long serverDeltaMillis = 0;

    public StationItemFutureTimeTextView(Context context) {
        this(context, null);
    }

    public StationItemFutureTimeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StationItemFutureTimeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            handler = null;
            return;
        }
        handler = new RefreshLabelHandler(this);
    }

    public void setStartTimeSec(long startTimeSec, long serverDeltaMillis) {
        this.startTimeSec = startTimeSec;
        this.serverDeltaMillis = serverDeltaMillis;

        updateLabel();
    }

    private void updateLabel() {
        setText(StationProgramTimeUtils.getStartTimeLabel(getResources(), System.currentTimeMillis() + serverDeltaMillis, startTimeSec));
        long currentTimeSec = (System.currentTimeMillis() + serverDeltaMillis) / 1000;
        // Example: startTimeSec 1000 and a server time of 940500 ms give currentTimeSec 940, a
        // difference of 60, so a refresh is scheduled; at 1000 the difference is 0 and no further
        // refresh is queued.
        if (startTimeSec - currentTimeSec > 0) {
            // Schedule update label in one minute
            handler.refreshInOneMinute();
        }
    }

    private static class RefreshLabelHandler extends Handler {

        private static final long REFRESH_TIME_MS = 60 * 1000;

        private final WeakReference<StationItemFutureTimeTextView> viewRef;

        RefreshLabelHandler(StationItemFutureTimeTextView stationItemFutureTimeTextView) {
            viewRef = new WeakReference<>(stationItemFutureTimeTextView);
        }

        @Override
        public void handleMessage(Message msg) {
            StationItemFutureTimeTextView view = viewRef.get();
            if (view == null) {
                // View has been destroyed and will get garbage collected
                return;
            }
            // Returning without updateLabel also schedules nothing, so the chain stays stopped
            // until setStartTimeSec is called again.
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
