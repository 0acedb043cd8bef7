/*
 * Wraps a VideoView that plays one video path and forwards its playback events and taps to a
 * single VideoViewListener. The constructor installs the touch handler, sets the path, then
 * registers completion, error and prepared callbacks, and each of them forwards to the listener
 * only when it is non-null. Taps are told apart from drags by a small three-state machine fed by
 * the touch handler. start() is overridden so that each call also reports videoPlay.
 */
package com.soltebex.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.VideoView;

@SuppressWarnings("WeakerAccess")
public class MNGVideoView extends VideoView {

    /**
     * May be null; every callback checks it before forwarding.
     */
    private VideoViewListener listener;
    /**
     * Position of the last ACTION_DOWN, used as the origin when measuring how far the finger has
     * moved since.
     */
    private float touchDownX, touchDownY;
    /**
     * Platform distance in pixels a touch may wander before it counts as a drag; it is scaled for
     * screen density.
     */
    private int touchSlop;
    /**
     * Moves from RELEASED to TOUCHED on down, to DRAGGING once movement passes touchSlop, and back
     * to RELEASED on up.
     */
    private TouchState touchState = TouchState.FINGER_RELEASED;

    private enum TouchState {
        FINGER_RELEASED,
        FINGER_TOUCHED,
        FINGER_DRAGGING
    }

    public interface VideoViewListener {
        void videoPlay();
        void videoPrepared();
        void videoCompleted();
        void videoError();
        void videoClicked();
    }

    public MNGVideoView(Context context, String videoUrl, VideoViewListener listener) {
        super(context);
        this.listener = listener;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initTouchListener();

        setVideoPath(videoUrl);

        initCompletionListener();
        initErrorListener();
        initPreparedListener();

        // Keeps the video surface from taking focus, so focus stays with other views in the
        // layout.
        setFocusable(false);
        clearFocus();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListener() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        if (touchState == TouchState.FINGER_RELEASED) {
                            touchState = TouchState.FINGER_TOUCHED;
                        }
                        // Returning true consumes the down event, so this listener goes on to
                        // receive the MOVE and UP events of the same gesture.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        final float dx = touchDownX - event.getX();
                        final float dy = touchDownY - event.getY();
                        // Uses the larger of the two axis offsets, e.g. dx = -5 and dy = 12 give
                        // 12, which is a drag only if 12 > touchSlop.
                        final float distance = Math.max(Math.abs(dx), Math.abs(dy));
                        if (distance > touchSlop) {
                            // A MOVE that arrives while RELEASED does not start a drag, because
                            // only a prior down can move the state out of RELEASED.
                            if (touchState == TouchState.FINGER_TOUCHED || touchState == TouchState.FINGER_DRAGGING) {
                                touchState = TouchState.FINGER_DRAGGING;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A gesture that never passed the slop counts as a click. Both branches
                        // reset to RELEASED so the next gesture starts fresh.
                        if (touchState != TouchState.FINGER_DRAGGING) {
                            touchState = TouchState.FINGER_RELEASED;
                            if (listener != null) {
                                listener.videoClicked();
                            }
                        } else {
                            touchState = TouchState.FINGER_RELEASED;
                        }
                        break;
                }
                // MOVE and UP return false, leaving them unconsumed for the view's own handling.
                return false;
            }
        });
    }

    private void initPreparedListener() {
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                if (listener != null) {
                    listener.videoPrepared();
                }
            }
        });
    }

    private void initErrorListener() {
        setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (listener != null) {
                    listener.videoError();
                }
                // Returning true marks the error as handled, so VideoView neither shows its own
                // error dialog nor calls the completion listener.
                return true;
            }
        });
    }

    private void initCompletionListener() {
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.videoCompleted();
                }
            }
        });
    }

    /**
     * Reports videoPlay right after delegating to VideoView, on every call, including restarts
     * after completion.
     */
    @Override
    public void start() {
        super.start();

        if (listener != null) {
            listener.videoPlay();
        }
    }
}
