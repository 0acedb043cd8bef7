/*
 * Shows a banner ad and keeps it refreshed. loadAd starts a RequestThread whose request is built
 * from targeting fields inherited from BaseAdView, from the ad size and from the stored
 * seen-banner list. A received response is kept in mAdResponse and shown by a task posted to a
 * main-looper Handler, and a one-shot Timer schedules the next refresh. Window visibility pauses
 * or resumes that timer, and attaching to or detaching from the window registers or unregisters a
 * screen-state receiver. destroy tears all of this down and clears the listener and response.
 */
package com.soltebex.sdk.perf.banner;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.soltebex.sdk.appsfire.util.LoadFailureTask;
import com.soltebex.sdk.perf.base.BaseAdView;
import com.soltebex.sdk.perf.base.ImpressionListener;
import com.soltebex.sdk.perf.listener.MNGAd;
import com.soltebex.sdk.perf.listener.MNGAdListener;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;
import com.soltebex.sdk.perf.request.MNGRequestBuilder;
import com.soltebex.sdk.perf.request.RequestThread;
import com.soltebex.sdk.perf.request.TaskListener;
import com.soltebex.sdk.perf.util.ImpressionWebView;
import com.soltebex.sdk.perf.util.MNGAdPreferences;
import com.soltebex.sdk.perf.util.MNGAdSize;
import com.soltebex.sdk.perf.util.MNGUtils;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AdResponseTaskListener;
import unnamed.ContentShowTask;
import unnamed.ScreenStateReceiver;

public class MNGAdView extends BaseAdView implements MNGAd {
    
    private Context             mContext;
    private MNGAdListener       mAdListener;
    private BannerView          mBannerView;
    private ImpressionWebView   mImpressionWebView;
    /**
     * Bound to the main looper in the constructor, so every task posted through it (content
     * display, ad events, load failures) runs on the UI thread, whatever thread the request ran
     * on.
     */
    private Handler             mHandler;
    private MNGAdSize           mAdSize;
    /**
     * Last ad response; null before the first response arrives and again after destroy. The size,
     * height and refresh methods read it.
     */
    private MNGRequestAdResponse mAdResponse;
    /**
     * Null whenever no refresh is pending. A cancelled java.util.Timer can never schedule again,
     * so every cancel here is followed by setting it to null.
     */
    private Timer               mRefreshTimer;
    /**
     * Tracks whether the window is visible, so a response that arrives while the view is hidden
     * does not start a refresh.
     */
    private boolean             mIsVisible;


    public MNGAdView(Context context, final String publicherID, MNGAdSize adSize) {
        super(context, publicherID, adSize);
        mContext = context;
        mAdSize = adSize;
        mHandler = new Handler(context.getMainLooper());

    }

    private MNGAdListener createAdListener() {
        return new AdViewListener(this);
    }

    private ImpressionListener createImpressionListener() {
        return new AdViewListener(this);
    }
    
    /**
     * Cancels any request still running before starting a new one, so at most one request from
     * this view is in flight. The refresh flag is passed on to the task listener.
     */
    private void fetchAd(boolean refresh) {
        if (mRequestThread != null) {
            mRequestThread.cancel();
        }

        mRequestThread = new RequestThread(getBannerRequest(), createTaskLisntener(refresh));
        mRequestThread.start();
    }

    private TaskListener createTaskLisntener(boolean isRefresh) {
        return new AdResponseTaskListener(this, isRefresh, 10);
    }
    
