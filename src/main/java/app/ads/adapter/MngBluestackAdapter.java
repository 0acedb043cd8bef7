/*
 * Adapts one ad placement to the SolteBexAdapter base class for six formats: banner, interstitial,
 * native, infeed, rewarded video and thumbnail. Each create method checks the placement id, builds
 * the ad object for its format, applies targeting from an MNGPreference, arms the timeout timer
 * and starts the load. The ad object then calls back into this class or an inner listener, which
 * forwards each event to the matching inherited notification. When a BluestackPerfListener was
 * supplied, a banner, interstitial, native, infeed or rewarded load whose response carries a
 * bidding response goes to that listener instead of the usual loaded notification. Native ads need
 * createNative and then a successful load before registerViewForInteraction can bind every view.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ads2.BannerAdView;
import ad.view.ThumbnailAdView;
import ads.core.AdsLogger;
import ads.support.util.AdUtils;
import infeed.InfeedAdView;
import rewarded.RewardedVideoAd;

import com.soltebex.SolteBexAdapter;
import com.soltebex.MNGNativeObject;
import com.soltebex.listener.BluestackPerfListener;
import com.soltebex.listener.MAdvertiseRewardedVideoListener;
import com.soltebex.listener.MNGNativeObjectListener;
import com.soltebex.models.MAdvertiseVideoReward;
import com.soltebex.sdk.listener.MNGNativeAdListener;
import com.soltebex.sdk.nativead.MAdvertiseNativeMedia;
import com.soltebex.sdk.nativead.MNGAdChoiceView;
import com.soltebex.sdk.nativead.MNGNativeAd;
import com.soltebex.sdk.perf.MNGPerfNativeAd;
import com.soltebex.sdk.perf.interstitial.InterstitialAd;
import com.soltebex.sdk.perf.listener.MNGAd;
import com.soltebex.sdk.perf.listener.MNGAdListener;
import com.soltebex.sdk.perf.listener.MNGInfeedListener;
import com.soltebex.sdk.perf.listener.MNGInterstitialAdListener;
import com.soltebex.sdk.perf.util.MNGAdSize;
import com.soltebex.sdk.perf.util.MNGGender;
import com.soltebex.util.MAdvertiseInfeedFrame;
import com.soltebex.util.MNGFrame;
import com.soltebex.util.MNGPreference;
import com.soltebex.util.MNGUtils;
import com.soltebex.util.MNGUtilsCmp;
import com.soltebex.views.MAdvertiseNativeContainer;

import java.util.HashMap;

/**
 * Config parameters:
 *
 * ZoneID (s)
 *
 */

public class MngBluestackAdapter extends SolteBexAdapter implements MNGAdListener, MNGInterstitialAdListener, MNGNativeAdListener, MNGNativeObjectListener, MNGInfeedListener{

    /**
     * One field per format; each create method fills its own field, which the matching callbacks
     * and show or ready methods then read.
     */
    private BannerAdView bannerAd;
    private InterstitialAd interstitialAd;
    private ThumbnailAdView thumbnailAd;
    /**
     * Display model built from the loaded native ad in handleNativeLoaded; bindIcon reads it, so
     * it stays null until a native load succeeds.
     */
    private MNGNativeObject nativeObject;
    private MNGPerfNativeAd nativeAd;
    private InfeedAdView infeedAd;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Read from key s of the inherited mParameters in both constructors; null or empty makes every
     * create method return false.
     */
    private String placementId;
    /**
     * Set to true by the thumbnail listener when the thumbnail loads, and handed to showOnActivity
     * by showThumbnail.
     */
    private boolean thumbnailReady;
    /**
     * Optional; only the five-argument constructor sets it, and while it is null every load takes
     * the normal notification path.
     */
    private BluestackPerfListener bluestackListener;

    /**
     * Without a listener argument, bidding responses are never diverted and every successful load
     * goes through the inherited notifications.
     */
    public MngBluestackAdapter(HashMap parameters, Context context, Handler aHandler, int type) {
        super(parameters, context,aHandler, type);
        placementId = mParameters.get("s");
    }

    public MngBluestackAdapter(HashMap parameters, Context context, Handler aHandler, int type, BluestackPerfListener adListener) {
        super(parameters, context,aHandler, type);
        bluestackListener = adListener;
        placementId = mParameters.get("s");
    }

