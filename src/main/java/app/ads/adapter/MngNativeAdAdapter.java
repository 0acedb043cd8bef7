/*
 * Adapts one SDK native ad source to the SolteBex adapter callbacks, serving native ads, sashimi
 * interstitials, 250-high rectangles and 50 or 90 high banners with one site id. Each create
 * method first checks that the site id is present, builds the SDK object with this adapter as
 * listener, applies preference targeting, starts the timeout timer and then loads. The shared
 * native listener methods read the inherited mAdsType to decide which base callback to report.
 * Native ads keep both the SDK ad and the built native object, and registerViewForInteraction
 * later binds views to them.
 */
package app.ads.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soltebex.SolteBexAdapter;
import com.soltebex.MNGNativeObject;
import com.soltebex.R;
import com.soltebex.listener.MNGNativeObjectListener;
import com.soltebex.sdk.appsfire.MNGSashimiAdDisplayable;
import com.soltebex.sdk.appsfire.SashimiAdView;
import com.soltebex.sdk.listener.MNGNativeAdListener;
import com.soltebex.sdk.nativead.MNGAdChoiceView;
import com.soltebex.sdk.nativead.MNGNativeAd;
import com.soltebex.sdk.perf.util.MNGAdSize;
import com.soltebex.util.MNGDisplayType;
import com.soltebex.util.MNGFrame;
import com.soltebex.util.MNGPreference;
import com.soltebex.util.MNGPriceType;
import com.soltebex.util.MNGUtilsCmp;
import com.soltebex.views.MAdvertiseNativeContainer;

import java.util.HashMap;

import ads.core.AdsLogger;
import listeners.BannerViewListener;
import listeners.InterstitialViewListener;
import listeners.SashimiViewListener;
import ads.support.util.AdTargeting;
import ads.support.util.AdUtils;
import views.BannerView;
import views.InterstitialView;

/**
 * @brief nativeAd adapter
 */
public class MngNativeAdAdapter extends SolteBexAdapter implements MNGNativeAdListener, SashimiViewListener, BannerViewListener, InterstitialViewListener, MNGNativeObjectListener {

    /*
     * Sashimi Banner/Interstitial
     */
    private InterstitialView interstitialView;              /** Interstitial ad view */
    /**
     * Built by loadInterstitialAd for both interstitials and banners of height 250 or more, so
     * onAdLoaded can make the rectangle from it.
     */
    private MNGSashimiAdDisplayable sashimiAd;   /** sashimi ad container */
    private BannerView bannerView;              /** Banner ad view*/
    /**
     * Kept from createBanner so that setupBanner can read its height and width to pick a size.
     */
    private MNGFrame bannerFrame;                   /** frame of the requested banner*/
    private SashimiAdView rectangleView;            /** Rectangle ad view*/

    /*
     * Native Ad
     */
    private MNGNativeAd nativeAd;
    /**
     * Built in onAdLoaded for native requests; loadIconInto returns early while it is null, so it
     * must exist before registerViewForInteraction.
     */
    private MNGNativeObject nativeObject;

    /* Site Id */
    private String siteId;

    /**
     * Each instance keeps the "s" value of the dictionary it was constructed with.
     */
    public MngNativeAdAdapter(HashMap aDictionary, Context aContext, Handler aHandler, int aTimeOutInterval) {
        // A dictionary without an "s" entry leaves siteId null, and every create method then
        // returns false through hasValidAppId.
        super(aDictionary, aContext, aHandler, aTimeOutInterval);
        siteId = (String)aDictionary.get("s");
    }

    @Override
    public boolean createInterstitial(MNGPreference preference, boolean all) {
        // Without a site id, nothing is built and the timer is not started.
        if (!hasValidAppId())
            return false;

        loadInterstitialAd(preference);

        return true;
    }

    @Override
    protected void setDebugMode(boolean value) {
        super.setDebugMode(value);
        // AdUtils is toggled together with the base debug flag so both follow the same value.
        AdUtils.setEnabled(value);
    }

