/*
 * Turns a press on a view into a preview. Pressing starts a delayed timer in
 * ViewTouchAnimationHandler, and if the finger stays within a small box until it fires,
 * PreviewView animates in while the nested listeners relay showing, shown and cancelled to the
 * abstract callbacks. Lifting before the timer fires counts as a click when the release is inside
 * the view; lifting after it fires hides the preview again. The touch-down position is shared
 * between ACTION_DOWN and later move checks, and the preview's state decides how ACTION_UP is
 * read.
 */
package com.talviren.preview;

import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Touch listener used to start and handle the internal {@link PreviewView}.
 */
public abstract class OnPreviewTouchListener<T extends PreviewView> implements View.OnTouchListener {

    /**
     * Half-width in raw pixels of the box around the touch-down point; with a down at x=100, a
     * move to 121 cancels the pending start, while 119 does not.
     */
    private static final float TOUCH_MOVE_ERROR_DELTA = 20f;

    /**
     * Held weakly, so this listener does not keep the preview reachable; once it is collected
     * every touch is consumed and ignored.
     */
    private final WeakReference<T> previewViewRef;
    private final ViewTouchAnimationHandler viewTouchAnimationHandler;
    /**
     * Raw screen coordinates of the last ACTION_DOWN; -1 until the first press, and read only by
     * isConsideredAsMove.
     */
    private float touchDownX = -1f;
    private float touchDownY = -1f;

    /**
     * @param previewView the {@link PreviewView} to show when receiving a touch event.
     */
    public OnPreviewTouchListener(@NonNull T previewView) {
        previewViewRef = new WeakReference<>(previewView);
        // The handler's listener routes the delayed start back into this instance and the preview,
        // holding both weakly, so the timer is what starts the whole show sequence.
        viewTouchAnimationHandler = new ViewTouchAnimationHandler<>(new MyViewTouchAnimationListener<>(this, previewView));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        T previewView = previewViewRef.get();
        if (previewView == null) {
            return true;
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is kept in screen coordinates so the move and release checks
                // compare against the same frame as getLocationOnScreen.
                touchDownX = motionEvent.getRawX();
                touchDownY = motionEvent.getRawY();
                // Schedules the preview to start after the handler's 300 ms delay, dropping any
                // earlier pending start first.
                viewTouchAnimationHandler.startAnimation(view);
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only drops a pending start; a preview that is already
                // showing or shown stays up.
                viewTouchAnimationHandler.cancel();
                break;

            case MotionEvent.ACTION_MOVE:
                // Leaving the box cancels only the pending start, so dragging after the preview
                // has appeared does not hide it.
                if (isConsideredAsMove(motionEvent.getRawX(), motionEvent.getRawY())) {
                    viewTouchAnimationHandler.cancel();
                }
                break;

            case MotionEvent.ACTION_UP:
                // HIDDEN means the preview is not on screen, which after a short tap is because
                // the delayed start has not fired; the handler's callback sets SHOWING
                // synchronously through PreviewView.onViewTouching, so once it fires this branch
                // is skipped.
                if (previewView.getState() == PreviewView.State.HIDDEN) {
                    // Clears the pending delayed start so the preview does not appear after the
                    // release, inside the view or not.
                    viewTouchAnimationHandler.cancel();
                    // The click fires only if the release lands inside the view's bounds, so
                    // lifting the finger just outside the view is not a click.
                    if (isTouchingView(view, motionEvent.getRawX(), motionEvent.getRawY())) {
                        previewView.onViewClicked();
                        onViewClicked(previewView, view);
                    }
                } else {
                    // The delayed start already ran and its handleMessage emptied the queue, so
                    // stopAnimation takes its release branch: the preview animates out and
                    // onPreviewCancelled is reported only if it had finished showing.
                    viewTouchAnimationHandler.stopAnimation();
                }
                break;
        }

        // Every event is consumed, even when the preview is gone, so the touched view's own
        // onTouchEvent does not receive these events.
        return true;
    }

    /**
     * True once either raw coordinate strays more than 20 px from the down point; exactly 20 px
     * away still counts as holding still.
     */
    private boolean isConsideredAsMove(float rawX, float rawY) {
        return rawX < touchDownX - TOUCH_MOVE_ERROR_DELTA ||
                rawX > touchDownX + TOUCH_MOVE_ERROR_DELTA ||
                rawY < touchDownY - TOUCH_MOVE_ERROR_DELTA ||
                rawY > touchDownY + TOUCH_MOVE_ERROR_DELTA;
    }

    /**
     * Bounds are inclusive on every edge: for a view at screen x=50 with width 100, x=150 is
     * inside and 151 is outside.
     */
    private boolean isTouchingView(View view, float screenX, float screenY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (screenX < location[0] || screenX > location[0] + view.getWidth())
            return false;

        return !(screenY < location[1] || screenY > location[1] + view.getHeight());
    }

    /**
     * Called when the {@link PreviewView} is shown.
     *
     * @param previewView the touched preview
     */
    public abstract void onPreviewShown(@NonNull T previewView, @NonNull View view);

    /**
     * Called when the shown {@link PreviewView} is cancelled.
     *
     * @param previewView the touched preview
     */
    public abstract void onPreviewCancelled(@NonNull T previewView, @NonNull View view);

    /**
     * Called on click.
     *
     * @param previewView the touched preview
     */
    public abstract void onViewClicked(@NonNull T previewView, @NonNull View view);

    /**
     * Called when the {@link PreviewView} starts showing.
     *
     * @param previewView the touched preview
     */
    public abstract void onPreviewShowing(@NonNull T previewView, @NonNull View view);


