/*
 * Wraps VideoView so that playback events and taps are reported to one VideoListener. The
 * constructor wires a touch listener plus MediaPlayer completion, error and prepared callbacks,
 * and each forwards to the listener only when it is not null. start() reports videoPlay after
 * playback has started. A small three-state machine, driven by touch events and the system touch
 * slop, tells taps apart from drags.
 */
package com.soltebex.sdk.perf.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.VideoView;

public class ClickableVideoView extends VideoView {

    /**
     * FINGER_RELEASED means no touch is in progress. FINGER_TOUCHED means a down was seen but the
     * finger has not moved past the slop. FINGER_DRAGGING means it has moved past the slop since
     * the down.
     */
    private enum TouchState {FINGER_RELEASED, FINGER_TOUCHED, FINGER_DRAGGING;}

    private VideoListener listener;

    private float downX;
    private float downY;
    /**
     * Distance in pixels, scaled for screen density, that a finger may move before the touch
     * counts as a drag.
     */
    private int touchSlop;

    private TouchState touchState = TouchState.FINGER_RELEASED;

    public ClickableVideoView(Context context, String videoPath, VideoListener videoListener) {
        super(context);
        this.listener = videoListener;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        attachTouchListener();

        setVideoPath(videoPath);

        attachCompletionListener();
        attachErrorListener();
        attachPreparedListener();
        setFocusable(false);
        clearFocus();
    }

    @Override
    public void start() {
        super.start();
        if (listener != null) {
            listener.videoPlay();
        }
    }

    private void attachTouchListener() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // remember where the touch started
                        downX = event.getX();
                        downY = event.getY();
                        if (touchState == TouchState.FINGER_RELEASED) {
                            touchState = TouchState.FINGER_TOUCHED;
                        }
                        // Returning true consumes the down event, so VideoView's own touch
                        // handling does not see it, while later events of the gesture still reach
                        // this listener.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float diffX = Math.abs(downX - event.getX());
                        float diffY = Math.abs(downY - event.getY());
                        // Movement is the larger of the x and y distances from the down point. For
                        // example, with a slop of 16, a move of 10 across and 20 down makes the
                        // touch a drag.
                        if ((Math.max(diffX, diffY) > touchSlop) && ((touchState == TouchState.FINGER_TOUCHED)
                                || (touchState == TouchState.FINGER_DRAGGING))) {
                            touchState = TouchState.FINGER_DRAGGING;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release with no drag counts as a click. FINGER_RELEASED is included,
                        // so an up without a tracked down still counts as a click.
                        switch (touchState) {
                            case FINGER_RELEASED:
                            case FINGER_TOUCHED:
                                //a click occurred
                                touchState = TouchState.FINGER_RELEASED;
                                if (listener != null) {
                                    listener.videoClicked();
                                }
                                break;
                            case FINGER_DRAGGING:
                                touchState = TouchState.FINGER_RELEASED;
                                break;
                        }
                        break;
                }
                // Move and up events are not consumed, so VideoView still handles them after this
                // listener.
                return false;
            }
        });
    }

    private void attachCompletionListener() {
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (listener != null) {
                    listener.videoCompleted();
                }
            }
        });
    }

    private void attachErrorListener() {
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                if (listener != null) {
                    listener.videoError();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener for it.
                return true;
            }
        });
    }

    private void attachPreparedListener() {
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                if (listener != null) {
                    listener.videoPrepared();
                }
            }
        });
    }

    /**
     * Receives one call per event; when the view was given no listener, none of these methods is
     * called.
     */
    public interface VideoListener {
        void videoPrepared();

        void videoCompleted();

        void videoError();

        void videoClicked();

        void videoPlay();
    }

}
