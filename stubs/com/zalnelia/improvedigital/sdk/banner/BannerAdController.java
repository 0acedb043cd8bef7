// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): the banner's controller, holding its
// services and state. The ad server is not rebuilt: a load answers "no fill".
package com.zalnelia.improvedigital.sdk.banner;

import android.util.AttributeSet;

import com.zalnelia.improvedigital.sdk.core.models.error.AdsError;
import com.zalnelia.improvedigital.sdk.core.models.error.ErrorCodes;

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
import render.BannerAdRenderer;
import scheduling.AdScheduler;
import size.AdSize;
import tracking.AdTracker;

class BannerAdController {
    BannerAdView bannerAdView;
    BannerAdView.BannerAdEventListener eventListener;
    boolean destroyed;
    boolean initialized;
    boolean refreshEnabled;
    String placementId;
    AdSize adSize;
    BannerAdRenderer renderer;
    BackgroundTaskRunner taskRunner;
    Subscription loadSubscription;
    Subscription displaySubscription;
    AdLoadTask loadTask;
    Object loadedAd;
    Object adResponse;
    AdContext adContext;
    AdRequestService requestService;
    AdConfigProvider configProvider;
    AdScheduler scheduler;
    AdResponseHandler responseHandler;
    Logger2 logger;
    AdTracker tracker;
    AdRefreshController refreshController;
    AdAnalytics analytics;
    final Runnable refreshCallback = this::loadAd;

    BannerAdController(BannerAdView bannerAdView, AttributeSet attrs) {
        this.bannerAdView = bannerAdView;
    }

    void onError(AdsError error) {
        if (eventListener != null) {
            eventListener.onAdLoadFailed(bannerAdView, error);
        }
    }

    void loadAd() {
        if (destroyed) {
            onError(new AdsError(ErrorCodes.ViewDestroyed, ErrorCodes.ViewDestroyed.getDescription(), null));
        } else if (placementId == null) {
            onError(new AdsError(ErrorCodes.NullPlacementId, ErrorCodes.NullPlacementId.getDescription(), null));
        } else {
            onError(new AdsError(ErrorCodes.NoFill, ErrorCodes.NoFill.getDescription(), placementId));
        }
    }
}
