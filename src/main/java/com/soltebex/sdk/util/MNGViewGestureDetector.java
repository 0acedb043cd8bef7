/*
 * Feeds a view's raw touch events into a GestureDetector backed by TouchGestureListener and turns
 * a completed touch into a user click. Down events and moves that stay in bounds go to the
 * detector. A move outside the view cancels the touch, and an up event notifies the optional
 * UserClickListener and then finishes the touch.
 */
package com.soltebex.sdk.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import ads.support.util.TouchGestureListener;

public class MNGViewGestureDetector extends GestureDetector {
    private final View view;
    private TouchGestureListener gestureListener;
    private UserClickListener userClickListener;

    public MNGViewGestureDetector(Context context, View view) {
        this(context, view, new TouchGestureListener(view));
    }

    private MNGViewGestureDetector(Context context, View view, TouchGestureListener gestureListener) {
        super(context, gestureListener);
        this.gestureListener = gestureListener;
        this.view = view;
        // With long press off, holding a finger down produces no long-press callback.
        setIsLongpressEnabled(false);
    }

    public void handleTouchEvent(MotionEvent motionEvent) {
        // Action codes follow MotionEvent: 0 is down, 1 is up and 2 is move, and all other codes
        // are ignored.
        switch (motionEvent.getAction()) {
            case 0:
                onTouchEvent(motionEvent);
                return;
            // The up event is not passed to onTouchEvent; the click listener is told first, then
            // the touch is finished even when no listener is set.
            case 1:
                if (this.userClickListener != null) {
                    this.userClickListener.onUserClick();
                }
                this.gestureListener.finishTouch();
                return;
            case 2:
                // Moving outside the view bounds cancels the pending click
                if (isWithinView(motionEvent, this.view)) {
                    onTouchEvent(motionEvent);
                    return;
                } else {
                    cancelClick();
                    return;
                }
            default:
                return;
        }
    }

    public void setUserClickListener(UserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    void cancelClick() {
        this.gestureListener.cancelTouch();
    }

    private boolean isWithinView(MotionEvent motionEvent, View view) {
        // Coordinates are relative to the view and the edges count as inside, so on a 100x50 view
        // (100, 50) is inside and (-1, 10) is outside; a null event or view counts as outside.
        if (motionEvent != null && view != null) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            return x >= 0.0f && x <= ((float) view.getWidth()) && y >= 0.0f && y <= ((float) view.getHeight());
        }
        return false;
    }

    public interface UserClickListener {
        void onUserClick();

        void onResetUserClick();

        boolean wasClicked();
    }
}
