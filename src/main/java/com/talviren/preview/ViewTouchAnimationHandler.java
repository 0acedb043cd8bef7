package com.talviren.preview;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;

class ViewTouchAnimationHandler<T extends PreviewView> extends Handler {

    private static final long ANIMATION_START_DELAY_MS = 300;

    private final ViewTouchAnimationListener listener;
    private View view;

    /**
     * @param listener the listener that listen to the handled animation
     */
    ViewTouchAnimationHandler(ViewTouchAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        // Clears duplicates so one start request gives at most one touching callback.
        removeCallbacksAndMessages(null);
        if (view == null) {
            return;
        }

        if (listener == null) {
            return;
        }
        listener.onViewTouching(view);
    }

    /**
     * Starts the touch animation after a delay of {@value ANIMATION_START_DELAY_MS}ms.
     * This may be canceled during touch event using {@link #cancel()}.
     *
     * @param view the view that is being touched
     */
    void startAnimation(View view) {
        // The view is kept for the delayed message and for stopAnimation; it is replaced by the
        // next touch.
        this.view = view;
        removeCallbacksAndMessages(null);
        sendEmptyMessageDelayed(0, ANIMATION_START_DELAY_MS);
    }

    void stopAnimation() {
        // A message still queued means release came within the delay: that is a click, not the end
        // of a preview.
        if (hasMessages(0)) {
            if (listener != null) {
                listener.onViewClicked(view);
            }
            removeCallbacksAndMessages(null);
        } else {
            if (listener != null) {
                listener.onViewReleased(view);
            }
        }
    }

    /**
     * Cancels the pending touch animation.
     */
    void cancel() {
        removeCallbacksAndMessages(null);
    }

    /**
     * Listener for touch animation events.
     */
    public interface ViewTouchAnimationListener {

        void onViewTouching(@NonNull View view);

        void onViewClicked(@NonNull View view);

        void onViewReleased(@NonNull View view);

    }
}
