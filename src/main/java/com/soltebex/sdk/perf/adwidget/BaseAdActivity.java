/*
 * Shows an ad full screen. onCreate restores the response, then a posted task attaches the
 * subclass's view inside a CloseableContainer, sets it as content, starts viewability tracking
 * and, when the response asks for it, schedules an automatic close. Back presses are ignored until
 * the container's countdown finishes. finish sends the closed event whichever path reaches it
 * (close button, timer, back or missing data). onDestroy disposes the impression web view, the
 * tracker and the timer. Subclasses supply the view and call the protected notify and countdown
 * methods.
 */
package com.soltebex.sdk.perf.adwidget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import util.AdEvent;
import util.AdFormat;
import ads.support.util.AdUtils;
import ads.support.util.ImpressionWebView;

import app.viewability2.ViewabilityTracker;

import com.soltebex.sdk.perf.request.MNGRequestAdResponse;
import com.soltebex.sdk.perf.view.CloseableContainer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Full-screen ad activity. It takes its response from InterstitialAd's shared fields or
 * from saved state, and wraps the ad view in a CloseableContainer. Clicked, closed and completed
 * events go out as intents whose action is mAdListenerId.
 */
public abstract class BaseAdActivity extends Activity implements CloseableContainer.CloseableContainerListener {
    public static final String AD_EXTRA = "ad_extra";
    public static final String AD_LISTENER_ID_EXTRA = "ad_listener_id_extra";
    private static final String TAG = "c";
    /**
     * False until onCountDownFinish runs; while it is false, the back button does nothing.
     */
    private boolean mCanBack;
    /**
     * Created only when autoclose is non-zero; closeTimer and onDestroy both cancel it.
     */
    private Timer mCloseTimer;
    private ViewabilityTracker mImpManager;
    private ImpressionWebView mImpressionWebView;
    protected MNGRequestAdResponse mAdResponse = null;
    protected CloseableContainer mCloseableContainer = null;
    protected String mAdListenerId = null;

    /**
     * Runs on the Timer's own thread and calls finish from there.
     */
    private class CloseTimerTask extends TimerTask {
        private CloseTimerTask() {
        }

        @Override // java.util.TimerTask, java.lang.Runnable
        public void run() {
            BaseAdActivity.this.finish();
        }
    }