    /**
     * Receives the handler's delayed-start and release calls, starts the preview's show animation,
     * and turns the animator's outcome into the outer listener's callbacks; both targets are held
     * weakly.
     */
    private static class MyViewTouchAnimationListener<T extends PreviewView> implements ViewTouchAnimationHandler.ViewTouchAnimationListener {

        private final WeakReference<T> previewViewRef;
        private final WeakReference<OnPreviewTouchListener<T>> touchListenerRef;
        /**
         * Set when the show animation ends and cleared on cancel, so onPreviewCancelled reaches
         * the subclass only for a preview that was fully shown.
         */
        private boolean isShown = false;

        MyViewTouchAnimationListener(@NonNull OnPreviewTouchListener<T> touchListener, @NonNull T previewView) {
            touchListenerRef = new WeakReference<>(touchListener);
            previewViewRef = new WeakReference<>(previewView);
        }

        @Override
        public void onViewTouching(@NonNull View touchedView) {
            PreviewView previewView = previewViewRef.get();
            OnPreviewTouchListener onPreviewTouchListener = touchListenerRef.get();
            if (previewView == null || onPreviewTouchListener == null) {
                return;
            }

            // The animator listener carries this instance back, so the animation's start, end and
            // cancel land in onPreviewShowing, onPreviewShown and onPreviewCancelled below.
            previewView.onViewTouching(new StartPreviewTouchingAnimatorListener<>(touchedView, MyViewTouchAnimationListener.this));
        }

        @Override
        public void onViewClicked(@NonNull View touchedView) {
            PreviewView previewView = previewViewRef.get();
            OnPreviewTouchListener onPreviewTouchListener = touchListenerRef.get();
            if (previewView == null || onPreviewTouchListener == null) {
                return;
            }

            previewView.onViewClicked();
            onPreviewTouchListener.onViewClicked(previewView, touchedView);
        }

        @Override
        public void onViewReleased(@NonNull View touchedView) {
            PreviewView previewView = previewViewRef.get();
            if (previewView == null) {
                return;
            }

            previewView.onViewReleased();
            // Goes through onPreviewCancelled so the subclass hears about the release only if the
            // preview had reached SHOWN; releasing during the show animation just hides it.
            onPreviewCancelled(touchedView);
        }

        private void onPreviewShowing(@NonNull View showingView) {
            PreviewView previewView = previewViewRef.get();
            OnPreviewTouchListener onPreviewTouchListener = touchListenerRef.get();
            if (previewView == null || onPreviewTouchListener == null) {
                return;
            }

            onPreviewTouchListener.onPreviewShowing(previewView, showingView);
        }

        private void onPreviewShown(@NonNull View touchedView) {
            isShown = true;
            PreviewView previewView = previewViewRef.get();
            if (previewView == null) {
                return;
            }

            // The background is clickable only between a completed show and the next cancel, where
            // onPreviewCancelled turns it back off.
            previewView.setBackgroundClickable(true);
            OnPreviewTouchListener onPreviewTouchListener = touchListenerRef.get();
            if (onPreviewTouchListener == null) {
                return;
            }

            onPreviewTouchListener.onPreviewShown(previewView, touchedView);
        }

        private void onPreviewCancelled(@NonNull View cancelledView) {
            // Repeated or early cancels are ignored, so at most one cancellation is reported per
            // completed show.
            if (!isShown) return;

            isShown = false;
            PreviewView previewView = previewViewRef.get();
            if (previewView == null) {
                return;
            }

            previewView.setBackgroundClickable(false);
            OnPreviewTouchListener onPreviewTouchListener = touchListenerRef.get();
            if (onPreviewTouchListener == null) {
                return;
            }

            onPreviewTouchListener.onPreviewCancelled(previewView, cancelledView);
        }

        /**
         * Adapts PreviewView's animator callbacks to the enclosing listener, holding the touched
         * view and listener weakly so that either being collected silently drops the callback.
         */
        private static class StartPreviewTouchingAnimatorListener<T extends PreviewView> implements StartPreviewAnimatorListener.TouchingAnimatorListener {

            private WeakReference<View> viewRef;
            private WeakReference<MyViewTouchAnimationListener<T>> listenerRef;

            StartPreviewTouchingAnimatorListener(@NonNull View touchedView,
                                                 @NonNull MyViewTouchAnimationListener<T> listener) {
                this.viewRef = new WeakReference<>(touchedView);
                this.listenerRef = new WeakReference<>(listener);
            }

            @Override
            public void onShowing() {
                View touchedView = viewRef.get();
                MyViewTouchAnimationListener<T> listener = listenerRef.get();
                if (touchedView == null || listener == null) {
                    return;
                }

                listener.onPreviewShowing(touchedView);
            }

            @Override
            public void onShown() {
                View touchedView = viewRef.get();
                MyViewTouchAnimationListener<T> listener = listenerRef.get();
                if (touchedView == null || listener == null) {
                    return;
                }

                listener.onPreviewShown(touchedView);
            }

            /**
             * Fires when the show animation is cancelled; since isShown is set only in
             * onPreviewShown, a cancel before the animation ends reaches the subclass as nothing.
             */
            @Override
            public void onCancelled() {
                View touchedView = viewRef.get();
                MyViewTouchAnimationListener listener = listenerRef.get();
                if (touchedView == null || listener == null) {
                    return;
                }

                listener.onPreviewCancelled(touchedView);
            }
        }
    }
}
