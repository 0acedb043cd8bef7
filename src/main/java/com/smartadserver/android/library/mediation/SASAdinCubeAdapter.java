/*
 * Bridges the Smart AdServer mediation interface to the AdinCube SDK, and loads a banner, an
 * interstitial, a rewarded video or a native ad depending on the kind of SASAdView passed to
 * requestAd. requestAd clears any previous ad, sets the AdinCube app key once per process and
 * pushes the GDPR consent state. It then builds the SASMediationAdContent that
 * getMediationAdContent returns and starts the load. AdinCube answers through the inner listener
 * classes, which report success, failure and clicks to the stored AdRequestHandler; display
 * happens later through the content's show(), which may first ask for consent. Handler, view,
 * reward and loaded ads are per-instance state replaced on each request, while the init and
 * consent-shown flags are static and shared by every adapter instance.
 */
package com.smartadserver.android.library.mediation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.adincube.sdk.AdChoicesView;
import com.adincube.sdk.AdinCube;
import com.adincube.sdk.AdinCubeBannerEventListener;
import com.adincube.sdk.AdinCubeInterstitialEventListener;
import com.adincube.sdk.AdinCubeNativeEventListener;
import com.adincube.sdk.AdinCubeRewardedEventListener;
import com.adincube.sdk.AdinCubeUserConsentEventListener;
import com.adincube.sdk.BannerView;
import com.adincube.sdk.NativeAd;
import com.smartadserver.android.library.SASBannerView;
import com.smartadserver.android.library.SASInterstitialView;
import com.smartadserver.android.library.exception.SASAdDisplayException;
import com.smartadserver.android.library.model.SASNativeVideoAdElement;
import com.smartadserver.android.library.model.SASReward;
import com.smartadserver.android.library.rewarded.SASRewardedInterstitialView;
import com.smartadserver.android.library.ui.SASAdChoicesView;
import com.smartadserver.android.library.ui.SASAdView;
import com.smartadserver.android.library.util.SASUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is an implementation of {@link SASMediationSDKAdapter} for AdinCube SDK
 */
public class SASAdinCubeAdapter implements SASMediationSDKAdapter {