    /**
     * Converts the preferred height from the response from dp to pixels; a preferred height of 0
     * falls back to MATCH_PARENT. Requires mAdResponse to be set.
     */
    private int getBannerHeight() {
        int tempHeight = mAdResponse.getPreferredHeight();
        if (tempHeight != 0) {
            return (int) MNGUtils.convertDpToPixel(tempHeight, getContext());
        }
        else {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }
    
    /**
     * Optional targeting values are added only when non-null. The seen-banner string from
     * MNGAdPreferences is always passed, and is empty when nothing has been recorded.
     */
    private MNGRequestBuilder getBannerRequest() {
        MNGAdPreferences MNGAdPreferences = new MNGAdPreferences(getContext());
        MNGRequestBuilder rbBuilder = new MNGRequestBuilder(getContext(), mPublisherId, MNGAdPreferences.getSeenBannerAdId());
        if (mLocation != null) {
            rbBuilder.setLatitude(mLocation.getLatitude());
            rbBuilder.setLongitude(mLocation.getLongitude());
        }
        if (mGender != null) {
            rbBuilder.setGender(mGender);
        }
        if (mAge != null) {
            rbBuilder.setAge(mAge);
        }
        if (mZip != null) {
            rbBuilder.setZip(mZip);
        }
        if (mAdSize != null) {
            rbBuilder.setAdSize(mAdSize.getWidth(), mAdSize.getHeight());
        }
        if (mKeyWords != null) {
            rbBuilder.setKeyWord(mKeyWords);
        }
        // VAST and video are enabled only when the size is at least 267 wide and 150 high; for
        // example 320x250 qualifies, while 320x50 does not.
        if (mAdSize != null
                && mAdSize.getWidth() >= 267
                && mAdSize.getHeight() >= 150) {
            rbBuilder.enableVast();
            rbBuilder.enableVideo();
        }
        rbBuilder.setSCWH();
        return rbBuilder;
    }
    
    private int getBannerWidth() {
        int tempWidth = mAdResponse.getPreferredWidth();
        if (tempWidth != 0) {
            return (int) MNGUtils.convertDpToPixel(tempWidth, getContext());
        }
        else {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }
    
    private void notifyAdClicked() {
        TaskAdEvent taskAdEvent = new TaskAdEvent(this, 1);
        mHandler.post(taskAdEvent);
    }
    
    private void notifyAdLoaded() {
        TaskAdEvent taskAdEvent = new TaskAdEvent(this, 0);
        mHandler.post(taskAdEvent);
    }

    private void notifyLoadAdFailed(Exception exception) {
        LoadFailureTask loadFailureTask = new LoadFailureTask(this, exception, 3);
        mHandler.post(loadFailureTask);
    }

    /**
     * The response is stored before showContent posts its task, so the posted task can read it.
     * Refresh restarts only when the window is visible.
     */
    private void onAdResponseReceived(MNGRequestAdResponse adResponse, boolean isRefresh) {
        mAdResponse = adResponse;
        showContent(isRefresh);
        if (mIsVisible) {
            resumeRefresh();
        }
    }
    
    /**
     * Stops any pending refresh. Setting the timer to null lets the next startRefresh create a new
     * Timer.
     */
    private void pauseRefresh() {
        if (mRefreshTimer != null) {
            mRefreshTimer.cancel();
            mRefreshTimer = null;
        }
    }
    
    /**
     * Listens for screen-off and user-present broadcasts while the view is attached to a window.
     */
    private void registerScreenStateBroadcastReceiver() {
        mScreenStateReceiver = new ScreenStateReceiver(this, 10);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        getContext().registerReceiver(mScreenStateReceiver, filter);
    }

    /**
     * Drops any pending timer before scheduling a new one, so repeated calls never leave two
     * refresh timers running.
     */
    private void resumeRefresh() {
        if (mRefreshTimer != null) {
            mRefreshTimer.cancel();
            mRefreshTimer = null;
        }
        startRefresh();
    }

    private void showContent(boolean isRefresh) {
        mHandler.post(new ContentShowTask(this, isRefresh, 3));
    }
    
    /**
     * The response's refresh value is the Timer delay in milliseconds, and the task runs once. A
     * missing response or a value of 0 or less schedules nothing. A later response or a visibility
     * change re-arms the timer.
     */
    private void startRefresh() {
        if (mAdResponse != null && mAdResponse.getRefresh() > 0) {
            final int refrechTimer = mAdResponse.getRefresh();
            TimerTask updateTask = new RefreshTask(this, 0);
            mRefreshTimer = new Timer();
            mRefreshTimer.schedule(updateTask, refrechTimer);
        }
    }

    /**
     * Any exception from unregistering is swallowed, for example when the receiver was never
     * registered.
     */
    private void unregisterScreenStateBroadcastReceiver() {
        try {
            getContext().unregisterReceiver(mScreenStateReceiver);
        } catch (Exception onlyOneReceiverFilterWarning) {
        }
    }

    /**
     * Reuses the existing layout params when there are any, and otherwise creates new ones with
     * the computed size. Calling setLayoutParams applies the change.
     */
    private void updateBannerSize() {
        int width = getBannerWidth();
        int height = getBannerHeight();
        ViewGroup.LayoutParams layout = getLayoutParams();
        if (layout == null) {
            layout = new ViewGroup.LayoutParams(width, height);
        } else {
            layout.width = width;
            layout.height = height;
        }
        setLayoutParams(layout);
    }
    
    /**
     * Releases the banner, cancels the request and refresh, detaches from the parent and destroys
     * the impression web view. It then nulls the listener and response, so later calls to
     * getPreferredHeight or the size helpers fail.
     */
    @Override
    public void destroy() {
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView = null;
        }
        if (mRequestThread != null) {
            mRequestThread.cancel();
        }
        pauseRefresh();
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mImpressionWebView != null) {
            mImpressionWebView.destroy();
            mImpressionWebView = null;
        }
        mAdListener = null;
        mAdResponse = null;
    }
    
    public MNGAdListener getAdListener() {
        return mAdListener;
    }

    public MNGRequestAdResponse getAdResponse() {
        return this.mAdResponse;
    }

    public int getPreferredHeight() {
        return mAdResponse.getPreferredHeight();
    }

    @Override
    public void loadAd() {
        fetchAd(false);
    }

    /**
     * Shows an already fetched response without a network request, and treats it as a first load
     * rather than a refresh.
     */
    public void loadAdFromResponse(MNGRequestAdResponse adResponseData) {
        onAdResponseReceived(adResponseData, false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerScreenStateBroadcastReceiver();
    }

    @Override
    public void onDetachedFromWindow() {
        // The receiver is unregistered before the superclass detaches.
        unregisterScreenStateBroadcastReceiver();
        super.onDetachedFromWindow();
    }

    /**
     * VISIBLE restarts the refresh countdown from zero, and any other visibility cancels it.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            mIsVisible = true;
            resumeRefresh();
        } else {
            mIsVisible = false;
            pauseRefresh();
        }
    }

    public void setAdListener(MNGAdListener adlisner) {
        mAdListener = adlisner;
    }

}
