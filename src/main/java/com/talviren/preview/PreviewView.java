/*
 * Overlay that scales an inflated layout up over a fading background while an item is pressed,
 * tracking whether it is hidden, showing or shown. The touch listener calls onViewTouching and
 * onViewReleased; the show animation's listener then calls onShowing, onShown or onCancelled,
 * which update the state, freeze or unfreeze the registered RecyclerViews, and on showing trigger
 * a short delayed vibration. hide() lets outside code run the same release path.
 */
package com.talviren.preview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.talviren.R;

import java.util.ArrayList;

/**
 * View used to show information about an item when looking at it.
 */
public class PreviewView extends FrameLayout {

    /**
     * Vibration length in milliseconds, used by both the VibrationEffect call and the
     * duration-only call.
     */
    private static final int VIBRATION_DURATION = 30;
    private static final boolean DEFAULT_VIBRATION_ENABLED = true;

    /**
     * HIDDEN after construction and after each release or cancel, SHOWING from the start of the
     * show, SHOWN when the show animation ends; OnPreviewTouchListener reads it to tell a tap from
     * a release after showing.
     */
    private State state;
    private View backgroundView;
    private View layoutView;
    private boolean isVibrationEnabled;
    /**
     * Lists whose layout is frozen while the preview is showing or shown and unfrozen on release,
     * click or cancel.
     */
    private final ArrayList<RecyclerView> recyclerViews;
    private final VibrationDelayHandler vibrationDelayHandler;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the base layout into this view; setLayoutResId later puts the custom preview
        // layout at index 1, after what this adds.
        inflate(context, R.layout.pv_view_preview, this);

        backgroundView = findViewById(R.id.pv_background_view);
        vibrationDelayHandler = new VibrationDelayHandler((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
        recyclerViews = new ArrayList<>();
        state = State.HIDDEN;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Preview);
        if (a == null) {
            return;
        }

        try {
            // A missing pv_layout attribute yields 0, which setLayoutResId ignores, so no preview
            // layout is inflated.
            setLayoutResId(a.getResourceId(R.styleable.Preview_pv_layout, 0));
            setVibrationEnabled(a.getBoolean(R.styleable.Preview_pv_vibration, DEFAULT_VIBRATION_ENABLED));
        } finally {
            a.recycle();
        }
    }

    /**
     * Sets the preview's layout id.
     */
    public void setLayoutResId(@LayoutRes int layoutResId) {
        if (layoutResId == 0) {
            return;
        }

        // With two children a custom layout is already at index 1, so calling this again replaces
        // it instead of stacking another one.
        if (getChildCount() == 2) {
            removeViewAt(1);
        }

        layoutView = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        addView(layoutView, 1);
        // Starts scaled to zero so it stays invisible until onViewTouching scales it to full size.
        layoutView.setScaleX(0f);
        layoutView.setScaleY(0f);
    }

    /**
     * Sets whether the preview should vibrate when showing or not.
     */
    public void setVibrationEnabled(boolean enabled) {
        isVibrationEnabled = enabled;
    }

    /**
     * Adds a recyclerView to freeze when the preview is shown.
     */
    public void addRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerViews.contains(recyclerView)) return;
        recyclerViews.add(recyclerView);
    }

    /**
     * Returns the preview current state.
     */
    @NonNull
    public State getState() {
        return state;
    }

    /**
     * Hides the preview if it is not, else it does nothing.
     */
    public void hide() {
        if (state == State.HIDDEN) {
            return;
        }

        // A showing or shown preview is hidden through the same animation as a finger release, but
        // the touch listener's callbacks are not called.
        onViewReleased();
    }

    /**
     * Sets whether the background is clickable or not.
     */
    public void setBackgroundClickable(boolean isClickable) {
        backgroundView.setClickable(isClickable);
    }

    /**
     * Handles touched view.
     */
    void onViewTouching(StartPreviewAnimatorListener.TouchingAnimatorListener listener) {
        // SHOWING is set at once, before the animation starts, so a release during the 200 ms
        // animation is handled as a release rather than a tap.
        state = State.SHOWING;

        backgroundView.clearAnimation();
        layoutView.clearAnimation();

        backgroundView.animate()
                .setDuration(200)
                .setStartDelay(0)
                .alpha(1f)
                .setListener(null);

        // Only the layout animator carries a listener; its start, end and cancel drive onShowing,
        // onShown and onCancelled, while the background fade runs unobserved.
        layoutView.animate()
                .setDuration(200)
                .setStartDelay(0)
                .scaleX(1f)
                .scaleY(1f)
                .setListener(new StartPreviewAnimatorListener<>(listener, PreviewView.this));
    }

    /**
     * Hides the preview.
     */
    void onViewReleased() {
        state = State.HIDDEN;

        backgroundView.clearAnimation();
        layoutView.clearAnimation();

        backgroundView.animate()
                .setDuration(200)
                .setStartDelay(0)
                .alpha(0f)
                .setListener(null);

        layoutView.animate()
                .setDuration(200)
                .setStartDelay(0)
                .scaleX(0f)
                .scaleY(0f)
                .setListener(null);

        // The lists are unfrozen as soon as the hide starts, not when its animation ends.
        setBrandsRecyclerViewFrozen(false);
    }

    /**
     * Handles clicked view.
     */
    void onViewClicked() {
        // A tap only unfreezes the lists; state and animations are left as they are.
        setBrandsRecyclerViewFrozen(false);
    }

    /**
     * Called from the show animator's start; sets SHOWING again and requests the delayed
     * vibration.
     */
    void onShowing() {
        state = State.SHOWING;
        setBrandsRecyclerViewFrozen(true);
        vibrate();
    }

    /**
     * Called when the show animation is cancelled, returning to HIDDEN with the lists unfrozen.
     */
    void onCancelled() {
        state = State.HIDDEN;
        setBrandsRecyclerViewFrozen(false);
    }

    void onShown() {
        state = State.SHOWN;
        setBrandsRecyclerViewFrozen(true);
    }

    private void setBrandsRecyclerViewFrozen(boolean isFrozen) {
        for (RecyclerView recyclerView : recyclerViews) {
            // The loop stops at the first list that is computing a layout, so that list and any
            // after it keep their previous frozen flag.
            if (recyclerView.isComputingLayout()) {
                return;
            }
            recyclerView.setLayoutFrozen(isFrozen);
        }
    }

    private void vibrate() {
        if (!isVibrationEnabled) {
            return;
        }
        vibrationDelayHandler.vibrate();
    }

    public enum State {
        HIDDEN,
        SHOWING,
        SHOWN
    }

    /**
     * Delays the vibration by 100 ms on the looper of the thread that built the view; each request
     * clears the pending one, so calls at 0 ms and 50 ms give one vibration at 150 ms.
     */
    private static class VibrationDelayHandler extends Handler {

        private static final int VIBRATION_DELAY_MILLIS = 100;

        private final Vibrator vibrator;

        private VibrationDelayHandler(Vibrator vibrator) {
            this.vibrator = vibrator;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // With no Vibrator from the system service the message is dropped without vibrating.
            if (vibrator == null) return;
            // VibrationEffect exists from API 26 (O); older releases use the duration-only
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_DURATION, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(VIBRATION_DURATION);
            }
            removeCallbacksAndMessages(null);
        }

        private void vibrate() {
            removeCallbacksAndMessages(null);
            sendEmptyMessageDelayed(0, VIBRATION_DELAY_MILLIS);
        }
    }
}