    /**
     * Checks for the SDK by loading the AdinCube entry class by name; a ClassNotFoundException
     * means the library is not on the classpath and yields false.
     */
    @Override
    public boolean isSDKAvailable() {
        try {
            Class.forName("com.adincube.sdk.AdinCube");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * AdinCube Conf key for application id
     */
    private static final String APPLICATION_ID_KEY = "APPLICATION_ID";

    /**
     * Static, so AdinCube.setAppKey runs only on the first requestAd in the process; later
     * requests carrying a different APPLICATION_ID leave the key unchanged.
     */
    private static boolean initAdinCubeDone;
    /**
     * Static and package-visible: once the AdinCube consent dialog has been asked from any adapter
     * instance, show() no longer asks it again in this process.
     */
    static boolean consentWasShown;

    /**
     * logging identifier
     */
    private static final String TAG = "SASAdinCubeAdapter";

    /**
     * The reward parameter holds a JSON object whose currency and amount fields are turned into
     * the SASReward.
     */
    private static final String REWARD_KEY = "reward";
    private static final String REWARD_AMOUNT_KEY = "amount";
    private static final String REWARD_CURRENCY_KEY = "currency";
    private static final String AD_TYPE_KEY = "adType";
    /**
     * An adType parameter equal to 2 routes a SASInterstitialView request to the rewarded video
     * path instead of the plain interstitial.
     */
    private static final int AD_TYPE_REWARDED_VIDEO = 2;

    /**
     * Replaced on each requestAd and used by every listener callback to report success, failure
     * and clicks.
     */
    private SASMediationSDKAdapter.AdRequestHandler adRequestHandler;
    /**
     * Returned by the content's getAdView; reset to null at each request and only set again for
     * banners.
     */
    private View mediationView;

    /**
     * cleanPreviousBanner destroys and nulls it at the start of each request, so the banner branch
     * creates a fresh view every time.
     */
    private BannerView bannerView;
    private NativeAd nativeAd;

    private SASMediationAdContent mediationAdContent = null;
    /**
     * Filled by the native listener when an ad arrives; getNativeAdContent returns null until
     * then.
     */
    private SASMediationAdContent.NativeAdContent nativeAdContent = null;

    /**
     * Listeners are created lazily and kept for the adapter's lifetime, so each AdinCube format
     * gets its listener registered once per adapter instance.
     */
    private AdinCubeBannerEventListener bannerEventListener = null;
    private AdinCubeInterstitialEventListenerImpl interstitialEventListener;
    private AdinCubeNativeEventListenerImpl nativeEventListener;
    private AdinCubeRewardedEventListenerImpl rewardedEventListener;

    private SASAdView sasAdView = null;
    /**
     * Fired at most once: onAdCompleted clears it after firing, and each request or destroy clears
     * it too.
     */
    private SASReward sasReward = null;

    /**
     * True when no stored GDPR status exists; show() reads it to decide whether to ask for consent
     * before displaying.
     */
    boolean needToShowConsentDialog = false;

    @Override
    public void requestAd(Context context, final SASAdView sasAdView, HashMap<String, String> parameters, SASMediationSDKAdapter.AdRequestHandler adRequestHandler) {

        // Cleared so a non-banner request does not expose the view left by an earlier banner
        // request.
        mediationView = null;

        String appKey = parameters.get(APPLICATION_ID_KEY);
        // Stays -1 when the parameter is missing or not an integer, since Integer.parseInt throws
        // NumberFormatException for null as well as for bad text.
        int adType = -1;
        try { adType = Integer.parseInt(parameters.get(AD_TYPE_KEY)); } catch (NumberFormatException e) { }

        needToShowConsentDialog = false;

        SASUtil.logDebug(TAG, "AdinCube requestAd adType:" + adType);

        // look for a reward
        String rewardCurrencyId = "";
        // Empty defaults mean "no reward": they make the later parseDouble fail, so sasReward
        // stays null.
        String rewardAmount = "";
        String rewardJsonString = parameters.get(REWARD_KEY);
        if (rewardJsonString != null) {
            try {
                 // Example: {"currency":"coins","amount":"10"} gives currency "coins" and amount
                 // "10"; invalid JSON leaves both empty.
                 JSONObject jsonObject = new JSONObject(rewardJsonString);
                 rewardCurrencyId = jsonObject.optString(REWARD_CURRENCY_KEY, "");
                 rewardAmount = jsonObject.optString(REWARD_AMOUNT_KEY, "");
            } catch (JSONException e) {
                // do nothing
            }
        }

        // Handler and view are stored before cleanup so the new listeners and content work on this
        // request's objects.
        this.adRequestHandler = adRequestHandler;
        this.sasAdView = sasAdView;

        // Releases the previous banner, native ad and reward before a new load starts.
        cleanPreviousBanner();
        cleanPreviousNativeAd();
        cleanPreviousRewardedVideoAd();

        // extract reward
        try {
            // Example: amount "10" yields SASReward("coins", 10.0); an empty or non-numeric amount
            // throws and leaves sasReward null.
            sasReward = new SASReward(rewardCurrencyId, Double.parseDouble(rewardAmount));
        } catch (NumberFormatException nfe) {
            // no reward
        }

        // Only the first request in the process sets the key; the flag is flipped before the call.
        if (!initAdinCubeDone ) {
            initAdinCubeDone = true;
            AdinCube.setAppKey(appKey);
        }

        // handle GDPR consent
        String gdprApplies = parameters.get("gdprapplies");
        // Stored consent status read through SASUtil; null means no status has been recorded.
        String gdprConsent =  SASUtil.getGDPRConsentStatus(context);

        // Consent is only pushed when the context is an Activity, because the AdinCube consent
        // calls take an Activity.
        if (context instanceof Activity) {
            if (gdprConsent != null) {
                // Accepted when GDPR explicitly does not apply or the stored status is "1"; e.g.
                // gdprapplies "true" with status "0" is declined, while a missing gdprapplies with
                // status "1" is accepted.
                boolean consentGiven = ("false".equalsIgnoreCase(gdprApplies) || "1".equals(gdprConsent));

                if (consentGiven) {
                    AdinCube.UserConsent.setAccepted((Activity) context);
                } else {
                    AdinCube.UserConsent.setDeclined((Activity) context);
                }
            } else {
                // no GDPR consent status: consider as declined until the user is asked.
                AdinCube.UserConsent.setDeclined((Activity) context);
                // Makes show() open the AdinCube consent dialog before the first display.
                needToShowConsentDialog = true;
            }
        }

        // Content built before the load starts; show() is only meaningful after the matching
        // listener has reported success.
        mediationAdContent = new SASMediationAdContent() {
            @Override
            public void show() throws SASAdDisplayException {
                // Casts the ad view's context, so show() requires the SASAdView to live in an
                // Activity.
                final Activity activity = (Activity) sasAdView.getContext();

                // Rewarded interstitial views show AdinCube rewarded video; every other view
                // reaching show() uses the AdinCube interstitial.
                if (sasAdView instanceof SASRewardedInterstitialView) {
                    if (hasRewardedVideo()) {

                        // The consent listener is set before the dialog is asked, so whatever the
                        // outcome (accepted, declined or error) the rewarded ad is shown once the
                        // dialog ends.
                        if (needToShowConsentDialog && !consentWasShown) {
                            AdinCube.UserConsent.setEventListener(new AdinCubeUserConsentEventListener() {
                                @Override
                                public void onAccepted() {
                                    SASUtil.logDebug(TAG, "AdinCube rewarded GDPR onAccepted");
                                    showImpl();
                                }

                                @Override
                                public void onDeclined() {
                                    SASUtil.logDebug(TAG, "AdinCube rewarded GDPR onDeclined()");
                                    showImpl();
                                }

                                @Override
                                public void onError(String s) {
                                    SASUtil.logDebug(TAG, "AdinCube rewarded GDPR  onError:" + s);
                                    showImpl();
                                }

                                private void showImpl() {
                                    AdinCube.Rewarded.show(activity);

                                }
                            });

                            // Asks for consent and marks it as shown; the ad itself is displayed
                            // from the listener above.
                            showConsentDialogIfNeeded(activity);
                        } else {
                            AdinCube.Rewarded.show(activity);
                        }
                    } else {
                        // Signals the caller that display failed because AdinCube has no rewarded
                        // video ready.
                        throw new SASAdDisplayException("No AdinCube Rewarded video ready to display");
                    }
                } else {
                    if (AdinCube.Interstitial.isReady(activity)) {
                        // Same consent-first sequence as the rewarded path, displaying the
                        // interstitial once the dialog reports any outcome.
                        if (needToShowConsentDialog && !consentWasShown) {
                            AdinCube.UserConsent.setEventListener(new AdinCubeUserConsentEventListener() {
                                @Override
                                public void onAccepted() {
                                    SASUtil.logDebug(TAG, "AdinCube interstitial GDPR onAccepted");
                                    showImpl();
                                }

                                @Override
                                public void onDeclined() {
                                    SASUtil.logDebug(TAG, "AdinCube interstitial GDPR onDeclined()");
                                    showImpl();
                                }

                                @Override
                                public void onError(String s) {
                                    SASUtil.logDebug(TAG, "AdinCube interstitial GDPR  onError:" + s);
                                    showImpl();
                                }

                                private void showImpl() {
                                    AdinCube.Interstitial.show(activity);
                                }
                            });

                            showConsentDialogIfNeeded(activity);
                        } else {
                            AdinCube.Interstitial.show(activity);
                        }
                    } else {
                        throw new SASAdDisplayException("No AdinCube Interstitial ready to display");
                    }
                }
            }

            @Override
            public boolean hasRewardedVideo() {
                // Readiness comes straight from AdinCube for the view's Activity, so it changes as
                // AdinCube loads or consumes videos.
                return AdinCube.Rewarded.isReady((Activity) sasAdView.getContext());
            }

            @Override
            public View getAdView() {
                return mediationView;
            }

            @Override
            public NativeAdContent getNativeAdContent() {
                return nativeAdContent;
            }
        };

        // The format is chosen from the SASAdView type: banner view, interstitial view, or
        // anything else treated as native.
        if (sasAdView instanceof SASBannerView) {
            if (bannerEventListener == null) {
                bannerEventListener = new AdinCubeBannerEventListenerImpl();
            }

            if (bannerView == null) {
                // BANNER_AUTO lets AdinCube pick the banner size; the view needs an Activity
                // context.
                bannerView = AdinCube.Banner.createView((Activity) sasAdView.getContext(), AdinCube.Banner.Size.BANNER_AUTO);
                AdinCube.Banner.setEventListener(bannerView, bannerEventListener);

                // In debug mode a blue background makes the banner area visible before any
                // creative loads.
                if (SASUtil.debugModeEnabled) {
                    bannerView.setBackgroundColor(Color.BLUE);
                }
            }

            // Result arrives on bannerEventListener as onAdLoaded or onLoadError.
            bannerView.load();

            // Exposed immediately, before the load completes, so the mediation SDK can place the
            // view.
            mediationView = bannerView;

        } else if (sasAdView instanceof SASInterstitialView) {
            if (adType == AD_TYPE_REWARDED_VIDEO) {
                if (rewardedEventListener == null) {
                    rewardedEventListener = new AdinCubeRewardedEventListenerImpl();
                    // Registered globally on AdinCube once per adapter instance.
                    AdinCube.Rewarded.setEventListener(rewardedEventListener);
                }

                // Result arrives on onAdFetched or onFetchError of the rewarded listener.
                AdinCube.Rewarded.fetch((Activity) sasAdView.getContext());
            } else {
                if (interstitialEventListener == null) {
                    interstitialEventListener = new AdinCubeInterstitialEventListenerImpl();
                    AdinCube.Interstitial.setEventListener(interstitialEventListener);
                }

                // Starts interstitial caching; the listener then gets onAdCached or onError.
                AdinCube.Interstitial.init((Activity) sasAdView.getContext());
            }

        } else {
            if (nativeEventListener == null) {
                nativeEventListener = new AdinCubeNativeEventListenerImpl();

                // Image caching is turned off for icon and cover, since the native content only
                // hands out their URLs and sizes.
                com.adincube.sdk.AdinCube.Native.disableImageCaching(NativeAd.Image.Type.ICON);
                com.adincube.sdk.AdinCube.Native.disableImageCaching(NativeAd.Image.Type.COVER);
            }

            // Result arrives on onAdLoaded or onLoadError of the native listener.
            com.adincube.sdk.AdinCube.Native.load(context, nativeEventListener);
        }
    }

    @Override
    public SASMediationAdContent getMediationAdContent() {
        // Null before the first requestAd.
        return mediationAdContent;
    }

    /**
     * Rewarded callbacks: a fetch success is reported to the handler, completion fires the reward
     * and hiding closes the SAS view.
     */
    private class AdinCubeRewardedEventListenerImpl extends AdinCubeRewardedEventListener {

        @Override
        public void onAdFetched() {
            SASUtil.logDebug(TAG, "AdinCube onAdFetched for rewarded");

            if (adRequestHandler != null) {
                // The MRAID state is only adjusted when the handler accepts the success.
                if (adRequestHandler.adRequestSucceeded()) {
                    if (sasAdView != null) {
                        // if we were waiting for the MRAID controller initialization before to show the interstitial,
                        // set the state to default.
                        if ("loading".equals(sasAdView.getMRAIDController().getState())) {
                            // Moving MRAID from "loading" to "default" releases an interstitial
                            // that was waiting for this load.
                            sasAdView.getMRAIDController().setState("default");

                            // for interstitial, allow the SDK to use MRAID expand to display the interstitial
                            sasAdView.getMRAIDController().setExpandUseCustomCloseProperty(true);
                        }
                    }
                }
            }
        }

        @Override
        public void onFetchError(String s) {
            SASUtil.logDebug(TAG, "AdinCube onAdFetched for rewarded");
            // Fetch failures are reported to the handler with AdinCube's error text.
            adRequestHandler.adRequestFailed("AdMob rewarded video ad loading error code " + s);
        }

        @Override
        public void onAdShown() {
            SASUtil.logDebug(TAG, "AdinCube onAdShown for rewarded");
        }

        @Override
        public void onError(String s) {
            // Display errors are only logged; the request has already succeeded at this point.
            SASUtil.logDebug(TAG, "AdinCube onError (while displaying)  for rewarded : " + s);
        }

        @Override
        public void onAdClicked() {
            SASUtil.logDebug(TAG, "AdinCube onAdClicked for rewarded");
            adRequestHandler.adWasClicked();
        }

        @Override
        public void onAdHidden() {
            // Closing is posted through executeOnUIThread, and skipped once destroy has cleared
            // the view.
            SASUtil.logDebug(TAG, "AdinCube onAdHidden for rewarded");
            if (sasAdView != null) {
                sasAdView.executeOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        sasAdView.close();
                    }
                });
            }
        }

