/*
 * Shows a loaded native ad in a full-screen activity and reports what happens to it. showAd starts
 * the activity with the ad response, the cached icon and screenshot paths, and an action string
 * unique to this instance. Starting the activity marks the ad as shown, fires its impressions and
 * tells the listener it was displayed. The activity's close and click events come back as local
 * broadcasts on that action. On close, the shown flag is cleared, and destroy unregisters the
 * receiver and releases the impression web view.
 */
package com.soltebex.sdk.nativead;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.soltebex.sdk.MNGAdResponse;
import com.soltebex.sdk.listener.MNGSushiAdListener;
import com.soltebex.sdk.util.AdActivityEvent;
import com.soltebex.sdk.util.DensityUtils;
import com.soltebex.sdk.util.ImpressionWebView;
import com.soltebex.sdk.util.Logger2;

import java.util.UUID;

public class MNGSushiAd {

    public final static String BRODCAST_TAG = "message";
    private static final String TAG = MNGSushiAd.class.getSimpleName();

    private MNGDisplayableNativeAd mNativeAd;
    private MNGSushiAdListener mSushiAdListener;
    private ImpressionWebView mImpressionWebView;

    private String mInterstitialAdId;
    private Context mContext;

    public MNGSushiAd(Context context, MNGDisplayableNativeAd nativeAd) {

        mContext = context;
        mNativeAd = nativeAd;
        mNativeAd.setNativeAdType(1);
        // A random UUID makes the action unique per instance, so each receiver only gets events
        // from the activity this instance started.
        mInterstitialAdId = "com.soltebex.sdk.appsfire.AFInterstitialAd-event-listner " + UUID.randomUUID();

        // The receiver is registered as soon as the object is built, so destroy must be called to
        // unregister it when the ad is no longer needed.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mAdActivityBrodcast, new IntentFilter(mInterstitialAdId));
    }

    private BroadcastReceiver mAdActivityBrodcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closing clears the shown flag that showAd checks, so the ad can be shown again only
            // if it still reports itself as loaded after consumeAd.
            AdActivityEvent event = (AdActivityEvent) intent.getExtras().getSerializable(BRODCAST_TAG);
            switch (event) {
                case ClOSED:
                    mNativeAd.consumeAd();
                    mNativeAd.setIsShown(false);
                    notifyAdDismissed();
                    break;
                case CLICKED:
                    notifyAdClicked();
                    break;
            }
        }
    };

    public void destroy() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mAdActivityBrodcast);
        if (mImpressionWebView != null) {
            mImpressionWebView.destroy();
            mImpressionWebView = null;
        }
    }

    private void notifyAdDisplayed() {
        // Only the displayed callback is posted to the ad's handler; the click and dismiss
        // callbacks run directly on the thread that delivers the broadcast.
        mNativeAd.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mSushiAdListener != null) {
                    mSushiAdListener.onInterstitialDisplayed(MNGSushiAd.this);
                }
            }
        });
    }

    private void notifyAdClicked() {
        if (mNativeAd != null) {
            mNativeAd.doClickAction(false);
        }
        if (mSushiAdListener != null) {
            mSushiAdListener.onAdClicked(MNGSushiAd.this);
        }
    }

    private void notifyAdDismissed() {
        if (mSushiAdListener != null) {
            mSushiAdListener.onInterstitialDismissed(MNGSushiAd.this);
        }
    }

    /**
     * Show the Sushi ad if loaded
     */

    public void showAd() {
        // The shown flag is set once the activity starts and cleared only on a close event, so a
        // second call in between only logs and returns.
        if (mNativeAd.isAdLoaded() && !mNativeAd.isShown()) {

            if (DensityUtils.isNetworkAvailable(mContext)) {
                try {
                    Intent intent = new Intent(mContext, MNGNativeAdActivity.class);
                    intent.putExtra("ad_extra", mNativeAd.getAdResponse());
                    // The activity needs this unique action to broadcast its events back to this
                    // instance's receiver.
                    intent.putExtra("ad_listener_id", mInterstitialAdId);
                    intent.putExtra("icon", mNativeAd.getIconFilePath());
                    intent.putExtra("screenshot", mNativeAd.getScreenshotFilePath());
                    startActivity(intent);
                } catch (Exception e) {
                    Logger2.error(TAG, "exception showing ad: " + e.toString(), e);
                }
            } else {
                Logger2.error(TAG, "No network available. Cannot show Ad.");
            }
        } else {
            Logger2.debug(TAG, "Not loaded or already showing, bail");
        }
    }

    public MNGDisplayableNativeAd getNativeAd() {
        return mNativeAd;
    }

    private void startActivity(Intent intent) {
        // A context that is not an Activity has no task to start into, so a new task is requested.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            mContext.startActivity(intent);
            // This runs only if startActivity did not throw, so no impressions are fired when the
            // activity is missing from the manifest.
            onStartAdActivity();
        } catch (ActivityNotFoundException e) {
            Logger2.error(TAG, "MNGNativeAdActivity wasn't declared in manifest " + e.toString());
        }
    }

    private void onStartAdActivity() {
        final MNGAdResponse adResponse = mNativeAd.getAdResponse();
        // The shown flag is set before anything else, so a showAd call made while impressions fire
        // is turned away.
        mNativeAd.setIsShown(true);
        adResponse.fireImpressions();
        mNativeAd.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The web view is created inside the posted runnable, so mImpressionWebView stays
                // null until that runnable runs, and a destroy call before then has nothing to
                // release.
                mImpressionWebView = new ImpressionWebView(mContext);
                mImpressionWebView.loadImpression(adResponse);
            }
        });
        if (mNativeAd != null) {
            mNativeAd.doImpressionAction();
        }
        notifyAdDisplayed();
    }

    public MNGSushiAdListener getSushiAdListener() {
        return mSushiAdListener;
    }

    public void setSushiAdListener(MNGSushiAdListener sushiAdListener) {
        mSushiAdListener = sushiAdListener;
    }
}
