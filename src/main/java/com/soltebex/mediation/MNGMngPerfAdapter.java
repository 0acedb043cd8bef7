/*
 * Adapts the perf SDK's ad objects to SolteBexAdapter's create, show and release calls. Each
 * create method checks the ad unit id taken from parameter "s", builds one SDK ad, applies
 * targeting from an MNGPreference, schedules the timeout and starts the load. Load callbacks go to
 * a BluestackPerfListener when the response carries a bidding response, and otherwise become the
 * base class's did-load notifications. Interstitial and rewarded video are shown by launching the
 * ad activity keyed by the ad's unique broadcast action, and the thumbnail by attaching it to the
 * activity's content view. Native ads are also turned into an MNGNativeObject and bound into a
 * caller's container.
 */
package com.soltebex.mediation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalnelia.bluestack.ads.adpresenter.AdPresenter;
import com.zalnelia.bluestack.error.AdExpiredError;
import com.soltebex.SolteBexAdapter;
import com.soltebex.MNGNativeObject;
import com.soltebex.listener.BluestackPerfListener;
import com.soltebex.listener.MAdvertiseRewardedVideoListener;
import com.soltebex.listener.MNGNativeObjectListener;
import com.soltebex.listener.NativeAdViewProvider;
import com.soltebex.nativead.NativeAdImpressionListener;
import com.soltebex.sdk.listener.MNGNativeAdListener;
import com.soltebex.sdk.nativead.MAdvertiseNativeMedia;
import com.soltebex.sdk.nativead.MNGAdChoiceView;
import com.soltebex.sdk.nativead.MNGNativeAd;
import com.soltebex.sdk.perf.MNGPerfNativeAd;
import com.soltebex.sdk.perf.banner.MNGAdView;
import com.soltebex.sdk.perf.infeed.InfeedAdView;
import com.soltebex.sdk.perf.listener.MNGAd;
import com.soltebex.sdk.perf.listener.MNGAdListener;
import com.soltebex.sdk.perf.listener.MNGInfeedListener;
import com.soltebex.sdk.perf.listener.MNGInterstitialAdListener;
import com.soltebex.sdk.perf.util.IntentFactory;
import com.soltebex.sdk.perf.util.MNGAdSize;
import com.soltebex.sdk.perf.util.MNGGender;
import com.soltebex.util.MAdvertiseInfeedFrame;
import com.soltebex.util.MNGDebugLog;
import com.soltebex.util.MNGFrame;
import com.soltebex.util.MNGPreference;
import com.soltebex.util.MNGUtils;
import com.soltebex.util.MNGUtilsCmp;
import com.soltebex.views.MAdvertiseNativeContainer;

import java.util.UUID;
import java.util.HashMap;
import java.util.Map;

import unnamed.AdIdRunnable;
import unnamed.EventBroadcastReceiver;
import unnamed.LocalBroadcaster;
import unnamed.SdkPreferences;

/**
 * Mediation adapter that serves banner, interstitial, native, infeed, rewarded video and thumbnail
 * formats from the perf SDK and forwards each SDK callback to the matching SolteBexAdapter
 * notification.
 */
