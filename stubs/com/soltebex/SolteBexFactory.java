// Stand-in for the ad SDK's ad factory (not in the tree). Initialisation fetches the dispatcher
// configuration through the in-tree fetcher and store; a load runs the SDK's own placement,
// cooldown and capping checks. The ad servers are not rebuilt: every ad request that passes the
// checks ends in a "no ad" answer, so no ad is ever ready to show.
package com.soltebex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.soltebex.listener.MAdvertiseRewardedVideoListener;
import com.soltebex.listener.MNGClickListener;
import com.soltebex.listener.MNGInterstitialListener;
import com.soltebex.listener.SolteBexSDKFactoryListener;
import com.soltebex.tasks.MAdvertiseDispatcherFetcher;
import com.soltebex.util.MNGPreference;
import com.zalnelia.bluestack.DependencyProvider;
import com.zalnelia.bluestack.error.BusyFactoryError;
import com.zalnelia.bluestack.error.InterstitialCoolDownError;
import com.zalnelia.bluestack.error.NoAdError;
import com.zalnelia.bluestack.error.RequestCappedError;
import com.zalnelia.bluestack.error.SDKUninitializedError;
import com.zalnelia.bluestack.error.WrongPlacementIdError;
import com.zalnelia.bluestack.internal.PlacementConfigSettings;
import com.zalnelia.bluestack.internal.config.DispatcherConfig;
import com.zalnelia.bluestack.internal.config.PlacementConfig;

import java.util.HashMap;

import ads.core.AdRequestParams;
import ads.core.AdsLogger;
import ads.core.CappingManager;
import ads.core.HttpResponse;
import ads.core.InterstitialCooldown;
import ads.core.PreferencesStore;

public class SolteBexFactory {
    private static final String TAG = "SolteBexFactory";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Context appContext;
    private static boolean initialized;
    private static SolteBexSDKFactoryListener factoryListener;

    private final PlacementConfigSettings settings;
    private String placementId;
    private int timeOut;
    private boolean busy;
    private MNGInterstitialListener interstitialListener;
    private MAdvertiseRewardedVideoListener rewardedVideoListener;
    private MNGClickListener clickListener;

    public SolteBexFactory(Activity activity) {
        this(activity, null);
    }

    public SolteBexFactory(Activity activity, PlacementConfigSettings settings) {
        if (appContext == null) {
            appContext = activity.getApplicationContext();
        }
        this.settings = settings;
    }

    public static void setDebugModeEnabled(boolean enabled) {
        AdsLogger.setDebugEnabled(enabled);
    }

    public static void setSolteBexSDKFactoryListener(SolteBexSDKFactoryListener listener) {
        factoryListener = listener;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    // Fetches the app's placements from the dispatcher; the listener hears the outcome on the main thread.
    public static void initialize(Context context, String appId) {
        appContext = context.getApplicationContext();
        final PreferencesStore store = new PreferencesStore(appContext);
        store.setAppId(appId);
        new MAdvertiseDispatcherFetcher(appContext, appId, store.getExpireDate()).fetch(
                new MAdvertiseDispatcherFetcher.MAdvertiseDispatcherFetcherListener() {
                    @Override
                    public void onDispatcherFetchSucceeded(HttpResponse response, String appId) {
                        try {
                            DispatcherConfig config = DispatcherConfig.parse(response.getBody());
                            store.setDispatcher(response.getBody());
                            store.setExpireDate(response.getExpires());
                            mainHandler.post(() -> {
                                DependencyProvider.setDispatcherConfig(config);
                                initialized = true;
                                if (factoryListener != null) {
                                    factoryListener.onSolteBexSDKFactoryDidFinishInitializing();
                                }
                            });
                        } catch (Exception e) {
                            onDispatcherFetchFailed(e);
                        }
                    }

                    @Override
                    public void onDispatcherFetchFailed(Exception exception) {
                        AdsLogger.error(TAG, "initialization failed: " + exception);
                        mainHandler.post(() -> {
                            if (factoryListener != null) {
                                factoryListener.onSolteBexSDKFactoryDidFailInitialization(exception);
                            }
                        });
                    }
                });
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setTimeOut(int seconds) {
        this.timeOut = seconds;
    }

    public boolean isBusy() {
        return busy;
    }

    public MNGInterstitialListener getInterstitialListener() {
        return interstitialListener;
    }

    public void setInterstitialListener(MNGInterstitialListener listener) {
        this.interstitialListener = listener;
    }

    public void setRewardedVideoListener(MAdvertiseRewardedVideoListener listener) {
        this.rewardedVideoListener = listener;
    }

    public void setClickListener(MNGClickListener listener) {
        this.clickListener = listener;
    }

    public void loadInterstitial(boolean autoDisplay) {
        loadInterstitial(null, autoDisplay);
    }

    public void loadInterstitial(MNGPreference preference, boolean autoDisplay) {
        Exception error = request(true);
        mainHandler.post(() -> {
            if (interstitialListener != null) {
                interstitialListener.interstitialDidFail(error);
            }
        });
    }

    public void loadRewardedVideo(MNGPreference preference) {
        Exception error = request(false);
        mainHandler.post(() -> {
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoError(error);
            }
        });
    }

    // No load ever succeeds, so nothing is ready to show.
    public boolean isInterstitialReady() {
        return false;
    }

    public void displayInterstitial() {
        if (interstitialListener != null) {
            interstitialListener.interstitialDidFail(new NoAdError("No interstitial is ready."));
        }
    }

    public void showRewardedVideo() {
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onRewardedVideoError(new NoAdError("No rewarded video is ready."));
        }
    }

    public void releaseMemory() {
        interstitialListener = null;
        rewardedVideoListener = null;
        clickListener = null;
        busy = false;
    }

    // The checks an ad request passes before it reaches the ad servers, then the servers' answer.
    private Exception request(boolean interstitial) {
        if (!initialized) {
            return new SDKUninitializedError();
        }
        if (busy) {
            return new BusyFactoryError();
        }
        PlacementConfig placement = DependencyProvider.getDispatcherConfig().getPlacement(placementId);
        if (placement == null) {
            return new WrongPlacementIdError();
        }
        if (interstitial && InterstitialCooldown.getInstance().isBlocked()) {
            return new InterstitialCoolDownError();
        }
        long timeout = settings != null ? settings.getTimeoutMillis() : timeOut * 1000L;
        AdRequestParams params = new AdRequestParams(placement.getCapping(), placement.getCappingShift(),
                placement.getCappingPeriod(), placement.getPeriodDuration(), (int) timeout, placementId, new HashMap());
        if (CappingManager.getInstance(new PreferencesStore(appContext)).isCapped(placementId, params)) {
            return new RequestCappedError("Placement " + placementId + " is capped.");
        }
        return new NoAdError();
    }
}
