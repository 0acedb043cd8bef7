/*
 * Draws a bar as two rounded rectangles: a full-width background, and a progress part whose width
 * is width × progress / max. An inner Handler refreshes the progress every two seconds. Two modes
 * feed it. setValuesForAod takes a duration and a PositionCallback that is read on each tick.
 * setValuesForLive takes start and end bounds plus a server clock offset, and turns the current
 * time into a percentage through ProgressUtils. Visibility changes start or stop the refresh loop,
 * and the loop also stops once progress reaches max.
 */
package com.talviren.radio.talviren.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.utils.ProgressUtils;

import java.lang.ref.WeakReference;

/**
 * View permettant d'afficher une barre de progression.
 * Cette view supporte deux types de progression :
 * - la progression pour les podcast se basant sur une donnée qui nous est fournie
 * - la progression pour le live se basant sur l'heure (Epoch) actuelle.
 * Cette view ce recharge automatique selon son intervalle de rechargement
 */

public class AutoTimeProgressBar extends View {
    private static final int DEFAULT_BACKGROUND_COLOR = Color.GRAY;
    private static final int DEFAULT_PROGRESS_COLOR = Color.WHITE;
    /**
     * Zero dp converts to a zero pixel radius, so corners stay square unless the style sets a
     * radius.
     */
    private static final int DEFAULT_RADIUS_DP = 0;
    private static final int DEFAULT_MAX = 100;

    private PositionCallback positionCallback;

    private int width = 0;
    private int height = 0;


    private final Paint backgroundPaint;
    @ColorInt
    private int backgroundColor;
    private RectF backgroundRectF;

    private final Paint progressPaint;
    @ColorInt
    private int progressColor;
    private RectF progressRectF;


    private int progress = 0;
    private int max = DEFAULT_MAX;
    //Nous informe du rayon désiré de la barre de progression
    private int radiusPx;

    // Podcast only
    private long durationMillis = 0;

    //Live only
    private long startTimeSec = 0;
    private long endTimeSec = 0;

    /**
     * Added to the device clock in live mode so progress follows server time; set to zero in
     * podcast mode.
     */
    private long serverDeltaMillis = 0;

    private final RefreshProgressHandler handler;

    /**
     * When true, each tick switches between GONE and VISIBLE based on progress, and updates keep
     * running while the bar is hidden.
     */
    private boolean hideWhenEmpty = false;

    public AutoTimeProgressBar(Context context) {
        this(context, null);
    }