public class MNGMngPerfAdapter extends SolteBexAdapter implements MNGAdListener,
        MNGInterstitialAdListener,
        MNGNativeAdListener,
        MNGNativeObjectListener,
        NativeAdViewProvider,
        MNGInfeedListener {

    private static final String TAG = MNGMngPerfAdapter.class
            .getSimpleName();

    /**
     * Built from the loaded native ad in nativeDidLoadData; displayIcon reads its icon URL, and
     * releaseMemory destroys it together with mNativeAd.
     */
    private MNGNativeObject mMNGNativeObject;
    private MNGPerfNativeAd mNativeAd;
    private MNGAdView mBanner;
    private InfeedAdView mInfeedView;
    private com.soltebex.sdk.perf.interstitial.PerfInterstitialAd mInterstitial;
    private com.soltebex.sdk.perf.rewardedvideo.PerfRewardedVideoAd mRewardedVideoAd;
    private com.soltebex.sdk.perf.thumbnail.PerfThumbnailAd mBluestackThumbnailAd;
    /**
     * Ready flag for the thumbnail, set to true only through the static
     * setBluestackThumbnailAdLoad; isThumbnailReady returns it and showThumbnail refuses to
     * display while it is false.
     */
    private boolean mBluestackThumbnailAdLoad;
    /**
     * Null when the four-argument constructor is used, in which case every load callback goes
     * straight to the base class's did-load notification instead of the bidding route.
     */
    private BluestackPerfListener mBluestackPerfListener;
    /**
     * Ad unit id from the "s" parameter; may be null or empty, which isValidId rejects so that no
     * create method builds an SDK object.
     */
    private String mMNGperfAdId;

    /**
     * Keeps the perf listener so that loads whose response carries a bidding response are handed
     * to it instead of being reported as loaded.
     */
    public MNGMngPerfAdapter(HashMap<String, String> parameters, Context context, Handler handler, int timeout, BluestackPerfListener bluestackPerfListener)
    {
        super(parameters, context, handler, timeout);
        this.mBluestackPerfListener = bluestackPerfListener;
        this.mMNGperfAdId = mParameters.get("s");
    }

    /**
     * Leaves mBluestackPerfListener null, so every successful load is reported through the
     * did-load notifications.
     */
    public MNGMngPerfAdapter(HashMap<String, String> parameters, Context context, Handler handler, int timeout)
    {
        super(parameters, context, handler, timeout);
        this.mMNGperfAdId = mParameters.get("s");
    }

    @Override
    public boolean createBanner(MNGFrame frame, MNGPreference preference) {
        if(!isValidId())
            return false;
        // The chosen size also supplies the fallback height; for a 320x60 frame the 50-high size
        // is picked and mPreferredHeightDP becomes that size's height.
        MNGAdSize size = selectBannerSize(frame);
        mPreferredHeightDP = size.getHeight();
        // mBanner must be assigned before setPreferenceBanner, which writes targeting into
        // this.mBanner and would fail on a null field.
        this.mBanner =  new MNGAdView(mContext,mMNGperfAdId,size);
        this.mBanner.setAdListener(this);
        setPreferenceBanner(preference);
        // The timer is scheduled before loadAd, so it is already running when the load starts.
        scheduleTimer(mTimeOut);
        this.mBanner.loadAd();

        return true;
    }

    @Override
    public boolean createInterstitial(MNGPreference preference, boolean autoShow) {
        if(!isValidId())
            return false;
        com.soltebex.sdk.perf.interstitial.PerfInterstitialAd interstitial = new com.soltebex.sdk.perf.interstitial.PerfInterstitialAd();
        // The SDK interstitial is assembled field by field here, and each field must be set before
        // loadAd runs.
        interstitial.expired = false;
        // The receiver is bound to this ad; the 11 is passed through unchanged to
        // EventBroadcastReceiver.
        EventBroadcastReceiver receiver = interstitial.eventReceiver = new EventBroadcastReceiver(interstitial, 11);
        interstitial.context = mContext;
        interstitial.adUnitId = mMNGperfAdId;
        // each ad listens on its own broadcast action
        String action = interstitial.broadcastAction = "com.soltebex.sdk.InterstitialAd-event-listener " + UUID.randomUUID();
        LocalBroadcaster.getInstance(mContext).registerReceiver(receiver, new IntentFilter(action));
        // A handler on the main looper, which displayInterstitial later uses to post the shown
        // event.
        interstitial.handler = new Handler(mContext.getMainLooper());
        // Assigned before setPreferenceInterstitial, which writes age, gender, location and
        // keywords into this.mInterstitial's fields.
        this.mInterstitial = interstitial;
        // The adapter itself receives the load, error, click, display and dismiss callbacks for
        // this interstitial.
        interstitial.adListener = this;
        setPreferenceInterstitial(preference);
        scheduleTimer(mTimeOut);
        this.mInterstitial.loadAd();
        return true;
    }

    @Override
    public boolean createNative(MNGPreference preference, boolean stretch) {
        if(!isValidId())
            return false;
        // mNativeAd must exist before setPreferenceNative, which sets keywords, gender, age and
        // location on it.
        this.mNativeAd = new MNGPerfNativeAd(mContext ,mMNGperfAdId);
        this.mNativeAd.setNativeAdListener(this);
        setPreferenceNative(preference);
        scheduleTimer(mTimeOut);
        this.mNativeAd.loadAd();

        return true;
    }

    /**
     * Returns false only when no interstitial response is loaded; once one is, it returns true
     * even when the ad has expired, was already shown or no activity could be started.
     */
    @Override
    public boolean displayInterstitial() {
        if (isInterstitialReady()) {
            com.soltebex.sdk.perf.interstitial.PerfInterstitialAd interstitial = this.mInterstitial;
            // An expired ad is reported as a failure through mInterstitialListener and is not
            // shown.
            if (interstitial.expired) {
                mInterstitialListener.interstitialDidFail(new AdExpiredError("Interstitial ad gets expired"));
                return true;
            }
            Context context = interstitial.context;
            // The shown flag keeps a second call from launching the ad activity again.
            if (interstitial.adResponse != null && !interstitial.shown) {
                AdPresenter presenter = interstitial.presenter;
                if (presenter != null) {
                    // Any earlier presenter is released and cleared before the activity is
                    // launched.
                    presenter.release();
                    interstitial.presenter = null;
                }
                // The intent carries this ad's unique broadcast action, which matches the filter
                // its receiver registered in createInterstitial.
                Intent intent = IntentFactory.createIntentForAdActivity(context, interstitial.broadcastAction, null);
                // The response goes into the static currentAdResponse field before startActivity,
                // so it is already set when the new activity starts.
                com.soltebex.sdk.perf.interstitial.PerfInterstitialAd.currentAdResponse = interstitial.adResponse;
                try {
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK on Android.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    // These steps run only when startActivity did not throw: the event runnable
                    // (code 1) is posted on the main handler, the ad is marked shown, and a
                    // background thread runs AdIdRunnable with the response's ad id and code 5.
                    interstitial.handler.post(new com.soltebex.sdk.perf.interstitial.InterstitialEventRunnable(interstitial, 1));
                    interstitial.shown = true;
                    int adId = interstitial.adResponse.getAdId();
                    new Thread(new AdIdRunnable(interstitial, adId, 5)).start();
                } catch (ActivityNotFoundException e) {
                    // no activity to show the ad in; it stays unshown
                }
            }
            return true;
        }
        return false;
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void releaseMemory() {
        // The chain is an else-if, so each call destroys and clears only the first non-null field
        // in the order banner, interstitial, native (with its native object), infeed, rewarded
        // video, thumbnail.
        if(mBanner != null){
            mBanner.destroy();
            mBanner = null;
        }else if(mInterstitial != null) {
            mInterstitial.destroy();
            mInterstitial = null;
        }else if(mNativeAd != null){
            mNativeAd.destroy();
            mNativeAd = null;
            if(mMNGNativeObject != null){
                mMNGNativeObject.destroy();
                mMNGNativeObject = null;
            }
        } else if(mInfeedView != null) {
            mInfeedView.destroy();
            mInfeedView = null;
        } else if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy();
            mRewardedVideoAd = null;
        } else if (mBluestackThumbnailAd != null) {
            mBluestackThumbnailAd.destroy();
            mBluestackThumbnailAd = null;
        }
        super.releaseMemory();
    }


    //////////////ADVERTISE LISTENER///////////////
    @Override
    public void onError(MNGAd ad, Exception e) {
        // Dispatches on the base class's mAdsType; errors for any type other than banner,
        // interstitial or native are dropped without a notification.
        switch (mAdsType) {
            case SolteBexTypeBanner:
                MNGDebugLog.d(TAG, "Banner Did Fail From MngPerf: "+e.getMessage());
                bannerDidFail(e);
                break;
            case SolteBexTypeInterstitial:
                MNGDebugLog.d(TAG, "Interstitial Did Fail From MngPerf: "+e.getMessage());
                interstitialDidFail(e);
                break;
            case SolteBexTypeNative:
                MNGDebugLog.d(TAG, "NativeAd Did Fail From MngPerf: "+e.getMessage());
                nativeObjectDidFail(e);
                break;
            default:
                break;
        }

    }

    @Override
    public void onAdLoaded(MNGAd ad) {
        // Only banner and interstitial loads arrive here; native loads use the MNGNativeAd
        // overload and infeed uses onInfeedLoaded.
        switch (mAdsType) {
            case SolteBexTypeBanner:
                banneLoadDidType();
                break;
            case SolteBexTypeInterstitial:
                interstitialLoadDidType();
                break;
            default:
                break;
        }
    }

    /**
     * Reports the banner with the height the loaded view prefers, or with the height of the size
     * chosen in createBanner when that is 0 or less; for a 60 dp frame with no preferred height,
     * the 50-high size's height is sent.
     */
    private void bannerLoadDid(){
        MNGDebugLog.d(TAG, "Banner Did Load From MngPerf.");
        int height;
        if(mBanner.getPreferredHeight()>0){
            height = mBanner.getPreferredHeight();
        } else {
            height = mPreferredHeightDP;
        }
        bannerDidLoad(mBanner,height);
    }

    /**
     * With a perf listener and a bidding response, the response is handed to bannerAdResponse and
     * no load is reported here; in every other case the banner is reported as loaded.
     */
    private void banneLoadDidType(){
        if (mBluestackPerfListener != null) {
            if (mBanner.getAdResponse().getBluestackBiddingResponse() != null) {
                mBluestackPerfListener.bannerAdResponse(mBanner.getAdResponse());
             } else {
                bannerLoadDid();
             }
        }else {
            bannerLoadDid();
        }
    }

    private void interstitialLoadDidType(){
        MNGDebugLog.d(TAG, "Interstitial Did Load From MngPerf.");
        if (mBluestackPerfListener != null) {
            // Same routing as the banner: a bidding response goes to interstitialAdResponse,
            // otherwise interstitialDidLoad fires.
            if (mInterstitial.adResponse.getBluestackBiddingResponse() != null) {
                 mBluestackPerfListener.interstitialAdResponse(mInterstitial.adResponse);
            }  else {
                interstitialDidLoad();
           }
        }  else {
            interstitialDidLoad();
        }
    }

    /**
     * Every click callback in this class (banner or interstitial, native and infeed) ends in the
     * base onAdClicked.
     */
    @Override
    public void onAdClicked(MNGAd ad) {
        onAdClicked();
    }

    @Override
    public void notfiyAdCompleted(MNGAd ad) {

    }

    /**
     * Displayed and dismissed events for the interstitial map straight to the base class's shown
     * and disappear notifications.
     */
    @Override
    public void onInterstitialDisplayed(MNGAd ad) {
        interstitialDidShown();
    }

    @Override
    public void onInterstitialDismissed(MNGAd ad) {
        interstitialDisappear();
    }

    @Override
    public void onAdClicked(MNGNativeAd ad) {
        onAdClicked();
    }


    //////////////Native///////////////
    @Override
    public void onAdLoaded(MNGNativeAd ad) {
        MNGDebugLog.d(TAG, "NativeAd Did Load From MngPerf.");
        // A native bidding response is sent to nativeAdResponse without building an
        // MNGNativeObject, so mMNGNativeObject stays unset on that route.
        if (mBluestackPerfListener != null) {
            if (mNativeAd.getAdResponse().getBluestackBiddingResponse() != null) {
                mBluestackPerfListener.nativeAdResponse(mNativeAd.getAdResponse());
             }  else {
                 nativeDidLoadData(ad);
             }
        } else {
            nativeDidLoadData(ad);
        }
    }

    @Override
    public void onError(MNGNativeAd ad, Exception e) {
        nativeObjectDidFail(e);
    }

    @Override
    public void onAdShown() {

    }

    /**
     * A null ad is turned into a failure with the message "Native Ad is NULL" instead of a load.
     */
    private void nativeDidLoadData(MNGNativeAd ad) {
        if(ad != null){
           mMNGNativeObject = buildNativeObject(ad, mContext);
           nativeObjectDidLoad(mMNGNativeObject);
        } else {
           nativeObjectDidFail(new Exception("Native Ad is NULL"));
        }
    }

    /**
     * Acts only when a native ad exists and the shared preferences contain the
     * "IsCrossPlatformNativeAd" key; otherwise the call does nothing.
     */
    public void performClick(Bundle extras) {
        if (mNativeAd != null && SdkPreferences.getPreferences(mContext).contains("IsCrossPlatformNativeAd")) {
            mNativeAd.doClickAction(true);
        }
    }

    /**
     * The impression is recorded even when no tracking view is found; viewability is set up only
     * when extras held a View.
     */
    public void recordImpression(Map<String, Object> extras) {
        if (mNativeAd != null) {
            if (SdkPreferences.getPreferences(mContext).contains("IsCrossPlatformNativeAd")) {
                View trackingView = extractTrackingView(extras);
                mNativeAd.recordImpressionAndViewabilityForCrossPlatform(trackingView);
                if (trackingView != null) {
                    mNativeAd.setupViewability(trackingView);
                }
            }
        } else {
            MNGDebugLog.d(TAG, "Cannot start impression: NativeAd is null");
        }
    }

    /**
     * Bundle variant: under the same native-ad and cross-platform checks it triggers
     * doImpressionAction, with no tracking view.
     */
    public void recordImpression(Bundle extras) {
        if (mNativeAd != null && SdkPreferences.getPreferences(mContext).contains("IsCrossPlatformNativeAd")) {
            mNativeAd.doImpressionAction();
        }
    }

    @Override
    public void onAdShownVpaid() {

    }

    /**
     * extras must not be null, since isEmpty is called on it. Returns null when the
     * "NATIVE_AD_TRACKING_VIEW" key is absent or its value is not a View.
     */
    private View extractTrackingView(Map<String, Object> extras) {
        if (!extras.isEmpty() && extras.containsKey("NATIVE_AD_TRACKING_VIEW")) {
            Object view = extras.get("NATIVE_AD_TRACKING_VIEW");
            if (view instanceof View) {
                return (View) view;
            }
        }
        return null;
    }


    @Override
    public View mediaView() {
        // Only cross-platform native ads get a media view; every other path returns null.
        if (!SdkPreferences.getPreferences(mContext).contains("IsCrossPlatformNativeAd")) {
            MNGDebugLog.d(TAG, "NativeAd is not cross platform");
            return null;
        }

        if (mContext == null || mNativeAd == null) {
            MNGDebugLog.d(TAG, "Context or NativeAd or both null");
            return null;
        }

        // Each call makes a new match-parent media view and hands it to the native ad; the caller
        // is responsible for adding the returned view to a layout.
        MAdvertiseNativeMedia mediaView = new MAdvertiseNativeMedia(mContext);
        mediaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNativeAd.setMediaView(mediaView);
        return mediaView;
    }

    /**
     * Binds the loaded native ad into the caller's views in the order icon, media, clickable view,
     * then container viewability and ad choice; each step returns early on its own null inputs.
     */
    @Override
    public void registerViewForInteraction(MAdvertiseNativeContainer container,ViewGroup transparentLayer, ImageView iconImage,View clickableViews) {
        displayIcon(iconImage);
        displayMedia(transparentLayer);
        registerView(clickableViews);
        initAdContainer(container);
    }

    /**
     * Clicks are wired only when both the native ad and the view exist.
     */
    private void registerView(View clickableViews) {
        if(mNativeAd != null && clickableViews != null){
            mNativeAd.registerViewForInteraction(clickableViews);
        }
    }

    /**
     * Copies only the non-null fields of the SDK ad; the category becomes the social context and
     * the description becomes the body.
     */
    public MNGNativeObject buildNativeObject(MNGNativeAd nativeAd,Context context){
        // The adapter is passed for both of the native object's callback arguments, since it
        // implements MNGNativeObjectListener and NativeAdViewProvider.
        MNGNativeObject nativeObject = new MNGNativeObject(context,this,this) ;
        if(nativeAd.getTitle() != null){
            nativeObject.setTitle(nativeAd.getTitle());
        }
        if(nativeAd.getCategory() != null){
            nativeObject.setSocialContext(nativeAd.getCategory());
        }
        if(nativeAd.getDescription()!= null){
            nativeObject.setBody(nativeAd.getDescription());
        }
        if(nativeAd.getIconURL() != null){
            nativeObject.setAdIconUrl(nativeAd.getIconURL());
        }
        if(nativeAd.getCallToActionButtonText() != null){
            nativeObject.setCallToAction(nativeAd.getCallToActionButtonText());
        }
        // AdCoverImageUrl
        if((nativeAd.getScreenshotURLs()!= null) && (nativeAd.getScreenshotURLs().length > 0)){
            // Only the first screenshot URL is used; a null or empty array leaves the cover URL
            // unset.
            nativeObject.setAdCoverImageUrl(nativeAd.getScreenshotURLs()[0]);
        }

        // The badge is the bitmap of a badge view rendered for this context, and the star rating
        // is copied without a null check.
        nativeObject.setBadge(MNGUtils.getBitmapFromView(MNGNativeObject.getBadge(context)));
        nativeObject.setStarRating(nativeAd.getAverageUserRating());

        return nativeObject;
    }

    /**
     * Falls back to the native object's empty icon when the ad had no icon URL; it does nothing
     * when the view or the native object is missing.
     */
    private void displayIcon(ImageView iconImage) {
        if(iconImage == null || mMNGNativeObject == null) { return; }

        if(mMNGNativeObject.getAdIconUrl() != null){
            mMNGNativeObject.displayIcon(iconImage,mMNGNativeObject.getAdIconUrl());
        }else{
            mMNGNativeObject.displayIconEmpty(iconImage);
        }
    }

    private void initAdContainer(MAdvertiseNativeContainer nativeContainer){
        if(nativeContainer == null){ return; }

        // The container is reset before viewability is set up and the ad choice view is added.
        nativeContainer.resetContainer();
        if(mNativeAd != null){
            mNativeAd.setupViewability(nativeContainer);
            if(mContext != null){
                MNGAdChoiceView adChoiceView = mNativeAd.getAdChoiceView(mContext);
                if(adChoiceView != null) {
                    // Places the ad choice view at the position setPreferenceNative stored from
                    // the preference; with no preference that position is whatever the base class
                    // holds.
                    nativeContainer.addAdChoice(adChoiceView, getAdChoicePosition());
                }
            }
        }
    }

    private void displayMedia(ViewGroup transparentLayer) {
        if(mNativeAd == null || transparentLayer == null || mContext==null) { return; }
        // Clearing the layer first keeps repeated calls from stacking several media views in it.
        transparentLayer.removeAllViews();
        MAdvertiseNativeMedia mediaView = new MAdvertiseNativeMedia(mContext);
        mediaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNativeAd.setMediaView(mediaView);
        transparentLayer.addView(mediaView);
    }

    /**
     * Logs "Verify your ids" and returns false for a null or empty id; each create method then
     * returns false without building or loading anything.
     */
    private boolean isValidId(){
        if(mMNGperfAdId == null || mMNGperfAdId.equals("")) {
            MNGDebugLog.e(TAG, "Verify your ids");
            return false;
        }
        return true;
    }

    /**
     * Picks by frame height: below 90 gives the 50-high banner, 90 to 249 the 90-high banner, and
     * 250 or more a custom rectangle of the frame's size. For example 320x100 gives a 90-high
     * banner 320 wide, and 300x250 a 300x250 rectangle.
     */
    private MNGAdSize selectBannerSize(MNGFrame frame){
        if(frame.getHeight()<90){
            return MNGAdSize.getSolteBexHeight50Banner(frame.getWidth());
        } else if (frame.getHeight()<250){
            return MNGAdSize.getSolteBexHeight90Banner(frame.getWidth());
        }
        return MNGAdSize.getSolteBexSizeCustomRectangle(frame.getWidth(),frame.getHeight());
    }

    /**
     * Targeting rules shared by every format: age and gender are sent only when the TCF-only
     * consent check returns false, an age of -1 is treated as unset, an unknown gender maps to
     * null and is skipped, and location and non-empty keywords are sent regardless of consent.
     */
    private void setPreferenceBanner(MNGPreference preference){
        if (preference != null) {
            if (!MNGUtilsCmp.getDecodeConsentStringTCFOnly(mContext)) {
                if (switchGender(preference)!=null) {
                    this.mBanner.setGender(switchGender(preference));
                }
                // An age of -1 means unset. A banner sends age and gender under the same consent
                // check used by the other formats.
                if (preference.getAge() != -1) {
                    this.mBanner.setAge("" + preference.getAge());
                }
            }
            if (preference.getLocation() != null) {
                this.mBanner.setLocation(preference.getLocation());
            }
            if (preference.getKeyword() != null && !preference.getKeyword().isEmpty()) {
                this.mBanner.setKeyWords(preference.getKeyword());
            }
        }
    }

    private void setPreferenceInterstitial(MNGPreference preference){
        if (preference != null) {
            if (!MNGUtilsCmp.getDecodeConsentStringTCFOnly(mContext)) {
                if (preference.getAge() != -1) {
                    this.mInterstitial.age = "" + preference.getAge();
                }
                if (switchGender(preference) != null) {
                    this.mInterstitial.gender = switchGender(preference);
                }
            }
            if (preference.getLocation() != null) {
                this.mInterstitial.location = preference.getLocation();
            }
            if (preference.getKeyword() != null && !preference.getKeyword().isEmpty()) {
                this.mInterstitial.keyWords = preference.getKeyword();
            }
        }
    }

    private void setPreferenceNative(MNGPreference preference){
        if (preference != null) {
            if (preference.getKeyword()!=null && !preference.getKeyword().isEmpty()) {
                this.mNativeAd.setKeyWord(preference.getKeyword());
            }

            if (!MNGUtilsCmp.getDecodeConsentStringTCFOnly(mContext)) {
                if (switchGender(preference) != null) {
                    this.mNativeAd.setGender(switchGender(preference));
                }
                if (preference.getAge() != -1) {
                    this.mNativeAd.setAge("" + preference.getAge());
                }
            }
            if (preference.getLocation() != null) {
                this.mNativeAd.setLocation(preference.getLocation());
            }
            // Only native ads record the ad choice position, which initAdContainer later uses.
            setAdChoicePosition(preference.getAdChoicePosition());
        }
    }

    /**
     * Only male and female map to an SDK gender; every other value returns null so the callers
     * skip setting it.
     */
    private MNGGender switchGender(MNGPreference preference) {
        switch (preference.getGender()){
            case MNGGenderMale:
                return MNGGender.MALE;
            case MNGGenderFemale:
                return MNGGender.FEMALE;
            default:
                return null;
        }
    }

    /**
     * Keeps the SDK's own debug flag in step with the adapter's debug mode.
     */
    @Override
    public void setDebugMode(boolean isDebug) {
        super.setDebugMode(isDebug);
        com.soltebex.sdk.perf.util.MNGUtils.setDebugModeEnabled(isDebug);
    }

    /**
     * Uses the same bidding routing as the other formats; the reported height is the frame height
     * stored in createInfeed, not one measured from the view.
     */
    @Override
    public void onInfeedLoaded(MNGAd v) {
        MNGDebugLog.d(TAG, "Infeed Did Load From MngPerf.");
        if (mBluestackPerfListener != null) {
            if (mInfeedView.getAdResponse().getBluestackBiddingResponse() != null) {
                mBluestackPerfListener.infeedAdResponse(mInfeedView.getAdResponse());
            } else {
                infeedDidLoad(mInfeedView, mPreferredHeightDP);
            }
        } else {
            infeedDidLoad(mInfeedView, mPreferredHeightDP);
        }
    }

    /**
     * A failure and an error from the infeed SDK both lead to infeedDidFail.
     */
    @Override
    public void onInfeedFailed(MNGAd v, Exception e) {
        infeedDidFail(e);
    }

    @Override
    public void onInfeedClicked(MNGAd v) {
        onAdClicked();
    }

    @Override
    public void onInfeedError(MNGAd v, Exception e) {
        infeedDidFail(e);
    }

    @Override
    public boolean createInfeed(MAdvertiseInfeedFrame frame, MNGPreference preference) {
        if(!isValidId())
            return false;
        this.mInfeedView = new InfeedAdView(mContext, frame.getWidth(), frame.getHeight(), mMNGperfAdId);
        this.mInfeedView.context = mContext;
        this.mInfeedView.setInfeedListener(this);
        // For a 300x250 infeed frame, 250 is stored and later passed to infeedDidLoad.
        mPreferredHeightDP = frame.getHeight();
        setPreferenceInfeed(preference);
        scheduleTimer(mTimeOut);
        this.mInfeedView.loadAd();
        return true;
    }

    private void setPreferenceInfeed(MNGPreference preference) {
        if (preference != null) {

            if (!MNGUtilsCmp.getDecodeConsentStringTCFOnly(mContext)) {
                if (preference.getAge() != -1) {
                    this.mInfeedView.setAge("" + preference.getAge());
                }
                if (switchGender(preference) != null) {
                    this.mInfeedView.setGender(switchGender(preference));
                }
            }

            if (preference.getLocation() != null) {
                this.mInfeedView.setLocation(preference.getLocation());
            }
            if (preference.getKeyword() != null && !preference.getKeyword().isEmpty()) {
                this.mInfeedView.setKeyWords(preference.getKeyword());
            }
        }

    }

    /**
     * Built the same way as the interstitial, but with receiver code 12 and the listener produced
     * by getRewardedAdListener instead of the adapter itself.
     */
    @Override
    public boolean createRewardedVideo(MNGPreference preference) {
        if (!isValidId())
            return false;

        com.soltebex.sdk.perf.rewardedvideo.PerfRewardedVideoAd rewardedVideoAd = new com.soltebex.sdk.perf.rewardedvideo.PerfRewardedVideoAd();
        // The rewarded video reuses the interstitial broadcast action prefix. The random UUID suffix
        // keeps each ad's action distinct.
        EventBroadcastReceiver receiver = rewardedVideoAd.eventReceiver = new EventBroadcastReceiver(rewardedVideoAd, 12);
        rewardedVideoAd.context = mContext;
        rewardedVideoAd.adUnitId = mMNGperfAdId;
        rewardedVideoAd.handler = new Handler(mContext.getMainLooper());
        // each ad listens on its own broadcast action
        String action = rewardedVideoAd.broadcastAction = "com.soltebex.sdk.InterstitialAd-event-listener " + UUID.randomUUID();
        LocalBroadcaster.getInstance(mContext).registerReceiver(receiver, new IntentFilter(action));
        // Assigned before setPreferenceRewardedVideo, which writes its targeting fields through
        // this.mRewardedVideoAd.
        this.mRewardedVideoAd = rewardedVideoAd;
        rewardedVideoAd.rewardedVideoListener = getRewardedAdListener();
        setPreferenceRewardedVideo(preference);
        scheduleTimer(mTimeOut);
        this.mRewardedVideoAd.loadAd();
        return true;
    }

    private void setPreferenceRewardedVideo(MNGPreference preference) {
        if (preference != null) {
            if (!MNGUtilsCmp.getDecodeConsentStringTCFOnly(mContext)) {
                if (switchGender(preference) != null) {
                    this.mRewardedVideoAd.gender = switchGender(preference);
                }
                if (preference.getAge() != -1) {
                    this.mRewardedVideoAd.age = String.valueOf(preference.getAge());
                }
            }

            if (preference.getLocation() != null) {
                this.mRewardedVideoAd.location = preference.getLocation();
            }
            if (preference.getKeyword() != null && !preference.getKeyword().isEmpty()) {
                this.mRewardedVideoAd.keyWords = preference.getKeyword();
            }
        }
    }

    /**
     * Mirrors displayInterstitial without the expiry check or presenter release, and uses code 6
     * for AdIdRunnable. It returns true whenever a response is loaded, even if the ad was already
     * shown or no activity was found.
     */
    @Override
    public boolean showRewardedVideo() {
        if(isRewardedVideoReady()) {
            com.soltebex.sdk.perf.rewardedvideo.PerfRewardedVideoAd rewardedVideoAd = this.mRewardedVideoAd;
            Context context = rewardedVideoAd.context;
            if (rewardedVideoAd.adResponse != null && !rewardedVideoAd.shown) {
                Intent intent = IntentFactory.createIntentForAdActivity(context, rewardedVideoAd.broadcastAction, null);
                // The rewarded response goes into the same static currentAdResponse field of the
                // interstitial class.
                com.soltebex.sdk.perf.interstitial.PerfInterstitialAd.currentAdResponse = rewardedVideoAd.adResponse;
                try {
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    rewardedVideoAd.handler.post(new com.soltebex.sdk.perf.rewardedvideo.RewardedVideoEventRunnable(rewardedVideoAd, 1));
                    rewardedVideoAd.shown = true;
                    int adId = rewardedVideoAd.adResponse.getAdId();
                    new Thread(new AdIdRunnable(rewardedVideoAd, adId, 6)).start();
                } catch (ActivityNotFoundException e) {
                    // no activity to show the ad in; it stays unshown
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Ready means a rewarded ad object exists and its response has arrived.
     */
    @Override
    public boolean isRewardedVideoReady() {
        return mRewardedVideoAd != null && mRewardedVideoAd.adResponse != null;
    }

    /**
     * Rewarded callbacks go to a new AdEventForwarder bound to this adapter.
     */
    private MAdvertiseRewardedVideoListener getRewardedAdListener() {
        return new AdEventForwarder(this);
    }

    /**
     * Static accessors that take the adapter as an argument give other classes access to its
     * private rewarded ad, thumbnail ready flag and perf listener.
     */
    public static com.soltebex.sdk.perf.rewardedvideo.PerfRewardedVideoAd getRewardedVideoAd(MNGMngPerfAdapter mngPerfAdapter) {
        return mngPerfAdapter.mRewardedVideoAd;
    }   

    @Override
    public boolean createThumbnail(MNGPreference mngPreference, int w, int h, int duration, int autoLoopCount, int autoCloseInSecond) {
        if (!isValidId())
            return false;
        
        // The constructor receives h before w.
        this.mBluestackThumbnailAd = new com.soltebex.sdk.perf.thumbnail.PerfThumbnailAd(mContext, h, w, mMNGperfAdId);
        this.mBluestackThumbnailAd.context = mContext;
        this.mBluestackThumbnailAd.autoCloseInSecond = autoCloseInSecond;
        this.mBluestackThumbnailAd.autoLoopCount = autoLoopCount;
        this.mBluestackThumbnailAd.duration = duration;
        this.mBluestackThumbnailAd.handler = new Handler(mContext.getMainLooper());
        this.mBluestackThumbnailAd.setThumbnailAdListener(getThumbnailAdListener());
        setPreferenceThumbnail(mngPreference);
        scheduleTimer(mTimeOut);
        // When both w and h are nonzero they are also stored as leftMargin and bottomMargin; in
        // either branch fetchAd(false) starts the load.
        if (w !=0 && h != 0) {
            this.mBluestackThumbnailAd.leftMargin = w;
            this.mBluestackThumbnailAd.bottomMargin = h;
            this.mBluestackThumbnailAd.fetchAd(false);
        }else {
            this.mBluestackThumbnailAd.fetchAd(false);
        }
        return true;
    }

    /**
     * Thumbnail callbacks also go to a new AdEventForwarder bound to this adapter.
     */
    private MNGAdListener getThumbnailAdListener() {
        return new AdEventForwarder(this);
    }

    public static void setBluestackThumbnailAdLoad(MNGMngPerfAdapter mngPerfAdapter) {
        mngPerfAdapter.mBluestackThumbnailAdLoad = true;
    }

    private void setPreferenceThumbnail(MNGPreference preference) {
        if (preference != null) {
            if (!MNGUtilsCmp.getDecodeConsentStringTCFOnly(mContext)) {
                if (switchGender(preference) != null) {
                    this.mBluestackThumbnailAd.setGender(switchGender(preference));
                }
                if (preference.getAge() != -1) {
                    this.mBluestackThumbnailAd.setAge("" + preference.getAge());
                }
            }
            if (preference.getLocation() != null) {
                this.mBluestackThumbnailAd.setLocation(preference.getLocation());
            }
            if (preference.getKeyword() != null && !preference.getKeyword().isEmpty()) {
                this.mBluestackThumbnailAd.setKeyWords(preference.getKeyword());
            }
        }
    }

    @Override
    public boolean showThumbnail(Activity activity) {
        com.soltebex.sdk.perf.thumbnail.PerfThumbnailAd thumbnailAd = this.mBluestackThumbnailAd;
        boolean thumbnailAdLoaded = this.mBluestackThumbnailAdLoad;
        // remove any thumbnail still attached before showing a new one
        try {
            // The thumbnail view is static, so one left over from any earlier display is removed
            // from the activity's content root; exceptions from that removal are ignored.
            if (com.soltebex.sdk.perf.thumbnail.PerfThumbnailAd.thumbnailView != null && activity != null) {
                ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(com.soltebex.sdk.perf.thumbnail.PerfThumbnailAd.thumbnailView);
            }
        } catch (Exception e) {
        }
        if (thumbnailAdLoaded) {
            try {
                // Displays with the duration, loop count and auto-close seconds stored in
                // createThumbnail; any exception is turned into a false result.
                thumbnailAd.display(activity, thumbnailAd.duration, thumbnailAd.autoLoopCount, thumbnailAd.autoCloseInSecond);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns true only when a thumbnail view existed, the activity was non-null and the removal
     * did not throw.
     */
    @Override
    public boolean hideThumbnail(Activity activity) {
        try {
            if (com.soltebex.sdk.perf.thumbnail.PerfThumbnailAd.thumbnailView != null && activity != null) {
                ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(com.soltebex.sdk.perf.thumbnail.PerfThumbnailAd.thumbnailView);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean isThumbnailReady() {
        return mBluestackThumbnailAdLoad;
    }

    /**
     * Ready means an interstitial exists and its response has arrived; the expiry flag is checked
     * only in displayInterstitial.
     */
    @Override
    public boolean isInterstitialReady() {
        return mInterstitial != null && mInterstitial.adResponse != null;
    }

    public static BluestackPerfListener getBluestackPerfListener(MNGMngPerfAdapter mngPerfAdapter) {
        return mngPerfAdapter.mBluestackPerfListener;
    }

    /**
     * The listener is forwarded only under the same native-ad and cross-platform preference checks
     * as the click and impression calls.
     */
    public void setNativeAdImpressionListener(NativeAdImpressionListener listener) {
        if (mNativeAd != null && SdkPreferences.getPreferences(mContext).contains("IsCrossPlatformNativeAd")) {
            mNativeAd.setNativeAdImpressionListener(listener);
        }
    }
}
