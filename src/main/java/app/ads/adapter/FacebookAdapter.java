/*
 * Connects the Facebook Audience Network SDK to the SolteBex adapter contract for banners,
 * interstitials, native ads and rewarded videos. The constructor reads the placement id, applies
 * the consent check and initializes the SDK. Each create method then builds one SDK ad object,
 * stores it in a field, starts the base-class timer and loads the ad with a listener. That
 * listener forwards SDK events to base-class hooks such as bannerDidLoad or interstitialDidFail.
 * For native ads, the host calls registerViewForInteraction after the load to attach its views and
 * the ad-choice badge, and releaseMemory later tears the held ads down.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.soltebex.SolteBexAdapter;
import com.soltebex.MNGNativeObject;
import com.soltebex.exceptions.MAdvertiseBlockedByGDPRException;
import com.soltebex.listener.MNGNativeObjectListener;
import com.soltebex.util.MNGFrame;
import com.soltebex.util.MNGPreference;
import com.soltebex.util.MNGPriceType;
import com.soltebex.util.MNGUtils;
import com.soltebex.views.MAdvertiseNativeContainer;

import java.util.HashMap;

import ads.core.AdsLogger;

/**
 * The adapter also serves as the MNGNativeObjectListener handed to every MNGNativeObject it
 * builds, so those objects call back into this instance.
 */
public class FacebookAdapter extends SolteBexAdapter implements MNGNativeObjectListener {

    /**
     * Each SDK ad field is set by its create method and then read by its listener, the readiness
     * checks, the display methods and releaseMemory.
     */
    private AdView bannerView;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private NativeBannerAd nativeBannerAd;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Holds the native object built in onAdLoaded, so releaseMemory can destroy it along with the
     * SDK native ad.
     */
    private MNGNativeObject nativeObject;
    private String placementId;
    /**
     * Set by createNative and read in onAdLoaded to pick which builder runs and which SDK object
     * it reads.
     */
    private boolean nativeBanner;

    public FacebookAdapter(HashMap parameters, Context context, Handler handler,int timeout) throws MAdvertiseBlockedByGDPRException {
        super(parameters, context,handler, timeout);
        placementId = mParameters.get("placementId");
        // The check runs only when checkConsent is exactly "1"; with that value and the vendor
        // disabled, the exception stops construction before the SDK is initialized.
        if (TextUtils.equals(mParameters.get("checkConsent"),"1") && !(MNGUtils.vendorEnabled(context,"Facebook Audience Network"))){
            throw new MAdvertiseBlockedByGDPRException("Facebook audience is disabled because vendors is disabled in cmp.");
        }
        // Initialization is skipped once the SDK reports it is already initialized, so creating
        // several adapters does not initialize it again.
        if (!AudienceNetworkAds.isInitialized(mContext)) {
            AudienceNetworkAds.initialize(context);
        }
    }


    /**
     * The options view wraps nativeBannerAd, so this must run only after a native banner has
     * loaded; its position comes from setAdChoicePosition in createNative.
     */
    private void addNativeBannerAdChoice(MAdvertiseNativeContainer nativeContainer){
        if (nativeContainer != null){
            nativeContainer.resetContainer();
            AdOptionsView adOptionsView = new AdOptionsView(mContext, nativeBannerAd, null);
            nativeContainer.addAdChoice(adOptionsView,getAdChoicePosition());
        }
    }