    public AutoTimeProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoTimeProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoTimeProgressBar, defStyleAttr, 0);

        // Attributes are read by index: 0 is the background colour, 1 the progress colour, 2 the
        // corner radius. Recycling in finally releases the array even if a read throws.
        if (array != null) {
            try {
                backgroundColor = array.getColor(0, DEFAULT_BACKGROUND_COLOR);
                progressColor = array.getColor(1, DEFAULT_PROGRESS_COLOR);
                radiusPx = array.getDimensionPixelSize(2,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RADIUS_DP,
                                getResources().getDisplayMetrics()));
            } finally {
                array.recycle();
            }
        }

        // The handler binds to the looper of the thread that constructs the view, so ticks run on
        // that thread.
        handler = new RefreshProgressHandler(this);

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);
        backgroundRectF = new RectF(0, 0, 0, 0);


        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(progressColor);
        // Width and height are still 0 here, so the progress rectangle stays empty until
        // onSizeChanged.
        progressRectF = new RectF(0, 0, width * progress / max, height);

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Becoming visible restarts the loop with an immediate tick; any other visibility drops
        // the pending ticks.
        if (visibility == VISIBLE) {
            handler.start();
        } else {
            handler.stop();
        }
    }

    public void setProgressColor(@ColorInt int color) {
        progressColor = color;
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        backgroundColor = color;
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setProgress(int newProgress) {
        progress = newProgress;
        // Uses integer math, e.g. width 300, progress 50, max 100 gives 150. setMax does not
        // rebuild the rectangle, so a new max only takes effect on the next setProgress or resize.
        // A max of 0 gives an empty bar.
        progressRectF = new RectF(0, 0, max > 0 ? (long) width * progress / max : 0, height);
        invalidate();
    }

    public void setMax(int newMax) {
        max = newMax;
        invalidate();
    }

    /**
     * Clearing the callback and duration makes getCurrentProgress take the clock branch, and a max
     * of 100 matches its percentage scale. The bounds are stored as given in the start and end
     * fields.
     */
    public void setValuesForLive(long startPeriodMs, long endPeriodMs, long serverDeltaMillis) {
        this.positionCallback = null;
        this.durationMillis = 0L;
        this.startTimeSec = startPeriodMs;
        this.endTimeSec = endPeriodMs;
        this.serverDeltaMillis = serverDeltaMillis;
        setMax(100);
        handler.start();
    }

    /**
     * Max becomes the duration narrowed to int, and the callback's position is measured against
     * it. For example, a duration of 3,600,000 and a position of 900,000 fill a quarter of the
     * bar.
     */
    public void setValuesForAod(long durationMillis, PositionCallback positionCallback) {
        this.positionCallback = positionCallback;
        this.durationMillis = durationMillis;
        this.startTimeSec = 0L;
        this.endTimeSec = 0L;
        this.serverDeltaMillis = 0L;
        setMax((int) durationMillis);
        handler.start();
    }

    public void setHideWhenEmpty(boolean hideWhenEmpty) {
        this.hideWhenEmpty = hideWhenEmpty;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        // The long product prevents int overflow in podcast mode. Width 1080 with progress
        // 3,000,000 and max 3,600,000 would exceed the int range as an int product; in long
        // arithmetic it gives 900.
        progressRectF = new RectF(0, 0, max > 0 ? (long) width * progress / max : 0, height);
        backgroundRectF = new RectF(0, 0, width, height);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn first, so the progress rectangle paints over it with the same
        // corner radius.
        canvas.drawRoundRect(backgroundRectF, radiusPx, radiusPx, backgroundPaint);
        canvas.drawRoundRect(progressRectF, radiusPx, radiusPx, progressPaint);
    }


    private void updateProgress() {
        // Without hideWhenEmpty, a tick on a view that isn't shown does nothing but keeps the loop
        // alive.
        if (!hideWhenEmpty && !isShown()) {
            return;
        }

        setProgress(getCurrentProgress());

        if (hideWhenEmpty) {
            // super.setVisibility bypasses this class's override, so hiding the bar here does not
            // stop the handler that may show it again later.
            super.setVisibility(progress <= 0 ? View.GONE : View.VISIBLE);
        }

        // Arrêt du rafraîchissement une fois la progression au maximum
        if (progress >= max) {
            // Only start resumes the loop, through setVisibility(VISIBLE) or either setValues
            // method.
            handler.stop();
        }
    }

    private int getCurrentProgress() {
        int newProgress;
        // Podcast mode needs both a positive duration and a callback. Otherwise the live branch
        // uses 100 times the ProgressUtils value for the server-adjusted time, truncated to int.
        if (durationMillis > 0 && positionCallback != null) {
            newProgress = positionCallback.getPosition();
        } else {
            newProgress = (int) (100 * ProgressUtils.getCurrentProgress(System.currentTimeMillis() + serverDeltaMillis, this.startTimeSec, this.endTimeSec));
        }

        return newProgress;
    }

    private static class RefreshProgressHandler extends Handler {
        /**
         * Delay between ticks; each handled message schedules the next one.
         */
        private static final long REFRESH_TIME_MS = 2000L;
        /**
         * Held weakly, so queued ticks don't keep the view reachable. Once the view is collected,
         * the next tick returns without rescheduling and the loop ends.
         */
        private final WeakReference<AutoTimeProgressBar> viewRef;

        RefreshProgressHandler(AutoTimeProgressBar view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            AutoTimeProgressBar view = viewRef.get();

            if (view == null) {
                return;
            }

            view.updateProgress();
            sendEmptyMessageDelayed(0, REFRESH_TIME_MS);
        }

        void start() {
            // Clearing the queue first means repeated starts never run two loops side by side.
            removeCallbacksAndMessages(null);
            sendEmptyMessage(0);
        }

        void stop() {
            removeCallbacksAndMessages(null);
        }
    }

    /**
     * Supplies the position read on each podcast-mode tick.
     */
    public interface PositionCallback {
        int getPosition();
    }
}
