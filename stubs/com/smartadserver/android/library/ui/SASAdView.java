// Stand-in for the Smart AdServer display SDK (com.smartadserver.android:smart-display-sdk, not served; ad servers
// are not rebuilt): the base ad view mediation adapters report into; it loads no ads, keeps its MRAID
// state and closes by hiding itself.
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.smartadserver.android.library.model.SASReward;

public class SASAdView extends FrameLayout {

    public static class MRAIDController {
        private String state = "loading";

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        // The SDK draws no close button of its own, so there is nothing to switch.
        public void setExpandUseCustomCloseProperty(boolean useCustomClose) {
        }
    }

    private final MRAIDController mraidController = new MRAIDController();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SASAdView(Context context) {
        super(context);
    }

    public MRAIDController getMRAIDController() {
        return mraidController;
    }

    public void executeOnUIThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void close() {
        mraidController.setState("hidden");
        setVisibility(View.GONE);
    }

    // No rewarded video ever plays, so there is no reward listener to tell.
    public void fireReward(SASReward reward) {
    }
}
