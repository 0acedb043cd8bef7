/*
 * Shows a label and a text for an upcoming item, and hides both unless the text is non-empty and
 * HomeNextDataUtils reports the item visible at the server-adjusted current time. setData stores
 * the target time in epoch seconds and a clock offset in milliseconds, sets the text, then
 * re-evaluates. When the target is 90 to 900 seconds away, a nested Handler holding only a weak
 * reference to the view re-runs that evaluation one minute later. This keeps the label current
 * while the view stays on screen.
 */
package com.talviren.radio.talviren.android.screen.home.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.screen.radio.adapter.utils.HomeNextDataUtils;

import java.lang.ref.WeakReference;

public class MainStationNextLayout extends FrameLayout {

    /**
     * Refresh window in seconds; a refresh is queued only when the time left is strictly inside
     * it, so 300 s left refreshes while 60 s or exactly 900 s does not.
     */
    private static final long REFRESH_RANGE_MAX_SEC = 900;
    private static final long REFRESH_RANGE_MIN_SEC = 90;

    private RefreshLabelHandler handler;

    private TextView labelTextView;
    private TextView dataTextView;

    /**
     * Target time in epoch seconds, compared against the adjusted clock divided by 1000.
     */
    private long nextDataSec = 0;
    /**
     * Added to the device clock to get server time in milliseconds.
     */
    private long serverDeltaMillis = 0;

    public MainStationNextLayout(Context context) {
        this(context, null);
    }

    public MainStationNextLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainStationNextLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * The text is set before the update because the visibility check reads it back from the text
     * view.
     */
    public void setData(long nextDataSec, String data, long serverDeltaMillis) {
        this.nextDataSec = nextDataSec;
        this.serverDeltaMillis = serverDeltaMillis;

        dataTextView.setText(data);

        updateLabelAndData();
    }

    private void init() {
        inflate(getContext(), R.layout.view_main_station_next_layout, this);

        // In the layout editor only the inflated layout is shown; the handler and text view
        // references stay unset.
        if (isInEditMode()) {
            return;
        }

        handler = new RefreshLabelHandler(this);

        labelTextView = findViewById(R.id.main_station_next_label_textview);
        dataTextView = findViewById(R.id.main_station_next_data_textview);
    }

    private void updateLabelAndData() {
        // Both an empty text and a not-yet-visible item hide the pair.
        if (!TextUtils.isEmpty(dataTextView.getText()) && HomeNextDataUtils.isNextVisible(System.currentTimeMillis() + serverDeltaMillis, nextDataSec)) {
            labelTextView.setText(HomeNextDataUtils.getNextLabel(getResources(), System.currentTimeMillis() + serverDeltaMillis, nextDataSec));
            labelTextView.setVisibility(VISIBLE);
            dataTextView.setVisibility(VISIBLE);

            long raw = System.currentTimeMillis() + serverDeltaMillis;
            // Example: raw 1,000,000,500 ms gives 1,000,000 s; with nextDataSec 1,000,300 the
            // difference is 300, inside the window, so a refresh is queued.
            long diff = nextDataSec - raw / 1000;
            if (diff > REFRESH_RANGE_MIN_SEC && diff < REFRESH_RANGE_MAX_SEC) {
                handler.refreshInOneMinute();
            }

        } else {
            // INVISIBLE rather than GONE keeps the space reserved in the layout.
            labelTextView.setVisibility(INVISIBLE);
            dataTextView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Static with a weak reference so a queued message does not keep a discarded view alive; it
     * uses the looper of the thread that built the view.
     */
    private static class RefreshLabelHandler extends Handler {

        private static final long REFRESH_TIME_MS = 60 * 1000;

        private final WeakReference<MainStationNextLayout> viewRef;

        RefreshLabelHandler(MainStationNextLayout view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            MainStationNextLayout view = viewRef.get();

            if (view == null) {
                return;
            }

            // A hidden view is not updated and queues nothing further, so the refresh cycle stops
            // until the next setData.
            if (view.isShown()) {
                view.updateLabelAndData();
            }
        }

        void refreshInOneMinute() {
            // Clears any pending refresh first so repeated calls leave at most one message queued.
            removeCallbacksAndMessages(null);

            sendEmptyMessageDelayed(0, REFRESH_TIME_MS);
        }
    }
}