    @Override
    public boolean createNative(MNGPreference preference, boolean all) {
        if (!hasValidAppId())
            return false;

        nativeAd = new MNGNativeAd(mContext, siteId);
        nativeAd.setNativeAdListener(this);

        applyNativeTargeting(preference);
        // The timer starts before loadAd, so a load callback cannot arrive before the timeout is
        // armed.
        scheduleTimer(mTimeOut);

        nativeAd.loadAd();

        return true;
    }

    @Override
    public boolean createBanner(MNGFrame frame, MNGPreference preference) {
        if (!hasValidAppId())
            return false;

        bannerFrame = frame;
        // The requested height is recorded first; the chosen load path may then replace it with
        // 50, 90 or 250.
        mPreferredHeightDP = frame.getHeight();

        // A height of 250 or more loads a sashimi ad, which onAdLoaded turns into a rectangle; for
        // example, 300 takes this path and 100 becomes a 90 high banner.
        if (bannerFrame.getHeight() >= 250)
            loadInterstitialAd(preference);
        else
            setupBanner(preference);

        return true;
    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {
        // The loaded view reported here is the adapter's own bannerView field, not the argument.
        bannerDidLoad(this.bannerView, mPreferredHeightDP);
    }

    @Override
    public void onBannerClicked(BannerView bannerView) {
        onAdClicked();
    }

    @Override
    public void onBannerFailed(BannerView bannerView, Exception excpt) {
        bannerDidFail(excpt);
    }

    private void setupRectangleAd() {
        // A rectangle always reports a height of 250, whatever height the frame asked for.
        mPreferredHeightDP = 250;
        rectangleView = sashimiAd.createExtendedView(MNGAdSize.getSolteBexSizeHeight250Rectangle());
        rectangleView.setListener(this);
    }

    private boolean hasValidAppId() {
        // A null or empty site id logs an error and blocks every load.
        if (siteId == null || siteId.equals("") ) {
            AdsLogger.error(TAG, "verify your ids");
            return false;
        }

        return true;
    }

    private void applyNativeTargeting(MNGPreference preference) {
        if (preference == null)
            return;

        // An empty keyword is skipped, the same as a missing one.
        if (preference.getKeyword() != null && !preference.getKeyword().isEmpty())
            nativeAd.setKeyWord(preference.getKeyword());

        // Age and gender are sent only when this consent helper returns false; location and
        // keyword do not depend on it.
        if (!MNGUtilsCmp.getDecodeConsentStringTCFOnly(mContext)) {
            // An age of -1 means unset; any other value is sent as text, so 30 becomes "30".
            if (preference.getAge() != -1)
                nativeAd.setAge("" + preference.getAge());

            switch (preference.getGender()) {
                case MNGGenderMale:
                    nativeAd.setGender(AdTargeting.MALE);
                    break;
                case MNGGenderFemale:
                    nativeAd.setGender(AdTargeting.FEMALE);
                    break;
                // Any gender other than male or female leaves the gender unset on the ad.
                default:
                    break;
            }
        }

        if (preference.getLocation() != null)
            nativeAd.setLocation(preference.getLocation());

        // Stored in the base adapter, so attachAdChoice can read it back through
        // getAdChoicePosition.
        setAdChoicePosition(preference.getAdChoicePosition());
    }

    /**
     * Uses the same rules as applyNativeTargeting but writes to sashimiAd and sets no ad choice
     * position.
     */
    private void applyInterstitialTargeting(MNGPreference preference) {
        if (preference == null)
            return;

        if (preference.getKeyword() != null && !preference.getKeyword().isEmpty())
            sashimiAd.setKeyWord(preference.getKeyword());

        if (!MNGUtilsCmp.getDecodeConsentStringTCFOnly(mContext)) {
            if (preference.getAge() != -1)
                sashimiAd.setAge("" + preference.getAge());

            switch (preference.getGender()) {
                case MNGGenderMale:
                    sashimiAd.setGender(AdTargeting.MALE);
                    break;
                case MNGGenderFemale:
                    sashimiAd.setGender(AdTargeting.FEMALE);
                    break;
                default:
                    break;
            }
        }

        if (preference.getLocation() != null)
            sashimiAd.setLocation(preference.getLocation());
    }

    /**
     * Uses the same rules as applyNativeTargeting but writes to bannerView and sets no ad choice
     * position.
     */
    private void applyBannerTargeting(MNGPreference preference) {
        if (preference == null)
            return;

        if (preference.getKeyword() != null && !preference.getKeyword().isEmpty())
            bannerView.setKeyWord(preference.getKeyword());

        if (!MNGUtilsCmp.getDecodeConsentStringTCFOnly(mContext)) {
            if (preference.getAge() != -1)
                bannerView.setAge("" + preference.getAge());

            switch (preference.getGender()) {
                case MNGGenderMale:
                    bannerView.setGender(AdTargeting.MALE);
                    break;
                case MNGGenderFemale:
                    bannerView.setGender(AdTargeting.FEMALE);
                    break;
                default:
                    break;
            }
        }

        if (preference.getLocation() != null)
            bannerView.setLocation(preference.getLocation());
    }

    private void loadInterstitialAd(MNGPreference preference) {
        // A new sashimi ad replaces any earlier one on each call, and the adapter is set as its
        // listener, so results come through onAdLoaded and onError.
        sashimiAd = new MNGSashimiAdDisplayable(mContext, siteId);
        sashimiAd.setNativeAdListener(this);

        applyInterstitialTargeting(preference);
        scheduleTimer(mTimeOut);

        sashimiAd.loadAd();
    }

    private void setupBanner(MNGPreference preference) {
        // For example, height 50 or less uses the 50 banner and heights 51 to 249 use the 90
        // banner, both sized to the frame width.
        if (bannerFrame.getHeight() <= 50) {
            mPreferredHeightDP = 50;
            bannerView = new BannerView(mContext, MNGAdSize.getSolteBexHeight50Banner(bannerFrame.getWidth()));
        } else {
            mPreferredHeightDP = 90;
            bannerView = new BannerView(mContext, MNGAdSize.getSolteBexHeight90Banner(bannerFrame.getWidth()));
        }

        // Automatic refresh is turned off, so each banner result goes through the timer and load
        // cycle once.
        bannerView.setRefreshAutomatically(false);
        bannerView.setHimonoListener(this);

        applyBannerTargeting(preference);

        scheduleTimer(mTimeOut);
        bannerView.loadAd(siteId);
    }

    @Override
    public boolean displayInterstitial() {
        if (isInterstitialReady()) {
            // A fresh interstitial controller is created from the loaded sashimi ad on each
            // display, and this adapter listens for its shown, dismissed and click events.
            interstitialView = sashimiAd.createAdController();
            interstitialView.setListener(this);
            interstitialView.show();
            return true;
        }

        return false;
    }

    @Override
    public boolean isInterstitialReady() {
        return sashimiAd != null && sashimiAd.isAdLoaded();
    }

    @Override
    public void releaseMemory() {
        // Only the first non-null ad object in the order sashimi, banner, native is destroyed; the
        // rectangle is released only along with the sashimi ad, and the native object only along
        // with the native ad.
        if (sashimiAd != null) {
            sashimiAd.destroy();
            sashimiAd = null;

            if (rectangleView != null) {
                rectangleView.release();
                rectangleView = null;
            }
        } else if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        } else if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;

            if (nativeObject != null) {
                nativeObject.destroy();
                nativeObject = null;
            }
        }

