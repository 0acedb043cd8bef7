/*
 * Wraps ad content in a RelativeLayout that swallows every touch not taken by a child and keeps a
 * close button above the content. A full-size touch blocker is child 0 and the hidden close button
 * is child 1. The two overridden addView forms insert at index 1, so content lands between them.
 * Close clicks go to the CloseListener, and the button can be shown, hidden, counted down or
 * shifted back on screen.
 */
package com.soltebex.sdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ads.support.util.Corner;
import com.soltebex.sdk.util.DensityUtils;

public class MNGCloseableContainer extends RelativeLayout {
    private MNGCloseButton closeButton;
    private CloseListener closeListener;
    private Corner placement;

    public MNGCloseableContainer(Context context, String closeImageUrl, Corner closeButtonPlacement) {
        super(context);

        // The blocker must be added first so it stays at index 0, beneath everything.
        addTouchBlocker();
        placement = closeButtonPlacement;
        closeButton = createCloseButton(closeButtonPlacement, closeImageUrl);
    }

    private MNGCloseButton createCloseButton(Corner closeButtonPlacement, String closeImageUrl) {
        MNGCloseButton mraidCloseButton = new MNGCloseButton(getContext(), closeImageUrl);
        mraidCloseButton.setVisibility(View.GONE);
        mraidCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        // super.addView bypasses the index-1 override so the button goes in as the last child.
        super.addView(mraidCloseButton, DensityUtils.toLayoutParams(closeButtonPlacement));
        return mraidCloseButton;
    }

    private void addTouchBlocker() {
        View touchBlocker = new View(getContext());
        touchBlocker.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        super.addView(touchBlocker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addView(View view) {
        // Inserting at 1 puts each new view just above the blocker and below the close button,
        // which stays last. Example: blocker, button becomes blocker, content, button.
        super.addView(view, 1);
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams params) {
        super.addView(view, 1, params);
    }

    /**
     * Controls only the close button. Showing it reapplies the plain placement params, which drops
     * any margins set by updateCloseButtonPosition.
     */
    public void setVisibility(boolean visible) {
        if (visible) {
            closeButton.setLayoutParams(DensityUtils.toLayoutParams(placement));
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }

    public void startCountDown(final int duration, final CountDownListener listener) {
        closeButton.setVisibility(VISIBLE);
        closeButton.startCountDown(duration, new MNGCloseButton.CountDownListener() {
            @Override
            public void onCountDownFinish() {
                if (listener != null) {
                    listener.onCountDownFinish();
                }
            }
        });
    }

    public void hideCloseButton() {
        // Posted so it runs on the UI thread after pending work; INVISIBLE keeps the button's
        // layout space.
        post(new Runnable() {
            @Override
            public void run() {
                if (closeButton != null) {
                    closeButton.setVisibility(INVISIBLE);
                }
            }
        });
    }

    public interface CloseListener {
        void onClose();
    }

    public void setOnCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public interface CountDownListener {
        void onCountDownFinish();
    }

    public void updateCloseButtonPosition(Corner closeButtonPlacement, Rect closeRectangle, Rect screenSize) {
        // A copy keeps the original edges because intersect changes closeRectangle, the caller's
        // Rect, in place. Each margin is how far that edge was clipped: (-20,10,80,110) against
        // (0,0,1080,1920) gives left 20 and the rest 0. With no overlap intersect leaves the rect
        // unchanged, so every margin is 0.
        Rect offscreenInsets = new Rect(closeRectangle);
        closeRectangle.intersect(screenSize);
        int leftMargin = Math.abs(offscreenInsets.left - closeRectangle.left);
        int topMargin = Math.abs(offscreenInsets.top - closeRectangle.top);
        int rightMargin = Math.abs(offscreenInsets.right - closeRectangle.right);
        int bottomMargin = Math.abs(offscreenInsets.bottom - closeRectangle.bottom);
        LayoutParams params = DensityUtils.toLayoutParams(closeButtonPlacement);
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        closeButton.setLayoutParams(params);
        closeButton.setVisibility(View.VISIBLE);
    }

    public MNGCloseButton getCloseButton() {
        return closeButton;
    }
}