        @Override
        public void onAdCompleted() {
            // Requires both a live view and a pending reward; clearing sasReward afterwards keeps
            // a second completion from paying twice.
            SASUtil.logDebug(TAG, "AdinCube onAdCompleted for rewarded");
            if (sasAdView != null) {
                if (sasReward != null) {
                    // fire reward
                    sasAdView.fireReward(sasReward);
                    sasReward = null;
                }
            }
        }
    }

    /**
     * Interstitial callbacks: caching success is reported to the handler, errors are reported as
     * failures and hiding closes the SAS view.
     */
    private class AdinCubeInterstitialEventListenerImpl implements AdinCubeInterstitialEventListener {

        @Override
        public void onAdCached() {
            SASUtil.logDebug(TAG, "AdinCube onAdCached");

            if (adRequestHandler != null) {
                if (adRequestHandler.adRequestSucceeded()) {
                    // if we were waiting for the MRAID controller initialization before to show the interstitial,
                    // set the state to default.
                    if ("loading".equals(sasAdView.getMRAIDController().getState())) {
                        // Same MRAID release as the rewarded path, letting an interstitial waiting
                        // in "loading" state display.
                        sasAdView.getMRAIDController().setState("default");

                        // for interstitial, allow the SDK to use MRAID expand to display the interstitial
                        sasAdView.getMRAIDController().setExpandUseCustomCloseProperty(true);
                    }
                }
            }
        }

        @Override
        public void onAdShown() {
            SASUtil.logDebug(TAG, "AdinCube ad onAdShown");
        }

        @Override
        public void onError(String s) {
            SASUtil.logDebug(TAG, "AdinCube interstitial onError");
            // Any AdinCube interstitial error is forwarded as a request failure with its message.
            adRequestHandler.adRequestFailed(s);
        }

        @Override
        public void onAdClicked() {
            SASUtil.logDebug(TAG, "AdinCube interstitial onAdClicked");
            adRequestHandler.adWasClicked();
        }

        @Override
        public void onAdHidden() {
            SASUtil.logDebug(TAG, "AdinCube onAdHidden");
            if (sasAdView != null) {
                sasAdView.executeOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        sasAdView.close();
                    }
                });
            }
        }
    }

    /**
     * Banner callbacks: load success and failure go to the handler, while display errors are only
     * logged.
     */
    private class AdinCubeBannerEventListenerImpl implements AdinCubeBannerEventListener {

        @Override
        public void onAdLoaded(BannerView view) {
            SASUtil.logDebug(TAG, "AdinCube banner onAdLoaded");

            if (adRequestHandler != null) {
                if (adRequestHandler.adRequestSucceeded()) {
                    // Unlike the interstitial paths, the MRAID state is set to "default" whatever
                    // its current value.
                    sasAdView.getMRAIDController().setState("default");
                }
            }
        }

        @Override
        public void onLoadError(BannerView view, String s) {
            SASUtil.logDebug(TAG, "AdinCube onLoadError for banner : " + s);
            // Load errors are forwarded to the handler with AdinCube's message.
            adRequestHandler.adRequestFailed(s);
        }

        @Override
        public void onAdShown(BannerView view) {
            SASUtil.logDebug(TAG, "AdinCube onAdShown for banner");
        }

        @Override
        public void onError(BannerView view, String s) {
            SASUtil.logDebug(TAG, "AdinCube onError (while displaying) for banner");
        }

        @Override
        public void onAdClicked(BannerView view) {
            SASUtil.logDebug(TAG, "AdinCube onAdClicked for banner");
            adRequestHandler.adWasClicked();
        }
    }

    /**
     * Native callbacks: the first loaded ad is wrapped as native content before success is
     * reported.
     */
    private class AdinCubeNativeEventListenerImpl extends AdinCubeNativeEventListener {
        @Override
        public void onAdLoaded(List<NativeAd> nativeAds) {
            SASUtil.logDebug(TAG, "AdinCube native ad onAdLoaded");

            if (adRequestHandler != null) {
                // Only the first ad of the list is used; the rest are ignored.
                nativeAd = nativeAds.get(0);

                nativeAdContent = new AdinCubeNativeAdContent(nativeAd);

                // The boolean result is not used here, unlike the banner and interstitial
                // listeners.
                adRequestHandler.adRequestSucceeded();
            }
        }

        @Override
        public void onLoadError(String s) {
            SASUtil.logDebug(TAG, "AdinCube native onLoadError : " + s);
            // Load errors are forwarded to the handler with AdinCube's message.
            adRequestHandler.adRequestFailed(s);
        }

        @Override
        public void onAdClicked(NativeAd nativeAd) {
            SASUtil.logDebug(TAG, "Adincube  native ad onAdClicked");
            adRequestHandler.adWasClicked();
        }
    }

    /**
     * Wraps one AdinCube NativeAd as mediation native content; registerView forwards clicks on the
     * SAS views to a hidden proxy linked to the ad, and places an AdinCube AdChoices view inside
     * the SAS one.
     */
    private class AdinCubeNativeAdContent implements SASMediationAdContent.NativeAdContent {
        NativeAd nativeAd;
        View[] registerClickableViews;
        AdChoicesView adinCubleAdChoicesView;
        ViewGroup proxyView;
        View.OnClickListener onClickListener;

        public AdinCubeNativeAdContent(NativeAd nativeAd) {
            this.nativeAd = nativeAd;

            // A click on any registered view is reported to the handler, then replayed on
            // proxyView, which AdinCube has linked to the ad, so AdinCube handles the click
            // itself.
            this.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adRequestHandler.adWasClicked();

                    proxyView.performClick();
                }
            };
        }

        @Override
        public void unregisterView(View sasNativeAdView) {
            // remove Adincube click listener
            if (registerClickableViews != null) {
                // Clears the listeners and makes the views non-clickable again, because
                // setOnClickListener had made them clickable.
                for (View v : registerClickableViews) {
                    v.setOnClickListener(null);
                    v.setClickable(false);
                }
            }

            // remove Adincube AdChoiceView
            if (adinCubleAdChoicesView != null) {
                // Detaches the AdinCube AdChoices view from whatever container registerView gave
                // it.
                ViewParent parent = adinCubleAdChoicesView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(adinCubleAdChoicesView);
                }
            }
        }

        @Override
        public void registerView(View sasNativeAdView, View[] clickableViews) {
            if (clickableViews != null) {
                // Kept so unregisterView can later remove the listeners from exactly these views.
                registerClickableViews = clickableViews;

                for (View v : clickableViews) {
                    v.setOnClickListener(onClickListener);
                }
            }

            // The proxy is created and linked once per content object; it is never added to a
            // window.
            if (proxyView == null) {
                proxyView = new RelativeLayout(sasNativeAdView.getContext());
                AdinCube.Native.link(proxyView, nativeAd);
            }

            // retrieve and configure AdinCube AdChoiceView
            SASAdChoicesView sasAdChoicesView = (SASAdChoicesView) SASMediationSDKUtil.findSubViewOfClass(sasNativeAdView, SASAdChoicesView.class);
            if (sasAdChoicesView != null) {
                adinCubleAdChoicesView = new AdChoicesView(sasNativeAdView.getContext()) {
                    // keeps the AdChoices view always visible, whatever visibility is requested
                    @Override
                    public void setVisibility(int visibility) {
                        // Any requested visibility is replaced by VISIBLE, and the requested value
                        // is only logged.
                        super.setVisibility(VISIBLE);
                        SASUtil.logDebug(TAG, "AdinCube AdChoicView setVisibility:" + visibility);
                    }
                };
                // Fills the SAS AdChoices container that hosts it as a delegate.
                adinCubleAdChoicesView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                sasAdChoicesView.setDelegateAdChoiceView(adinCubleAdChoicesView);
                adinCubleAdChoicesView.setNativeAd(nativeAd);
            }
        }

        @Override
        public String getTitle() {
            return nativeAd.getTitle();
        }

        @Override
        public String getSubTitle() {
            return nativeAd.getDescription();
        }

        @Override
        public String getIconUrl() {
            // A missing icon gives an empty URL rather than null.
            return nativeAd.getIcon() != null ? nativeAd.getIcon().getUrl() : "";
        }

        @Override
        public int getIconWidth() {
            // Returns -1 when either the icon or its width is missing.
            if (nativeAd.getIcon() != null) {
                Integer w = nativeAd.getIcon().getWidth();
                if (w != null) {
                    return w;
                }
            }

            return -1;
        }

        @Override
        public int getIconHeight() {
            // Returns -1 when either the icon or its height is missing.
            if (nativeAd.getIcon() != null) {
                Integer h = nativeAd.getIcon().getHeight();
                if (h != null) {
                    return h;
                }
            }

            return -1;
        }

        @Override
        public String getCoverImageUrl() {
            // A missing cover gives an empty URL rather than null.
            return nativeAd.getCover() != null ? nativeAd.getCover().getUrl() : "";
        }

        @Override
        public int getCoverImageWidth() {
            // Returns -1 when either the cover or its width is missing.
            if (nativeAd.getCover() != null) {
                Integer w = nativeAd.getCover().getWidth();
                if (w != null) {
                    return w;
                }
            }

            return -1;
        }

        @Override
        public int getCoverImageHeight() {
            // Returns -1 when either the cover or its height is missing.
            if (nativeAd.getCover() != null) {
                Integer h = nativeAd.getCover().getHeight();
                if (h != null) {
                    return h;
                }
            }

            return -1;
        }

        @Override
        public float getRating() {
            return nativeAd.getRating();
        }

        @Override
        public String getCallToAction() {
            return nativeAd.getCallToAction();
        }

        @Override
        public String getSponsoredMessage() {
            // AdinCube supplies no sponsored message, AdChoices URL or body here, so these return
            // empty strings.
            return "";
        }

        @Override
        public String getAdChoicesUrl() {
            return "";
        }

        @Override
        public String getBody() {
            return "";
        }

        @Override
        public SASNativeVideoAdElement getMediaElement() {
            // No media element or media view is offered; both return null.
            return null;
        }

        @Override
        public View getMediaView(Context context) {
            return null;
        }
    }

    /**
     * Show the Adincube GDPR dialog if needed and not shown yet
     */
    private synchronized void showConsentDialogIfNeeded(Context context) {
        // Acts only for an Activity context with consent pending; setting the static flag after
        // ask stops any adapter instance from asking again.
        if ((context instanceof Activity) && needToShowConsentDialog && !consentWasShown) {
            AdinCube.UserConsent.ask((Activity) context);
            consentWasShown = true;
        }
    }

    private void cleanPreviousBanner() {
        if (bannerView != null) {
            // The listener is detached before destroy so a stale banner cannot report into the
            // next request's handler.
            AdinCube.Banner.setEventListener(bannerView, null);
            bannerView.destroy();
        }
        bannerView = null;
    }

    private void cleanPreviousRewardedVideoAd() {
        // Only the pending reward is cleared; the rewarded listener stays registered.
        sasReward = null;
    }

    private void cleanPreviousNativeAd() {
        // Releases the previous native ad through AdinCube before dropping the reference.
        AdinCube.Native.destroy(nativeAd);
        nativeAd = null;
    }

    @Override
    public void destroy() {
        // Cleared first so late callbacks skip their close and reward steps, which check the view
        // for null.
        this.sasAdView = null;

        cleanPreviousBanner();
        cleanPreviousRewardedVideoAd();
        cleanPreviousNativeAd();
    }
}
