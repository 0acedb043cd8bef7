/*
 * Loads one interstitial ad with a RequestTask and shows it by starting MNGInterstitialAdActivity.
 * loadAd builds a request from the targeting fields and the screen size; the task callback stores
 * the response, and the result is posted to the listener on the main thread. show hands the
 * response and this instance's unique broadcast action to the activity through static fields,
 * starts the activity and marks the ad as shown. A local broadcast receiver registered in the
 * constructor maps ClOSED and CLICKED events on that action to listener calls, and ClOSED resets
 * the state so another load can run. destroy cancels loading, unregisters the receiver and drops
 * the listener and response.
 */
package com.soltebex.sdk.perf.interstitial;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soltebex.sdk.perf.listener.MNGAd;
import com.soltebex.sdk.perf.listener.MNGAdListener;
import com.soltebex.sdk.perf.listener.MNGInterstitialAdListener;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;
import com.soltebex.sdk.perf.request.MNGRequestBuilder;
import com.soltebex.sdk.perf.util.MNGGender;

import java.util.UUID;

import task.RequestTask;

import util.AdEvent;
import ads.support.util.AdUtils;
import ads.support.util.ColorPreferences;

/**
 * <strong>InterstitialAd</strong> is a base class for interstitial ads displayed over an application.
 * <p>
 * Under the hood uses {@link MNGInterstitialAdActivity} to display the ad.
 * Please make sure that <strong>MNGInterstitialAdActivity</strong> activity is registered in the Android Manifest.
 * </p>
 *
 * Call {@link InterstitialAd#setAdListener(MNGInterstitialAdListener)} to set the listener for this interstitial.
 * Interstitial is loaded asynchronously, call {@link InterstitialAd#show()} to show it to the user.
 *
 */
public class InterstitialAd implements MNGAd{

    /**
     * Prefix for the local-broadcast action; the constructor appends a random UUID to form
     * eventAction, which show() hands to the activity through sharedEventAction.
     */
    private static final String EVENT_ACTION_LISTENER_PREFIX = "com.soltebex.sdk.InterstitialAd-event-listener ";
    private String eventAction;

    private Context context;
    private RequestTask loadTask;
    private MNGRequestAdResponse adResponse;
    private MNGInterstitialAdListener adListener;
    private Handler mainHandler;

    /**
     * Receives events sent on this instance's action. The AdEvent is read from the intent extra
     * under "message", and a null event is ignored; only ClOSED and CLICKED are acted on, and
     * every other event falls through to default.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AdEvent event = (AdEvent) intent.getExtras().getSerializable("message");
            if (event == null) {
                return;
            }
            switch (event) {
                case ClOSED:
                    // The user dismissed the ad.
                    adResponse = null;
                    // Together with the cleared response, resetting adShown lets loadAd and show
                    // run again, since both return early while it is true.
                    adShown = false;
                    notifyDismissed();

                    break;
                case CLICKED:
                    notifyClicked();
                    break;
                default:
                    break;
            }
        }
    };

    private String placementId;
    private Location location;
    private String keywords;
    private MNGGender targeting;
    private String contentUrl;
    private String customData;
    /**
     * Set in launchIntent once startActivity succeeds and cleared on ClOSED; while it is true,
     * loadAd and show do nothing.
     */
    private boolean adShown;

    // Statics for sharing data with MNGInterstitialAdActivity activity
    public static MNGRequestAdResponse sharedAdResponse;
    /**
     * Overwritten by every show() call, so they hold only the values from the most recent call
     * across all instances.
     */
    public static String sharedEventAction;

    // LIFECYCLE

    /**
     * Default constructor that creates an interstitial ad view.
     * @param context the current {@code Context}
     * @param placementId the placement id
     */
    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;

        // A random UUID makes the action distinct per instance, so one instance's receiver
        // does not see another's events.
        this.eventAction = EVENT_ACTION_LISTENER_PREFIX + UUID.randomUUID().toString();
        // Stays registered for the object's whole life; destroy is where it is unregistered.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(messageReceiver, new IntentFilter(this.eventAction));

        // The notify methods that post through this handler (load, error, display) run their
        // listener calls on the main thread, whatever thread the load callback arrives on.
        mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * Call this method when you want to dispose of the ad and release its resources.
     */
    @Override
    public void destroy() {
        // Cancels any in-flight load and stops listening for activity events, then drops the
        // listener; runnables already posted check adListener when they run, so they find it null
        // and do nothing.
        cancelLoadTask();
        unregisterReceiver();
        adListener = null;
        adResponse = null;
    }

