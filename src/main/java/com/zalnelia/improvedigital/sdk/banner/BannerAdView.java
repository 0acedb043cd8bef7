/*
 * Hosts a banner ad inside a RelativeLayout and hands all ad state to a BannerAdController built
 * for each view. Callers set placement, size and listener on the controller through the setters,
 * then call load, which reports NotInitialized through the controller until SdkState reports the
 * SDK is ready. The first successful load pulls shared services from InternalApiRegistry and a new
 * BannerAdRenderer into the controller, and every load then asks the controller to load an ad.
 * pause stops the renderer's refresh, and destroy tears down the controller's tasks and
 * subscriptions and detaches the view from its parent.
 */
package com.zalnelia.improvedigital.sdk.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.zalnelia.improvedigital.sdk.core.models.error.AdsError;
import com.zalnelia.improvedigital.sdk.core.models.error.ErrorCodes;

import java.util.concurrent.ExecutorService;

import adload.AdLoadTask;
import adload.AdRequestService;
import adload.AdResponseHandler;

import analytics.AdAnalytics;

import config.AdConfigProvider;

import logging.Logger2;

import reactive.Subscription;

import refresh.AdRefreshController;
import refresh.BackgroundTaskRunner;

import registry.AdContext;
import registry.InternalApiRegistry;

import render.BannerAdRenderer;

import scheduling.AdScheduler;

import setup.SdkState;

import size.AdSize;

import tracking.AdTracker;

public class BannerAdView extends RelativeLayout {
    private BannerAdController controller;

    /**
     * The one-argument constructor has no XML attributes, so the controller is built with null
     * attrs.
     */
    public BannerAdView(Context context) {
        super(context);

        init(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    /**
     * Every constructor ends here, so each view owns exactly one controller from construction on.
     */
    private void init(Context context, AttributeSet attrs) {
        this.controller = new BannerAdController(this, attrs);
    }

    /**
     * Clears any previous child first, so the layout holds only the newly given ad view.
     */
    public void setAdView(View view, RelativeLayout.LayoutParams layoutParams) {
        removeAllViews();
        this.addView(view, layoutParams);
    }

    /**
     * Marks the controller destroyed first, then cancels refresh, clears the listener and the
     * back-reference to this view so no callback reaches the caller, stops the background runner,
     * cancels load and display work, drops the loaded ad and response, and finally empties and
     * detaches this view.
     */
    public void destroy() {
        BannerAdController adController = controller;
        adController.destroyed = true;
        BannerAdRenderer renderer = adController.renderer;
        if (renderer != null) {
            Subscription refreshSubscription = renderer.refreshSubscription;
            if (refreshSubscription != null) {
                refreshSubscription.cancel();
                renderer.refreshSubscription = null;
            }
        }
        adController.eventListener = null;
        adController.bannerAdView = null;
        BackgroundTaskRunner taskRunner = adController.taskRunner;
        if (taskRunner != null) {
            // The runner's callback is cleared before shutting down its executor; shutdown accepts
            // no new tasks but lets already submitted ones run, and with no callback their results
            // go nowhere.
            taskRunner.callback = null;
            ExecutorService executorService = taskRunner.executorService;
            if (executorService != null) {
                executorService.shutdown();
            }
            taskRunner.running = false;
            taskRunner.executorService = null;
        }
        Subscription loadSubscription = adController.loadSubscription;
        // Subscriptions already cancelled are skipped, and both fields are set to null further
        // down either way.
        if (loadSubscription != null && !loadSubscription.isCancelled()) {
            adController.loadSubscription.cancel();
        }
        Subscription displaySubscription = adController.displaySubscription;
        if (displaySubscription != null && !displaySubscription.isCancelled()) {
            adController.displaySubscription.cancel();
        }
        AdLoadTask loadTask = adController.loadTask;
        if (loadTask != null) {
            loadTask.cancel();
            adController.loadTask = null;
        }
        adController.loadSubscription = null;
        adController.displaySubscription = null;
        adController.loadedAd = null;
        adController.adResponse = null;
        controller = null;
        removeAllViews();
        ViewParent viewParent = this.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(this);
        }
    }

    /**
     * Without an initialized SDK, nothing is wired or loaded; the error goes through the
     * controller's onError with the SDK entry class name as extra detail.
     */
    public void load() {
        BannerAdController adController = controller;
        if (!SdkState.isInitialized()) {
            ErrorCodes codes;
            adController.onError(new AdsError(codes = ErrorCodes.NotInitialized, codes.getDescription(),
                    "com.zalnelia.improvedigital.sdk.ImproveDigitalAds"));
        } else {
            // Dependencies are wired only on the first load
            if (!adController.initialized) {
                // The flag is set before wiring, so later loads reuse the same renderer and
                // services and only call loadAd again.
                adController.initialized = true;
                BannerAdView adView = adController.bannerAdView;
                AdContext adContext = AdContext.getInstance();
                AdScheduler scheduler;
                // The renderer and the controller share the same scheduler instance, which is also
                // stored on the controller below.
                BannerAdRenderer renderer = new BannerAdRenderer(scheduler = InternalApiRegistry.scheduler,
                        adController.refreshCallback);
                AdRequestService requestService = InternalApiRegistry.requestService;
                AdConfigProvider configProvider = InternalApiRegistry.configProvider;
                AdResponseHandler responseHandler = InternalApiRegistry.responseHandler;
                Logger2 logger = InternalApiRegistry.logger;
                AdTracker tracker = InternalApiRegistry.tracker;
                AdRefreshController refreshController = InternalApiRegistry.refreshController;
                AdAnalytics analytics = InternalApiRegistry.analytics;
                adController.bannerAdView = adView;
                adController.adContext = adContext;
                adController.requestService = requestService;
                adController.renderer = renderer;
                adController.configProvider = configProvider;
                adController.scheduler = scheduler;
                adController.responseHandler = responseHandler;
                adController.logger = logger;
                adController.tracker = tracker;
                adController.refreshController = refreshController;
                adController.analytics = analytics;
            }
            adController.loadAd();
            // Refresh starts only while refreshEnabled is true; pause clears that flag, so a load
            // after pause does not restart the renderer.
            if (adController.refreshEnabled) {
                adController.renderer.start();
            }
        }
    }

    /**
     * Stops automatic refresh by clearing the flag and cancelling the renderer's refresh
     * subscription; a renderer not yet created (no load so far) is simply skipped.
     */
    public void pause() {
        BannerAdController adController = controller;
        adController.refreshEnabled = false;
        BannerAdRenderer renderer = adController.renderer;
        if (renderer != null) {
            Subscription refreshSubscription = renderer.refreshSubscription;
            if (refreshSubscription != null) {
                refreshSubscription.cancel();
                renderer.refreshSubscription = null;
            }
        }
    }

    public void setBannerAdEventListener(BannerAdEventListener eventListener) {
        controller.eventListener = eventListener;
    }

    public void setBannerAdSize(AdSize size) {
        controller.adSize = size;
    }

    public void setPlacementId(String placementId) {
        controller.placementId = placementId;
    }

    /**
     * Every callback has an empty body, so a caller subclasses this and overrides only the events
     * it needs.
     */
    public static class BannerAdEventListener {
        public void onAdLoaded(BannerAdView adView) {
        }

        public void onAdLoadFailed(BannerAdView adView, AdsError error) {
        }

        public void onAdShowFailed(BannerAdView adView, AdsError error) {
        }

        public void onAdClosed(BannerAdView adView) {
        }

        public void onAdClicked(BannerAdView adView) {
        }
    }
}