        super.releaseMemory();
    }

    @Override
    public void onInterstitialShown(InterstitialView interstitialView) {
        interstitialDidShown();
    }

    @Override
    public void onInterstitialDismissed(InterstitialView interstitialView) {
        interstitialDisappear();
    }

    @Override
    public void onInterstitialClicked(InterstitialView interstitialView) {
        onAdClicked();
    }

    // Sashimi Membres

    @Override
    public void onSashimiViewLoaded(SashimiAdView sashimiAdView) {
        //Unused
    }

    @Override
    public void onSashimiViewClicked(SashimiAdView sashimiAdView) {
        onAdClicked();
    }

    // MNG Native Delegate

    @Override
    public void onAdLoaded(MNGNativeAd ad) {
        switch (mAdsType) {
            case SolteBexTypeBanner:
                setupRectangleAd();
                // The rectangle is built only once the sashimi ad has loaded, since it is created
                // from that ad; its widget is what the banner callback receives.
                bannerDidLoad(rectangleView.getAdWidget(), mPreferredHeightDP);
                break;
            case SolteBexTypeInterstitial:
                interstitialDidLoad();
                break;
            case SolteBexTypeNative:
                // The native object is built from the ad passed in, using mContext, and is kept so
                // that the view binding can use it later.
                nativeObject = buildNativeObject(ad, mContext);
                nativeObjectDidLoad(nativeObject);
            default:
                break;
        }
    }

    @Override
    public void onError(MNGNativeAd ad, Exception excpt) {
        // Failures go to the callback for the current ad type; any other type is ignored.
        switch (mAdsType) {
            case SolteBexTypeBanner:
                bannerDidFail(excpt);
                break;
            case SolteBexTypeInterstitial:
                interstitialDidFail(excpt);
                break;
            case SolteBexTypeNative:
                nativeObjectDidFail(excpt);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdClicked(MNGNativeAd ad) {
        onAdClicked();
    }

    @Override
    public void registerViewForInteraction(MAdvertiseNativeContainer container, ViewGroup clickable, ImageView iconImageView, View aCallToActionButton) {
        // Each binding step checks its own inputs for null and skips itself, so callers may leave
        // out any view.
        loadIconInto(iconImageView);
        attachMediaContainer(clickable);
        attachInteractionView(aCallToActionButton);
        attachAdChoice(container);
    }

    private void loadIconInto(ImageView imageView) {
        if (imageView == null || nativeObject == null)
            return;

        // If no icon URL is available, the empty icon display is used instead.
        if (nativeAd != null && nativeAd.getIconURL() != null)
            nativeObject.displayIcon(imageView, nativeAd.getIconURL());
        else
            nativeObject.displayIconEmpty(imageView);
    }

    private void attachMediaContainer(ViewGroup coverContainer) {
        if (nativeAd != null && coverContainer != null)
            nativeAd.setMediaContainer(coverContainer);
    }

    private void attachInteractionView(View callToActionButton) {
        if (nativeAd != null && callToActionButton != null)
            nativeAd.registerViewForInteraction(callToActionButton);
    }

    private void attachAdChoice(MAdvertiseNativeContainer container) {
        if (nativeAd == null || container == null)
            return;
        // The container is reset before adding; if the SDK gives no ad choice view, it stays reset
        // with nothing added.
        container.resetContainer();

        final MNGAdChoiceView adChoiceView = nativeAd.getAdChoiceView(mContext);

        if (adChoiceView != null)
            container.addAdChoice(adChoiceView, getAdChoicePosition());
    }

    MNGNativeObject buildNativeObject(MNGNativeAd ad, Context context) {
        MNGNativeObject nativeObj = new MNGNativeObject(context, this);

        nativeObj.setTitle(ad.getTitle());
        // The SDK category fills the social context slot and the description fills the body.
        nativeObj.setSocialContext(ad.getCategory());
        nativeObj.setBody(ad.getDescription());
        nativeObj.setCallToAction(ad.getCallToActionButtonText());
        nativeObj.setStarRating(ad.getAverageUserRating());
        nativeObj.setAdIconUrl(ad.getIconURL());
        nativeObj.setPriceText(ad.getPrice());
        // Only a free ad gets the free price type; every other ad is marked payable.
        nativeObj.setPriceType(ad.isFree() ? MNGPriceType.MNGPriceTypeFree : MNGPriceType.MNGPriceTypePayable);

        // Only the first screenshot URL is used as the cover; a null or empty array leaves the
        // cover unset.
        if (ad.getScreenshotURLs() != null && ad.getScreenshotURLs().length > 0)
            nativeObj.setAdCoverImageUrl(ad.getScreenshotURLs()[0]);

        nativeObj.setBadge(BitmapFactory.decodeResource(context.getResources(), R.drawable.adbadgedark));
        // The dark badge drawable is set and the default badge is turned off, so this bitmap is
        // the one used.
        nativeObj.setUseDefaultBadge(false);
        nativeObj.setDisplayType(MNGDisplayType.MNGDisplayTypeAppInstall);

        return nativeObj;
    }
}