    /**
     * One listener type serves both native kinds. Errors become nativeObjectDidFail with the SDK
     * message, and clicks go to the base onAdClicked.
     */
    private NativeAdListener createNativeAdListener(){
       return new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                nativeObjectDidFail(new Exception(adError.getErrorMessage()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // For example, after createNative(pref, true) the banner builder reads
                // nativeBannerAd; with false it reads nativeAd instead.
                nativeObject = nativeBanner ? buildNativeBannerObject(nativeBannerAd,mContext) : buildNativeObject(nativeAd,mContext);
                nativeObjectDidLoad(nativeObject);

            }

            @Override
            public void onAdClicked(Ad ad) {
                FacebookAdapter.this.onAdClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

    }


    /**
     * Maps the SDK's rewarded events to base hooks: an impression is reported as
     * rewardedVideoAppeared, and completion passes null to rewardedVideoCompleted.
     */
    private RewardedVideoAdListener createRewardedVideoListener(){
         return new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                rewardedVideoError(new Exception(error.getErrorMessage()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                rewardedVideoLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                rewardedVideoClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                rewardedVideoAppeared();
            }

            @Override
            public void onRewardedVideoClosed() {
                rewardedVideoClosed();
            }

            @Override
            public void onRewardedVideoCompleted() {
                rewardedVideoCompleted(null);
            }
        };
    }

    /**
     * A null or empty placement id logs an error and returns false, so no create method builds an
     * SDK object or starts a timer without an id.
     */
    private boolean hasValidIds() {
        if(placementId != null && !placementId.equals("")){
            return true;
        }
        AdsLogger.error(TAG,"Verify your ids");
        return false;
    }

    private AdListener createBannerListener(){
       return  new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                bannerDidFail(new Exception(adError.getErrorMessage()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // mPreferredHeightDP was set by chooseBannerSize before the load, so the reported
                // height matches the SDK size that was requested.
                bannerDidLoad(bannerView,mPreferredHeightDP);
            }

            @Override
            public void onAdClicked(Ad ad) {
                FacebookAdapter.this.onAdClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
    }

    // Picks the largest supported banner size that fits the requested frame height.
    private AdSize chooseBannerSize(MNGFrame bannerFrame){
        // Worked example: a frame 100 high is not below 90 but is below 250, so it gets the
        // 90-high banner; a frame 300 high gets the 250 rectangle.
        if (bannerFrame.getHeight() < 90){
            this.mPreferredHeightDP = 50;
            return AdSize.BANNER_HEIGHT_50;
        }else if(bannerFrame.getHeight() < 250){
            this.mPreferredHeightDP = 90;
            return AdSize.BANNER_HEIGHT_90;
        }else{
            this.mPreferredHeightDP = 250;
            return AdSize.RECTANGLE_HEIGHT_250;
        }
    }

    /**
     * Copies the text fields without null checks, sets the price type to unknown and renders the
     * badge view to a bitmap. A null ad yields an object with only the context and listener set.
     */
    private MNGNativeObject buildNativeObject(NativeAd nativeAd, Context context){
        MNGNativeObject nativeObject = new MNGNativeObject(context,this);

        if(nativeAd  !=null){
            nativeObject.setTitle(nativeAd.getAdvertiserName());
            nativeObject.setSocialContext(nativeAd.getAdSocialContext());
            nativeObject.setBody(nativeAd.getAdBodyText());
            nativeObject.setCallToAction(nativeAd.getAdCallToAction());
            nativeObject.setPriceType(MNGPriceType.MNGPriceTypeUnknown);
            nativeObject.setBadge(MNGUtils.getBitmapFromView(MNGNativeObject.getBadge(context)));

        }
        return nativeObject;
    }

    /**
     * Unlike buildNativeObject, this copies each text field only when it is non-null, leaving
     * unset fields at their defaults, and it sets no price type.
     */
    private MNGNativeObject buildNativeBannerObject(NativeBannerAd nativeAd, Context context){
        MNGNativeObject nativeObject = new MNGNativeObject(context,this);

        if(nativeAd  !=null){
            if (nativeAd.getAdvertiserName() != null){
                nativeObject.setTitle(nativeAd.getAdvertiserName());
            }
            if (nativeAd.getAdSocialContext() != null){
                nativeObject.setSocialContext(nativeAd.getAdSocialContext());
            }
            if(nativeAd.getAdBodyText() != null){
                nativeObject.setBody(nativeAd.getAdBodyText());
            }
            if (nativeAd.getAdCallToAction() != null){
                nativeObject.setCallToAction(nativeAd.getAdCallToAction());
            }
            nativeObject.setBadge(MNGUtils.getBitmapFromView(MNGNativeObject.getBadge(context)));

        }
        return nativeObject;
    }

    /**
     * If either view is null, nothing is registered and the SDK sees no clickable views.
     */
    private void registerNativeBannerView(ImageView imageView, View cta) {
        if (imageView != null && cta != null) {
            nativeBannerAd.registerViewForInteraction(cta, imageView);
        }
    }

    /**
     * The SDK registration needs all three views, so any null skips it entirely.
     */
    private void registerNativeView(ImageView imageView, View cta, MediaView mainView) {
        if (imageView != null && cta != null && mainView != null) {
            nativeAd.registerViewForInteraction(cta, mainView, imageView);
        }
    }

    private void addNativeAdChoice(MAdvertiseNativeContainer nativeContainer) {
        if (nativeContainer != null){
            nativeContainer.resetContainer();
            AdOptionsView adOptionsView = new AdOptionsView(mContext, nativeAd, null);
            nativeContainer.addAdChoice(adOptionsView,getAdChoicePosition());
        }
    }

    /**
     * Maps interstitial events to base hooks: display becomes interstitialDidShown and dismissal
     * becomes interstitialDisappear.
     */
    private InterstitialAdListener createInterstitialListener(){
       return new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                interstitialDidFail(new Exception(adError.getErrorMessage()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialDidLoad();
            }

            @Override
            public void onAdClicked(Ad ad) {
                FacebookAdapter.this.onAdClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                interstitialDidShown();

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialDisappear();
            }
        };

    }


    @Override
    public boolean createBanner(MNGFrame bannerFrame, MNGPreference preference) {
        if (!hasValidIds()) {
            return false;
        }
        // The size is chosen before the AdView is built because chooseBannerSize also sets the
        // height that the load callback reports.
        bannerView = new AdView(mContext,placementId,chooseBannerSize(bannerFrame));
        // The timer is started with the configured timeout before the request is issued, so it
        // covers the whole load.
        scheduleTimer(mTimeOut);
        bannerView.loadAd(bannerView.buildLoadAdConfig()
                .withAdListener(createBannerListener())
                .build());
        // True means only that a request was issued; the outcome arrives later through the
        // listener.
        return true;
    }

    @Override
    public boolean createInterstitial(MNGPreference preference, boolean rewardedVideo) {
        if (!hasValidIds()) {
            return false;
        }
        interstitialAd = new InterstitialAd(mContext,placementId);
        scheduleTimer(mTimeOut);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(createInterstitialListener())
                .build());
        return true;
    }

    @Override
    public boolean createNative(MNGPreference preference, boolean nativeBanner) {
        // The flag is stored before validation, so it reflects the latest call even when that call
        // returns false.
        this.nativeBanner = nativeBanner;
        if (!hasValidIds()) {
            return false;
        }
        // A null preference leaves the previously set ad-choice position unchanged.
        if (preference != null){
            setAdChoicePosition(preference.getAdChoicePosition());
        }
        NativeAdBase nativeBase;
        if (nativeBanner){
            nativeBannerAd = new NativeBannerAd(mContext,placementId);
            scheduleTimer(mTimeOut);
            nativeBase = nativeBannerAd;
        }else {
            nativeAd = new NativeAd(mContext, placementId);
            scheduleTimer(mTimeOut);
            nativeBase = nativeAd;
        }
        // Both native kinds share NativeAdBase, so a single load call with the shared listener
        // covers either branch.
        nativeBase.loadAd(nativeBase.buildLoadAdConfig().withAdListener(createNativeAdListener()).build());
        return true;
    }

    @Override
    public boolean createRewardedVideo(MNGPreference preference) {
        if (!hasValidIds()) {
            return false;
        }
        rewardedVideoAd = new RewardedVideoAd(mContext, placementId);
        scheduleTimer(mTimeOut);
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig()
                .withAdListener(createRewardedVideoListener())
                .build());
        return true;
    }

    @Override
    public boolean displayInterstitial() {
        // Shows only when the SDK reports a loaded ad; otherwise it returns false and nothing is
        // shown.
        if (isInterstitialReady()) {
            interstitialAd.show();
            return true;
        }
        return false;
    }

    @Override
    public boolean isInterstitialReady() {
        // Returns false before createInterstitial has run, because the field is still null.
        return interstitialAd != null ? interstitialAd.isAdLoaded() : false;
    }

    @Override
    public boolean isRewardedVideoReady() {
        return rewardedVideoAd != null && rewardedVideoAd.isAdLoaded();
    }

    @Override
    public void registerViewForInteraction(MAdvertiseNativeContainer adContainer, ViewGroup mediaView, ImageView mainImageView, View adInfoBtn) {
        // The full native ad takes priority and needs a media container. Otherwise a loaded native
        // banner registers just the image and call-to-action views.
        if (nativeAd != null && mediaView != null){
            // Clearing the container first leaves exactly one SDK MediaView in it, sized to fill
            // the parent and centered.
            mediaView.removeAllViews();
            final MediaView view = new MediaView(mContext);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setGravity(Gravity.CENTER);
            mediaView.addView(view);
            mediaView.requestLayout();
            registerNativeView(mainImageView,adInfoBtn, view);
            addNativeAdChoice(adContainer);
        }else if (nativeBannerAd != null){
            registerNativeBannerView(mainImageView,adInfoBtn);
            addNativeBannerAdChoice(adContainer);
        }
    }

    // Releases only the first ad that is currently held.
    @Override
    public void releaseMemory() {
        // The branches are checked in the order banner, interstitial, native, native banner,
        // rewarded.
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        } else if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        } else if (nativeAd != null) {
            // Views are unregistered before destroy, and the linked native object is destroyed in
            // the same step.
            nativeAd.unregisterView();
            nativeAd.destroy();
            nativeAd = null;
            if (nativeObject != null) {
                nativeObject.destroy();
                nativeObject = null;
            }
        }else if (nativeBannerAd != null){
            nativeBannerAd.unregisterView();
            nativeBannerAd.destroy();
            nativeBannerAd = null;
            if (nativeObject != null) {
                nativeObject.destroy();
                nativeObject = null;
            }
        } else if (rewardedVideoAd != null) {
            rewardedVideoAd = null;
        }
        // The base release runs after whichever branch matched, or after none when nothing is
        // held.
        super.releaseMemory();
    }

    @Override
    public boolean showRewardedVideo() {
        // Both conditions are required: a loaded video with a non-Activity context, such as an
        // application context, returns false and is not shown.
        if (isRewardedVideoReady() && mContext instanceof Activity) {
            rewardedVideoAd.show();
            return true;
        }
        return false;
    }
}