    /**
     * Given to the ViewabilityTracker in startImpressionTracking. Each impression request builds a
     * new ImpressionWebView, and onDestroy destroys the one stored last.
     */
    private ViewabilityTracker.ImpressionListener createImpressionListener() {
        return new ViewabilityTracker.ImpressionListener() {
            @Override // app.viewability2.ViewabilityTracker.ImpressionListener
            public void onImpressionRequested(View view) {
                // The impression is recorded on the listener's thread (the tracker reads its
                // viewability data from the response it was built with); only the web view is
                // built on the UI thread.
                BaseAdActivity.this.mAdResponse.clearImpressionUrls();
                BaseAdActivity.this.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        BaseAdActivity.this.mImpressionWebView = new ImpressionWebView(BaseAdActivity.this);
                        BaseAdActivity.this.mImpressionWebView.loadImpression(BaseAdActivity.this.mAdResponse);
                    }
                });
            }
        };
    }

    /**
     * A response counts as video if it has video URLs or its format is VIDEO. This sets the
     * container's video mode and decides whether the close countdown starts at attach time.
     */
    private boolean isVideoAd() {
        return this.mAdResponse.hasVideoUrls() || this.mAdResponse.getFormat() == AdFormat.VIDEO;
    }

    /**
     * With no view from the subclass, the activity finishes instead of building the container.
     */
    private void attachAdView() {
        View adView = getAdView();
        if (adView == null) {
            finish();
        } else {
            addCloseableContainer(adView);
        }
    }

    private void startCloseTimer() {
        // Mode 0 means no auto close. Any other value schedules finish after getDuration
        // milliseconds.
        if (this.mAdResponse.getAutoclose() != 0) {
            Timer timer = new Timer();
            this.mCloseTimer = timer;
            timer.schedule(new CloseTimerTask(), this.mAdResponse.getDuration());
        }
    }

    /**
     * Cancels a pending automatic close; it does nothing when none was scheduled.
     */
    public void closeTimer() {
        Timer timer = this.mCloseTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override // android.app.Activity
    public void finish() {
        // The isFinishing guard keeps the closed broadcast from going out again when the close
        // button, the timer or a back press call finish after it has already run.
        if (isFinishing()) {
            return;
        }
        notfiyAdClosed();
        super.finish();
    }

    /**
     * Called once, from the posted setup task; returning null finishes the activity.
     */
    public abstract View getAdView();

    protected void hideInterstitialCloseButton() {
        this.mCloseableContainer.setVisibility(false);
    }

    /**
     * The intent's action is mAdListenerId, so LocalBroadcastManager delivers it only to receivers
     * whose filter matches that id. The click tracking URL is then requested asynchronously when a
     * response exists.
     */
    protected void notfiyAdClicked() {
        Intent intent = new Intent(this.mAdListenerId);
        intent.putExtra("message", AdEvent.CLICKED);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        MNGRequestAdResponse adResponse = this.mAdResponse;
        if (adResponse != null) {
            AdUtils.requestUrlAsync(adResponse.getClickTrackingUrl());
        }
    }

    protected void notfiyAdClosed() {
        Intent intent = new Intent(this.mAdListenerId);
        intent.putExtra("message", AdEvent.ClOSED);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    protected void notfiyAdCompleted() {
        Intent intent = new Intent(this.mAdListenerId);
        intent.putExtra("message", AdEvent.COMPLETED);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        if (this.mCanBack) {
            finish();
        }
    }

    /**
     * Callback from CloseableContainer.startCountdown; once the close delay has run out, back is
     * allowed.
     */
    @Override // com.soltebex.sdk.perf.view.CloseableContainer.CloseableContainerListener
    public void onCountDownFinish() {
        this.mCanBack = true;
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        // The response is restored synchronously, but the view setup is posted to the main looper
        // and so runs after onCreate returns. The posted task checks the response again and
        // finishes if it is missing.
        super.onCreate(bundle);
        restoreAdResponse(bundle);
        new Handler(getMainLooper()).post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                BaseAdActivity baseAdActivity = BaseAdActivity.this;
                if (baseAdActivity.mAdResponse == null) {
                    baseAdActivity.finish();
                    return;
                }
                baseAdActivity.attachAdView();
                BaseAdActivity baseAdActivity2 = BaseAdActivity.this;
                // Content is set after attachAdView, so it is the container that already wraps the
                // subclass view.
                baseAdActivity2.setContentView(baseAdActivity2.mCloseableContainer);
                // Tracking needs the container built by attachAdView, so it starts only after that
                // step.
                BaseAdActivity.this.startImpressionTracking();
                BaseAdActivity.this.startCloseTimer();
            }
        });
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        // Cancelling the timer here stops a pending automatic close from calling finish on a
        // destroyed activity.
        ImpressionWebView impressionWebView = this.mImpressionWebView;
        if (impressionWebView != null) {
            impressionWebView.destroy();
            this.mImpressionWebView = null;
        }
        ViewabilityTracker viewabilityTracker = this.mImpManager;
        if (viewabilityTracker != null) {
            viewabilityTracker.dispose();
            this.mImpManager = null;
        }
        Timer timer = this.mCloseTimer;
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
        // Zero for both animations suppresses the transition animation when the activity is
        // paused.
        overridePendingTransition(0, 0);
    }

    @Override // android.app.Activity
    protected void onSaveInstanceState(Bundle bundle) {
        // Saved under the same keys that restoreAdResponse reads, so a recreated activity can
        // rebuild when no shared response is set.
        bundle.putParcelable(AD_EXTRA, this.mAdResponse);
        bundle.putString(AD_LISTENER_ID_EXTRA, this.mAdListenerId);
        super.onSaveInstanceState(bundle);
    }

    protected void showInterstitialCloseButton() {
        this.mCloseableContainer.setVisibility(true);
    }

    /**
     * Video ads skip the countdown in addCloseableContainer, so for them it starts only when this
     * method or starVpaidContainer is called. The delay comes from the response's close appearance
     * delay.
     */
    protected void starVastVideoContainer() {
        this.mCloseableContainer.startCountdown(this.mAdResponse.getCloseAppearanceDelay(), this);
    }

    /**
     * Same as starVastVideoContainer, but posted to the UI thread so it can be called from other
     * threads.
     */
    protected void starVpaidContainer() {
        runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                BaseAdActivity.this.mCloseableContainer.startCountdown(BaseAdActivity.this.mAdResponse.getCloseAppearanceDelay(), BaseAdActivity.this);
            }
        });
    }

    /**
     * The container takes its close URL and position from the response, plus the video flag, and
     * closing it finishes the activity. The ad view fills it, with -1 (MATCH_PARENT) in both
     * directions.
     */
    private void addCloseableContainer(View view) {
        CloseableContainer closeableContainer = new CloseableContainer(this, this.mAdResponse.getCloseUrl(), this.mAdResponse.getClosePosition(), isVideoAd());
        this.mCloseableContainer = closeableContainer;
        closeableContainer.setOnCloseListener(new CloseableContainer.CloseListener() {
            @Override // com.soltebex.sdk.perf.view.CloseableContainer.CloseListener
            public void onClose() {
                BaseAdActivity.this.finish();
            }
        });
        this.mCloseableContainer.addView(view, new ViewGroup.LayoutParams(-1, -1));
        if (isVideoAd()) {
            return;
        }
        this.mCloseableContainer.startCountdown(this.mAdResponse.getCloseAppearanceDelay(), this);
    }

    private void restoreAdResponse(Bundle bundle) {
        // A response shared by InterstitialAd wins over the saved Bundle. With neither,
        // the activity finishes and mAdResponse stays null.
        if (com.soltebex.sdk.perf.interstitial.InterstitialAd.sharedAdResponse == null) {
            if (bundle == null) {
                finish();
                return;
            }
            // The saved response comes from onSaveInstanceState. A Bundle without it leaves
            // mAdResponse null, and the posted setup then finishes the activity.
            this.mAdResponse = (MNGRequestAdResponse) bundle.getParcelable(AD_EXTRA);
            this.mAdListenerId = bundle.getString(AD_LISTENER_ID_EXTRA);
            return;
        }
        // The shared static fields are read here but not cleared, so each later activity sees the
        // same response until InterstitialAd changes them.
        this.mAdResponse = com.soltebex.sdk.perf.interstitial.InterstitialAd.sharedAdResponse;
        this.mAdListenerId = com.soltebex.sdk.perf.interstitial.InterstitialAd.sharedEventAction;
    }

    private void startImpressionTracking() {
        // The tracker watches the whole container, close button included, and its listener loads
        // the impression web view.
        ViewabilityTracker viewabilityTracker = new ViewabilityTracker(this.mCloseableContainer, this.mAdResponse, createImpressionListener());
        this.mImpManager = viewabilityTracker;
        viewabilityTracker.start();
    }
}
