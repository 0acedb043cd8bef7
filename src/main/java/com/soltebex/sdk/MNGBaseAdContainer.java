/*
 * Tracks whether this ad container has been visible enough, for long enough, to count an
 * impression. It also provides helpers that detach the view and add an ad choice badge. Attaching
 * to the window starts a visibility check that reposts itself every 500 ms through a shared
 * runnable. A passing check moves impressionState from 0 to 1 and then from 1 to 2, and a failing
 * check in state 1 drops it back to 0. Reaching state 2 reports the impression once, to
 * OmSessionManager and then to the listener, and no further checks are posted.
 */
package com.soltebex.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.soltebex.sdk.nativead.MNGAdChoiceView;
import com.soltebex.sdk.util.DensityUtils;
import com.soltebex.sdk.util.Logger2;
import com.soltebex.sdk.viewability.OmSessionManager;

public abstract class MNGBaseAdContainer extends RelativeLayout {

    public interface ImpressionListener {
        void onImpression();
    }

    private static final String TAG = "MNGBaseAdContainerTAG";
    private MNGAdResponse adResponse;

    private ImpressionListener impressionListener;
    /**
     * Only the three-argument constructor sets this; it is the context handed to the ad choice
     * view.
     */
    private Context context;

    // 0: not visible, 1: visible on the last check, 2: impression sent
    private int impressionState;

    public MNGBaseAdContainer(Context context, ImpressionListener listener) {
        super(context);
        this.impressionListener = listener;
    }

    public MNGBaseAdContainer(Context context, MNGAdResponse response, ImpressionListener listener) {
        this(context, listener);
        this.context = context;
        this.adResponse = response;
    }

    private void checkImpression() {
        synchronized (this) {
            Logger2.debug(TAG, "Check for impression");
            boolean isImpressed = false;
            Rect rect = new Rect();
            // A check passes only when the view is shown, no ancestor within 100 levels has alpha
            // at or below 0.6, and the on-screen rectangle is at least 30 by 30 pixels and covers
            // at least 60 percent of the view. For a 300 by 250 view the threshold is 6 * 75000 /
            // 10 = 45000, so a visible 300 by 150 strip passes and a 300 by 149 strip fails.
            if (isShown() && !isViewTransparent(this, 100) && getGlobalVisibleRect(rect) && rect.width() >= 30 && rect.height() >= 30) {
                int area = rect.width() * rect.height();
                int size = getWidth() * getHeight();
                isImpressed = area >= 6 * size / 10;
            }

            // Clearing the pending runnable before any repost keeps at most one check queued, even
            // when onAttachedToWindow and the runnable both call in.
            removeScheduledTasks();

            switch (impressionState) {
                case 0:
                    if (isImpressed) {
                        impressionState = 1;
                        postDelayed(impressionRunnable, 500);
                    } else {
                        impressionState = 0;
                        postDelayed(impressionRunnable, 500);
                    }

                    break;

                case 1:
                    if (isImpressed) {
                        impressionState = 2;
                        notifyImpression();
                    } else {
                        impressionState = 0;
                        postDelayed(impressionRunnable, 500);
                    }

                    break;

                default:
                    break;
            }

        }
    }

    private Runnable impressionRunnable = new Runnable() {
        @Override
        public void run() {
            Logger2.debug(TAG, "Scheduling impression"
            );
            checkImpression();
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        checkImpression();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The state is not reset here, so a view that is attached again resumes checking from the
        // state it had.
        removeScheduledTasks();
        super.onDetachedFromWindow();
    }


    private void removeScheduledTasks() {
        synchronized (this) {
            Logger2.debug(TAG, "Removing all scheduled tasks");
            removeCallbacks(impressionRunnable);
        }
    }

    private void notifyImpression() {
        OmSessionManager.getInstance().trackImpression(this);
        if (impressionListener != null) {
            impressionListener.onImpression();
        }
    }

    public void removeFromParent() {
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Recurses from this container up through parent ViewGroups. It returns true when depth
     * reaches 0 or any level has alpha at or below 0.6, and false at the first parent that is not
     * a ViewGroup.
     */
    private boolean isViewTransparent(ViewGroup container, int depth) {
        try {
            return depth == 0
                    || container.getAlpha() <= 0.6
                    ? true
                    : (container.getParent() != null && container.getParent() instanceof ViewGroup
                    ? isViewTransparent((ViewGroup) container.getParent(), depth - 1)
                    : false);
        } catch (Exception e) {
            Logger2.debug(TAG, "Getting view transparency failed because the view is no longer available: " + e);
        }
        // A failure while walking up counts as transparent, so that check does not pass.
        return true;
    }

    protected void addAdChoiceView() {
        // With the two-argument constructor adResponse is null, so no ad choice view is added.
        if (adResponse != null && adResponse.getAdChoiceImageUrl() != null && !adResponse.getAdChoiceImageUrl().isEmpty()) {
            MNGAdChoiceView adChoice = new MNGAdChoiceView(context, adResponse.getAdChoiceImageUrl(), adResponse.getAdChoiceUrl());
            RelativeLayout.LayoutParams adChoicePositionParams = DensityUtils.getLayoutParamsForPosition(adResponse.getAdChoicePosition());
            addView(adChoice, adChoicePositionParams);
        }

    }
}