    @Override
    public void releaseMemory() {

        // The else-if chain destroys and nulls only the first non-null ad object in the order
        // banner, interstitial, native, infeed, rewarded, thumbnail; the native branch also
        // destroys the built nativeObject. super.releaseMemory runs in every case.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        } else if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        } else if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;

            if (nativeObject != null) {
                nativeObject.destroy();
                nativeObject = null;
            }
        } else if (infeedAd != null) {
            infeedAd.destroy();
            infeedAd = null;

        } else if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        } else if (thumbnailAd != null) {
            thumbnailAd.destroy();
            thumbnailAd = null;
        }
        super.releaseMemory();
    }

    @Override
    protected void setDebugMode(boolean isDebug) {
        super.setDebugMode(isDebug);
        // After the base class records the flag, the same value is passed to AdUtils.setEnabled.
        AdUtils.setEnabled(isDebug);
    }

    @Override
    public boolean createThumbnail(MNGPreference adsPreference, int width, int height, int position, int verticalMargin, int horizontalMargin) {
        // A missing placement id logs an error and returns false before any ad object is built, so
        // thumbnailAd keeps its earlier value.
        if (!hasValidPlacementId()) {
            return false;
        }

        thumbnailAd = new ThumbnailAdView(mContext, placementId, width, height, position, verticalMargin, horizontalMargin);
        thumbnailAd.setThumbnailAdListener(thumbnailListener());

        // Targeting is applied after the listener is attached and before loading, so the settings
        // are already on the ad object when the load starts.
        applyThumbnailPreference(adsPreference);

        scheduleTimer(mTimeOut);
        // Both dimensions must be nonzero to request an explicit size; a 300x0 call, for example,
        // falls back to loadAd() with no size.
        if (width != 0 && height != 0) {
            thumbnailAd.loadAdWithSize(width, height);
        }else{
            thumbnailAd.loadAd();
        }

        return true;
    }

    @Override
    public boolean showThumbnail(Activity activity) {
        // The load flag is passed through, so the ready check is left to showOnActivity rather
        // than done here.
        return thumbnailAd.showOnActivity(thumbnailReady, activity);
    }

    @Override
    public boolean hideThumbnail(Activity activity) {
        return thumbnailAd.removeFromActivity(activity);
    }

    @Override
    public boolean isThumbnailReady() {
        return  thumbnailReady;
    }

    @Override
    public boolean createBanner(MNGFrame adsFrame, MNGPreference adsPreference) {
        if (!hasValidPlacementId()) return false;

        // The frame height picks the size class (see sizeForFrame), and that size's height becomes
        // mPreferredHeightDP, the fallback used by notifyBannerLoaded.
        MNGAdSize adSize = sizeForFrame(adsFrame);
        mPreferredHeightDP = adSize.getHeight();
        bannerAd = new BannerAdView(mContext, placementId, adSize);
        // The adapter itself listens, so banner load and error events arrive in onAdLoaded(MNGAd)
        // and onError(MNGAd, Exception), which switch on mAdsType.
        bannerAd.setAdListener(this);
        applyBannerPreference(adsPreference);
        scheduleTimer(mTimeOut);
        bannerAd.loadAd();

        return true;
    }

    @Override
    public boolean createInterstitial(MNGPreference adsPreference, boolean delayLoading) {
        if (!hasValidPlacementId()) return false;

        interstitialAd = new InterstitialAd(mContext, placementId);
        interstitialAd.setAdListener(this);
        applyInterstitialPreference(adsPreference);
        scheduleTimer(mTimeOut);
        interstitialAd.loadAd();

        return true;
    }

    @Override
    public boolean isInterstitialReady() {
        // Ready means an interstitial was created and already holds an ad response; before
        // createInterstitial this returns false.
        return interstitialAd != null && interstitialAd.hasAdResponse();
    }

    @Override
    public boolean displayInterstitial() {
        // Showing is attempted only when ready; otherwise false is returned and nothing is shown.
        if (isInterstitialReady()) {
            interstitialAd.show();
            return true;
        }
        return false;
    }

    @Override
    public boolean createNative(MNGPreference adsPreference, boolean delayLoading) {
        if (!hasValidPlacementId()) return false;

        // Native loads report through onAdLoaded(MNGNativeAd) and onError(MNGNativeAd, Exception);
        // the display model is built later, in handleNativeLoaded.
        nativeAd =  new MNGPerfNativeAd(mContext, placementId);
        nativeAd.setNativeAdListener(this);
        // Besides targeting, this stores the ad choice position that attachAdChoice later reads
        // back with getAdChoicePosition.
        applyNativePreference(adsPreference);
        scheduleTimer(mTimeOut);
        nativeAd.loadAd();

        return true;
    }

    @Override
    public boolean createInfeed(MAdvertiseInfeedFrame adsFrame, MNGPreference adsPreference) {
        if (!hasValidPlacementId()) return false;

        infeedAd = new InfeedAdView(mContext, placementId, adsFrame.getWidth(), adsFrame.getHeight());
        infeedAd.setInfeedListener(this);
        // Unlike the banner, the infeed height comes straight from the frame and is reported
        // unchanged by onInfeedLoaded.
        mPreferredHeightDP = adsFrame.getHeight();
        applyInfeedPreference(adsPreference);
        scheduleTimer(mTimeOut);
        infeedAd.loadAd();

        return true;
    }

    @Override
    public boolean createRewardedVideo(MNGPreference adsPreference) {
        if (!hasValidPlacementId()) {
            return false;
        }

        rewardedVideoAd = new RewardedVideoAd(mContext, placementId);
        // Rewarded events go through the anonymous listener from rewardedVideoListener, not
        // through the interfaces this class implements.
        rewardedVideoAd.setRewardedVideoListener(rewardedVideoListener());
        applyRewardedPreference(adsPreference);
        scheduleTimer(mTimeOut);
        rewardedVideoAd.loadAd();

        return true;
    }

    @Override
    public boolean isRewardedVideoReady() {
        return rewardedVideoAd != null && rewardedVideoAd.isReady();
    }

    @Override
    public boolean showRewardedVideo() {
        if (isRewardedVideoReady()) {
            rewardedVideoAd.show();

            return true;
        }
        return false;
    }

    @Override
    public void registerViewForInteraction(MAdvertiseNativeContainer containerView, ViewGroup mediaView, ImageView iconView, View clickableViews) {
        // Binding order is icon, then a fresh media view, then the clickable view, then
        // viewability and ad choice on the container. Each step skips itself on null input; the
        // icon needs a completed native load, while the other steps only need createNative to have
        // run.
        bindIcon(iconView);
        attachMediaView(mediaView);
        registerNativeView(clickableViews);
        attachAdChoice(containerView);
    }

    MNGNativeObject buildNativeObject(MNGNativeAd aNativeAd, Context aContext) {

        // This local shadows the field; handleNativeLoaded is what stores the result into the
        // field.
        MNGNativeObject nativeObject = new MNGNativeObject(aContext, this);

        // Each text value is copied only when non-null, otherwise the object keeps its own
        // default; the category becomes the social context and the description the body.
        if (aNativeAd.getTitle() != null) {
            nativeObject.setTitle(aNativeAd.getTitle());
        }

        if (aNativeAd.getCategory() != null) {
            nativeObject.setSocialContext(aNativeAd.getCategory());
        }

        if (aNativeAd.getDescription() != null) {
            nativeObject.setBody(aNativeAd.getDescription());
        }

        if (aNativeAd.getIconURL() != null) {
            nativeObject.setAdIconUrl(aNativeAd.getIconURL());
        }

        if (aNativeAd.getCallToActionButtonText() != null) {
            nativeObject.setCallToAction(aNativeAd.getCallToActionButtonText());
        }

        // Only the first screenshot URL becomes the cover image; a null or empty array leaves the
        // cover unset.
        if (aNativeAd.getScreenshotURLs() != null && aNativeAd.getScreenshotURLs().length > 0) {
            nativeObject.setAdCoverImageUrl(aNativeAd.getScreenshotURLs()[0]);
        }

        // The badge view is rendered into a bitmap, and the badge and star rating are set whether
        // or not the text fields were present.
        Bitmap bitmap = MNGUtils.getBitmapFromView(MNGNativeObject.getBadge(aContext));
        nativeObject.setBadge(bitmap);
        nativeObject.setStarRating(aNativeAd.getAverageUserRating());

        return nativeObject;
    }

    // Helpers

    private void applyBannerPreference(MNGPreference adsPreference) {
        // A null preference sets no targeting. Gender and age are sent only when the consent
        // helper returns false; location and keywords are sent either way. An age of -1 means
        // unset, and any other age goes out as a decimal string, so 34 becomes "34".
        if (adsPreference == null) return;

        if (!MNGUtilsCmp.getDecodeConsentStringTCFOnly(mContext)) {
            if (genderOf(adsPreference) != null) {
                // The gender is converted between the two enums by constant name, so valueOf
                // throws IllegalArgumentException if the target enum lacks that name.
                bannerAd.setGender(com.soltebex.util.MNGGender.valueOf(genderOf(adsPreference).name()));
            }

            if (adsPreference.getAge() != -1) {
                bannerAd.setAge("" + adsPreference.getAge());
            }
        }

        if (adsPreference.getLocation() != null) {
            bannerAd.setLocation(adsPreference.getLocation());
        }

        // An empty keyword string is treated the same as a missing one.
        if (adsPreference.getKeyword() != null && !adsPreference.getKeyword().isEmpty())
            bannerAd.setKeyWords(adsPreference.getKeyword());
    }

    /**
     * Same null, consent, -1 and empty-keyword rules as applyBannerPreference, applied to the
     * thumbnail view.
     */
    private void applyThumbnailPreference(MNGPreference adsPreference) {
        if (adsPreference == null) return;

        if (!MNGUtilsCmp.getDecodeConsentStringTCFOnly(mContext)) {
            if (genderOf(adsPreference) != null) {
                thumbnailAd.setGender(com.soltebex.util.MNGGender.valueOf(genderOf(adsPreference).name()));
            }

            if (adsPreference.getAge() != -1) {
                thumbnailAd.setAge("" + adsPreference.getAge());
            }
        }

        if (adsPreference.getLocation() != null) {
            thumbnailAd.setLocation(adsPreference.getLocation());
        }

        if (adsPreference.getKeyword() != null && !adsPreference.getKeyword().isEmpty())
            thumbnailAd.setKeyWords(adsPreference.getKeyword());
    }

    /**
     * Same null, consent, -1 and empty-keyword rules as applyBannerPreference, using the
     * interstitial's own setters.
     */
    private void applyInterstitialPreference(MNGPreference adsPreference) {
        if (adsPreference == null) return;

        if (!MNGUtilsCmp.getDecodeConsentStringTCFOnly(mContext)) {
            if (adsPreference.getAge() != -1) {
                interstitialAd.setKeywords("" + adsPreference.getAge());
            }

            if (genderOf(adsPreference) != null) {
                interstitialAd.setTargeting(genderOf(adsPreference));
            }
        }

        if (adsPreference.getLocation() != null) {
            interstitialAd.setLocation(adsPreference.getLocation());
        }

        if (adsPreference.getKeyword() != null && !adsPreference.getKeyword().isEmpty())
            interstitialAd.setCustomData(adsPreference.getKeyword());
    }

    private void applyNativePreference(MNGPreference adsPreference) {
        if (adsPreference == null) return;
        
        // Keywords are set first here and, as in the other apply methods, are not gated by the
        // consent check.
        if (adsPreference.getKeyword() != null && !adsPreference.getKeyword().isEmpty())
            nativeAd.setKeyWord(adsPreference.getKeyword());

        if (!MNGUtilsCmp.getDecodeConsentStringTCFOnly(mContext)) {

            if (genderOf(adsPreference) != null) {
                nativeAd.setGender(genderOf(adsPreference));
            }

            if (adsPreference.getAge() != -1) {
                nativeAd.setAge("" + adsPreference.getAge());
            }
        }

        if (adsPreference.getLocation() != null) {
            nativeAd.setLocation(adsPreference.getLocation());
        }

        // Runs for any non-null preference whatever the consent result; a null preference returns
        // early and leaves the stored position unchanged.
        setAdChoicePosition(adsPreference.getAdChoicePosition());
    }

    /**
     * Same rules as applyBannerPreference; the gender from genderOf is passed on without a name
     * conversion.
     */
    private void applyInfeedPreference(MNGPreference adsPreference) {
        if (adsPreference == null) return;

        if (!MNGUtilsCmp.getDecodeConsentStringTCFOnly(mContext)) {

            if (adsPreference.getAge() != -1) {
                infeedAd.setAge("" + adsPreference.getAge());
            }

            if (genderOf(adsPreference) != null) {
                infeedAd.setGender(genderOf(adsPreference));
            }
        }

        if (adsPreference.getLocation() != null) {
            infeedAd.setLocation(adsPreference.getLocation());
        }

        if (adsPreference.getKeyword() != null && !adsPreference.getKeyword().isEmpty())
            infeedAd.setKeyWords(adsPreference.getKeyword());
    }

    private void applyRewardedPreference(MNGPreference adsPreference) {
        if (adsPreference == null) {
            return;
        }
        if (!MNGUtilsCmp.getDecodeConsentStringTCFOnly(mContext)) {
            if (genderOf(adsPreference) != null) {
                rewardedVideoAd.setGender(genderOf(adsPreference));
            }

            if (adsPreference.getAge() != -1) {
                // String.valueOf yields the same text as the empty-string concatenation used by
                // the other apply methods.
                rewardedVideoAd.setAge(String.valueOf(adsPreference.getAge()));
            }
        }

        if (adsPreference.getLocation() != null) {
            rewardedVideoAd.setLocation(adsPreference.getLocation());
        }

        if (adsPreference.getKeyword() != null && !adsPreference.getKeyword().isEmpty()) {
            rewardedVideoAd.setKeyWords(adsPreference.getKeyword());
        }
    }

    private MAdvertiseRewardedVideoListener rewardedVideoListener() {
        // Apart from the load callback, each event forwards one-to-one to the inherited rewarded
        // notification for the same event.
        return new MAdvertiseRewardedVideoListener() {
            @Override
            public void onRewardedVideoLoaded() {
                if (bluestackListener != null) {
                    // When a BluestackPerfListener was given and the response's bidding response is non-null,
                    // the whole response goes to that listener and rewardedVideoLoaded() is not
                    // called. Without a listener, the normal loaded callback always fires.
                    if (rewardedVideoAd.getAdResponse().getBiddingResponse() != null) {
                        bluestackListener.rewardedVideoAdResponse(rewardedVideoAd.getAdResponse());
                    } else {
                        rewardedVideoLoaded();
                    }
                }else {
                    rewardedVideoLoaded();
                }
            }

            @Override
            public void onRewardedVideoAppeared() {
                rewardedVideoAppeared();
            }

            @Override
            public void onRewardedVideoClosed() {
                rewardedVideoClosed();
            }

            @Override
            public void onRewardedVideoClicked() {
                rewardedVideoClicked();
            }

            @Override
            public void onRewardedVideoCompleted(MAdvertiseVideoReward reward) {
                rewardedVideoCompleted(reward);
            }

            @Override
            public void onRewardedVideoError(Exception e) {
                rewardedVideoError(e);
            }
        };
    }

    // The thumbnail reports through its own listener rather than the adapter's callbacks
    private MNGAdListener thumbnailListener() {
        return new MNGAdListener() {
            @Override
            public void notfiyAdCompleted(MNGAd ad) {
                // The thumbnail's completed event is reported as the thumbnail closing.
                thumbnailDidClosed();
            }

            @Override
            public void onAdClicked(MNGAd ad) {
                // The qualified call reaches the adapter's no-argument onAdClicked, not this
                // listener's own one-argument method.
                MngBluestackAdapter.this.onAdClicked();
            }

            @Override
            public void onAdLoaded(MNGAd ad) {
                // The flag is set before thumbnailDidLoad, so code reacting to the load already
                // sees isThumbnailReady() return true.
                thumbnailReady = true;
                thumbnailDidLoad();
            }

            @Override
            public void onAdShown() {
                thumbnailDidDisplayed();
            }

            // Shown events of this kind produce no notification for the thumbnail.
            @Override
            public void onAdShownVpaid() {

            }

            @Override
            public void onError(MNGAd ad, Exception e) {
                thumbnailDidFail(e);
            }
        };
    }

    private MNGGender genderOf(MNGPreference preference) {

        // No gender (null in MNGPreference) and any unlisted value both yield null, and callers
        // then skip setGender.
        if (preference.getGender() == null) {
            return null;
        }
        switch (preference.getGender()) {
            case MALE:
                return MNGGender.MALE;
            case FEMALE:
                return MNGGender.FEMALE;
        }
        return null;
    }

    private MNGAdSize sizeForFrame(MNGFrame frame) {
        MNGAdSize adSize ;

        // Thresholds on frame height: below 90 gives the 50-high banner, 90 to 249 the 90-high
        // banner, 250 and up a custom rectangle of the exact frame size. A 320x100 frame, for
        // example, gets the 90-high banner at width 320.
        if (frame.getHeight() < 90) {
            adSize = MNGAdSize.getSolteBexHeight50Banner(frame.getWidth());
        }else if (frame.getHeight() < 250) {
            adSize = MNGAdSize.getSolteBexHeight90Banner(frame.getWidth());
        }else {
            adSize = MNGAdSize.getSolteBexSizeCustomRectangle(frame.getWidth(), frame.getHeight());
        }

        return adSize;
    }

    private boolean hasValidPlacementId() {

        // Only null and the empty string are rejected; a whitespace-only id passes.
        if (placementId == null || placementId.equals("")) {
            AdsLogger.error(TAG, "Verify your ids");
            return false;
        }
        return true;
    }

    @Override
    public void onAdLoaded(MNGAd MNGAd) {

        // Only banner and interstitial loads are handled here; native and infeed loads arrive
        // through their own callbacks and any other type is ignored.
        switch (mAdsType) {
            case SolteBexTypeBanner:

                // The same rule applies to banner and interstitial: with a BluestackPerfListener
                // and a non-null bidding response on the response, the listener receives the response instead
                // of the usual load notification.
                if (bluestackListener != null) {
                    if (bannerAd.getAdResponse().getBiddingResponse() != null) {
                        bluestackListener.bannerAdResponse(bannerAd.getAdResponse());
                    } else {
                        notifyBannerLoaded();
                    }
                } else {
                    notifyBannerLoaded();
                }
                break;
            case SolteBexTypeInterstitial:
                if (bluestackListener != null) {
                    if (interstitialAd.getAdResponse().getBiddingResponse() != null) {
                        bluestackListener.interstitialAdResponse(interstitialAd.getAdResponse());
                    } else {
                        interstitialDidLoad();
                    }
                } else {
                    interstitialDidLoad();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A positive preferred height reported by the loaded banner wins; zero or negative falls back
     * to mPreferredHeightDP, the height of the size chosen in createBanner.
     */
    private void notifyBannerLoaded(){
        // Fetching the preferred height of the add
        if (bannerAd.getPreferredHeight() > 0) {
            bannerDidLoad(bannerAd, bannerAd.getPreferredHeight());
        } else {
            bannerDidLoad(bannerAd, mPreferredHeightDP);
        }
    }

    /**
     * Completed and shown events for banner and interstitial produce no notification.
     */
    @Override
    public void notfiyAdCompleted(MNGAd MNGAd) {

    }

    @Override
    public void onAdShown() {

    }

    @Override
    public void onAdClicked(com.soltebex.sdk.perf.listener.MNGAd MNGAd) {
        // Every click callback, whatever the format, ends in the same inherited onAdClicked().
        onAdClicked();
    }

    @Override
    public void onError(com.soltebex.sdk.perf.listener.MNGAd MNGAd, Exception e) {

        // Errors map by mAdsType to the banner, interstitial or native failure notification; any
        // other type is dropped here.
        switch (mAdsType) {
            case SolteBexTypeBanner:
                bannerDidFail(e);
                break;
            case SolteBexTypeInterstitial:
                interstitialDidFail(e);
                break;
            case SolteBexTypeNative:
                nativeObjectDidFail(e);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdShownVpaid() {

    }

    @Override
    public void onInterstitialDisplayed(com.soltebex.sdk.perf.listener.MNGAd MNGAd) {
        // Display and dismissal of the interstitial are forwarded one-to-one to the inherited
        // notifications.
        interstitialDidShown();
    }

    @Override
    public void onInterstitialDismissed(com.soltebex.sdk.perf.listener.MNGAd MNGAd) {
        interstitialDisappear();
    }

    @Override
    public void onAdLoaded(MNGNativeAd nativeAdModel) {
        // Same bidding diversion as the banner, checked on the native ad's response; otherwise the
        // display model is built and reported.
        if (bluestackListener != null) {
            if (nativeAd.getAdResponse().getBiddingResponse() != null) {
                bluestackListener.nativeAdResponse(nativeAd.getAdResponse());
            } else {
                handleNativeLoaded(nativeAdModel);
            }
        } else {
            handleNativeLoaded(nativeAdModel);
        }
    }

    @Override
    public void onError(MNGNativeAd MNGNativeAd, Exception error) {
        nativeObjectDidFail(error);
    }

    @Override
    public void onAdClicked(MNGNativeAd MNGNativeAd) {
        onAdClicked();
    }

    /**
     * Both infeed error callbacks report the same inherited infeed failure.
     */
    @Override
    public void onInfeedError(com.soltebex.sdk.perf.listener.MNGAd MNGAd, Exception error) {
        infeedDidFail(error);
    }

    @Override
    public void onInfeedClicked(com.soltebex.sdk.perf.listener.MNGAd MNGAd) {
        onAdClicked();
    }

    @Override
    public void onInfeedLoaded(com.soltebex.sdk.perf.listener.MNGAd MNGAd) {
        if (bluestackListener != null) {
            if (infeedAd.getAdResponse().getBiddingResponse() != null) {
                bluestackListener.infeedAdResponse(infeedAd.getAdResponse());
            } else {
                infeedDidLoad(infeedAd,mPreferredHeightDP);
            }
        } else {
             infeedDidLoad(infeedAd,mPreferredHeightDP);
        }
    }

    @Override
    public void onInfeedFailed(com.soltebex.sdk.perf.listener.MNGAd MNGAd, Exception error) {
        infeedDidFail(error);
    }

    private void handleNativeLoaded(MNGNativeAd nativeAdModel) {
        // A null model is reported as a failure with a fixed message instead of a load, and
        // nativeObject keeps its earlier value.
        if (nativeAdModel != null) {
            this.nativeObject = buildNativeObject(nativeAdModel, mContext);
            nativeObjectDidLoad(this.nativeObject);
        } else {
            nativeObjectDidFail(new Exception("Native Ad is NULL"));
        }
    }

    private void bindIcon(ImageView aIconView) {
        // Without a built nativeObject the icon view is left alone; with one but no icon URL,
        // displayIconEmpty is used instead of a URL load.
        if (aIconView != null && nativeObject != null) {
            if (nativeObject.getAdIconUrl() != null) {
                nativeObject.displayIcon(aIconView, nativeObject.getAdIconUrl());
            } else {
                nativeObject.displayIconEmpty(aIconView);
            }
        }
    }

    private void attachMediaView(ViewGroup aMediaView) {

        if (nativeAd != null && aMediaView != null && mContext != null) {
            // Clearing first means a repeated registration replaces the earlier media view instead
            // of stacking another one.
            aMediaView.removeAllViews();
            MAdvertiseNativeMedia mediaView = new MAdvertiseNativeMedia(mContext);
            // The new view fills its host, and the same instance is given to the native ad and
            // added to the host.
            mediaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            nativeAd.setMediaView(mediaView);
            aMediaView.addView(mediaView);
        }
    }

    private void registerNativeView(View clickableView) {
        // Only this one view is registered for interaction with the native ad.
        if (nativeAd != null && clickableView != null) {
            nativeAd.registerViewForInteraction(clickableView);
        }
    }

    private void attachAdChoice(MAdvertiseNativeContainer containerView) {
        if (containerView != null) {
            // resetContainer runs before the nativeAd check, so it happens even when no native ad
            // was created.
            containerView.resetContainer();
            if (nativeAd != null) {
                nativeAd.setupViewability(containerView);
                if (mContext != null) {
                    MNGAdChoiceView adChoice = nativeAd.getAdChoiceView(mContext);
                    if (adChoice != null) {
                        // The position is the value stored by applyNativePreference, and nothing
                        // is added when the native ad returns no ad choice view.
                        containerView.addAdChoice(adChoice, getAdChoicePosition());
                    }
                }
            }
        }
    }
}