    private void unregisterReceiver() {
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(messageReceiver);
        } catch (IllegalArgumentException e) {
        }
    }

    private void cancelLoadTask() {
        if (loadTask != null) {
            loadTask.cancel();
        }
    }

    /**
     * Records the ad id in ColorPreferences on a new thread, so launchIntent returns without
     * waiting for the write.
     */
    private void storeShownTime(final int adId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ColorPreferences backMngSharedPref = new ColorPreferences(context);
                backMngSharedPref.saveShownAd(adId);
            }
        }).start();
    }

    private void launchIntent(Intent intent) {
        try {
            // Starting an activity from a non-Activity context such as an Application requires
            // FLAG_ACTIVITY_NEW_TASK on Android.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
            // Displayed is reported and adShown is set only after startActivity returns without
            // ActivityNotFoundException; when no activity is found, neither happens and the
            // response is kept.
            notifyDisplayed();

            adShown = true;
            storeShownTime(adResponse.getAdId());
        } catch (ActivityNotFoundException e) {

        }
    }

    private void notifyError(final Exception error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(InterstitialAd.this, error);
                }
            }
        });
    }

    /**
     * On failure the error is posted to the listener. On success the response is stored on this
     * instance before onAdLoaded is posted, so hasAdResponse is already true when the listener
     * runs.
     */
    private RequestTask.RequestCallback createLoadCallback() {
        return new RequestTask.RequestCallback() {
            @Override
            public void onTaskFailed(Exception error) {
                notifyError(error);
            }

            @Override
            public void onTaskSucceed(MNGRequestAdResponse adResponse) {
                InterstitialAd.this.adResponse = adResponse;
                notifyLoaded();
            }
        };
    }

    /**
     * Any previous task is cancelled, so loadTask always refers to the newest request.
     */
    private void startLoading() {
        if (loadTask != null) {
            loadTask.cancel();
        }

        loadTask = new RequestTask(buildRequest(), createLoadCallback());
        loadTask.start();
    }

    /**
     * Starts from the stored user id and the placement, adds each targeting value only when it is
     * non-null, then sizes the request to the screen in dp and enables VAST and video. Keywords
     * are sent with setAge, contentUrl with setZip and customData with setTarget.
     */
    private MNGRequestBuilder buildRequest() {
        ColorPreferences backMngSharedPref = new ColorPreferences(this.context);
        String userid = backMngSharedPref.getUserId();

        MNGRequestBuilder request = new MNGRequestBuilder(context, placementId, userid);
        if (location != null) {
            request.setLatitude(location.getLatitude());
            request.setLongitude(location.getLongitude());
        }

        if (keywords != null) {
            request.setAge(keywords);
        }

        if (targeting != null) {
            request.setGender(targeting);
        }

        if (this.contentUrl != null) {
            request.setZip(this.contentUrl);
        }

        if (this.customData != null) {
            request.setTarget(this.customData);
        }

        //Vast
        int width = AdUtils.getScreenWidthDp(this.context);
        int height = AdUtils.getScreenHeightDp(this.context);

        request.setSize(width, height);
        request.enableVast();
        request.enableVideo();
        request.computeScreenSize();

        return request;
    }

    // OVERRIDES

    @Override
    public void loadAd() {
        // Ignored while an ad is on screen. Otherwise the old response is dropped before loading,
        // so hasAdResponse stays false until the new one arrives.
        if (adShown) return;

        adResponse = null;
        startLoading();
    }

    // PROPERTIES

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setAdListener(MNGInterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setTargeting(MNGGender targeting) {
        this.targeting = targeting;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    // CALLBACKS

    private void notifyClicked() {
        MNGAdListener adListener = this.adListener; // Prevent race condition.
        if (adListener != null) {
            adListener.onAdClicked(this);
        }
    }

    private void notifyDismissed() {
        MNGInterstitialAdListener adListener = this.adListener; // Prevent race condition.
        if (adListener != null) {
            adListener.onInterstitialDismissed(this);
        }
    }

    private void notifyDisplayed() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onInterstitialDisplayed(InterstitialAd.this);
                }
            }
        });
    }

    private void notifyLoaded() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public void show() {
        // Three conditions must all hold: a loaded response, no ad already shown, and an available
        // network. If any fails, the call returns without notifying the listener.
        if (!this.hasAdResponse() || this.adShown || !AdUtils.isNetworkAvailable(this.context)) {
            // Do nothing.
            return;
        }

        Intent intent = new Intent(this.context, MNGInterstitialAdActivity.class);
        // The intent carries no extras; the response and this instance's event action are handed
        // over through these statics, which are set before launchIntent starts the activity.
        sharedAdResponse = adResponse;
        sharedEventAction = eventAction;

        launchIntent(intent);
    }

    public MNGRequestAdResponse getAdResponse() {
        return adResponse;
    }

    public boolean hasAdResponse() {
        return adResponse != null;
    }

}
