/*
 * Connects the SAS SDK's banner, in-feed, interstitial, native and rewarded-video formats to the
 * SolteBexAdapter callbacks. The constructor reads siteId, formatId and pageId from the parameter
 * map, then configures the shared SAS configuration with the site id. Each create method checks
 * those ids, builds a placement, arms the base class timer and starts a load. Listeners created
 * for each request later pass load, failure, click and display events to base class methods. A
 * loaded native ad is kept in mNativeAdElement and wrapped in an MNGNativeObject, whose listener
 * later fills the icon and cover views and registers the clickable view.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soltebex.SolteBexAdapter;
import com.soltebex.MNGNativeObject;
import com.soltebex.listener.MNGNativeObjectListener;
import com.soltebex.models.MAdvertiseVideoReward;
import com.soltebex.util.MAdvertiseInfeedFrame;
import com.soltebex.util.MNGFrame;
import com.soltebex.util.MNGPreference;
import com.soltebex.util.MNGUtils;
import com.soltebex.views.MAdvertiseNativeContainer;
import com.smartadserver.android.coresdk.util.SCSConfiguration;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;
import com.smartadserver.android.library.model.SASNativeAdElement;
import com.smartadserver.android.library.model.SASNativeAdManager;
import com.smartadserver.android.library.model.SASReward;
import com.smartadserver.android.library.rewarded.SASRewardedVideoManager;
import com.smartadserver.android.library.ui.SASBannerView;
import com.smartadserver.android.library.ui.SASInterstitialManager;
import com.smartadserver.android.library.ui.SASNativeAdMediaView;
import com.smartadserver.android.library.util.SASConfiguration;

import ads.core.AdsLogger;

import java.net.URL;
import java.util.HashMap;

/**
 * Bridges the Smart ad SDK to SolteBexAdapter. Each create method builds a placement from siteId,
 * pageId and formatId and returns true once a load has started. Results arrive later through the
 * SDK listeners, which forward them to the base class callbacks.
 */
public class SmartAdapter extends SolteBexAdapter {

    /**
     * Site id from the "siteId" parameter; it is used both to configure the SDK and in every
     * placement, and a value of -1 makes hasInvalidIds refuse to load.
     */
    private int mSiteId;
    private long mFormatId;
    /**
     * Page id taken unchanged from the parameter map; null or empty blocks every create method.
     */
    private String mPageId;
    private SASBannerView mBannerView;
    private SASBannerView mInFeedView;
    private SASInterstitialManager mInterstitialManager;
    private SASRewardedVideoManager mRewardedVideoManager;
    private SASNativeAdManager mNativeAdManager;
    /**
     * Last native element delivered by the SDK; displayIcon, displayCover and registerView all
     * read it when the host lays out the native views.
     */
    private SASNativeAdElement mNativeAdElement;
    /**
     * Wrapper built for the native element; releaseMemory clears it in the native branch, under
     * the same lock that buildNativeObject holds.
     */
    private MNGNativeObject mNativeObject;

    public SmartAdapter(HashMap parameters, Context context, Handler handler, int timeOut){
        super(parameters, context, handler, timeOut);
        // Parameters must be read before configureSdk, because configuration uses mSiteId.
        readParameters();
        configureSdk(context);
    }

    private void configureSdk(Context context) {
        try {
            // If configuration throws, the shared instance stays unconfigured, so hasInvalidIds
            // later rejects every create call.
            SASConfiguration.getSharedInstance().configure(context, mSiteId);
        } catch (SCSConfiguration.ConfigurationException e) {

        }
    }

    // Native Handle methods
    private void registerView(View view){
        // Only a loaded native element can register a view, so calls that arrive before
        // onNativeAdLoaded do nothing.
        if(view != null && mNativeAdElement != null) {
            mNativeAdElement.registerView(view);
        }
    }

    private void displayCover(ViewGroup mediaContainer){

        if (mNativeAdElement != null) {
            final SASNativeAdElement nativeAdElement = mNativeAdElement;

            // Ads that carry a media element get an SDK media view that fills the container's
            // width. Otherwise the adapter falls back to the MNGNativeObject cover, which
            // buildNativeObject set from the cover image URL.
            if (nativeAdElement.getMediaElement() != null && mediaContainer != null)
            {
                SASNativeAdMediaView mediaView = new SASNativeAdMediaView(mContext);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mediaView.setLayoutParams(params);
                mediaView.setNativeAdElement(mNativeAdElement);
                mediaContainer.addView(mediaView);
            }
            else if(mNativeObject != null && mediaContainer != null) {
                mNativeObject.displayCover(mediaContainer);
            }
        }
    }

    private void displayIcon(ImageView imageView) {
        // this is another way to fill image in SASNative

        if (imageView != null && mNativeObject != null) {
            // An empty icon is shown if any link of the element, icon, URL chain is missing, so
            // the ImageView is still filled even when the ad has no icon.
            if (mNativeAdElement == null
                    || mNativeAdElement.getIcon() == null
                    || mNativeAdElement.getIcon().getUrl() == null) {
                mNativeObject.displayIconEmpty(imageView);
            } else {
                mNativeObject.displayIcon(imageView,  mNativeAdElement.getIcon().getUrl());
            }
        }
    }

    private void resetContainer(MAdvertiseNativeContainer container) {
        if (container != null) {
            container.resetContainer();
        }
    }

    private void openClickUrl(String clickUrl) {
        // The click URL comes from the native click handler and is opened with the platform's view
        // action.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
        if (!(mContext instanceof Activity)) {
            // if mContext is not an activity then it has to be an ApplicationContext
            // In that case, We need to set the FLAG_ACTIVITY_NEW_TASK on intent
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    // Listeners
    private SASBannerView.BannerListener createInfeedListener() {
        return new SASBannerView.BannerListener() {

            @Override
            public void onBannerAdLoaded(SASBannerView bannerView, SASAdElement loadedAd) {
                // The in-feed listener matches the banner listener except that it reports to
                // infeedDidLoad and infeedDidFail.
                AdsLogger.debug("MNGSASAdapter", "Infeed Did Load From Smart: " + loadedAd.getAdResponseString());

                // The height is in dp. It is converted to pixels for the layout params, but
                // infeedDidLoad still receives the dp value.
                int height = getAdHeight(loadedAd);
                bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) MNGUtils.convertDpToPixel(height, mContext) ));

                infeedDidLoad(bannerView, height);
            }

            @Override
            public void onBannerAdFailedToLoad(SASBannerView bannerView, Exception e) {
                // Expand, collapse, close, resize and video events below are ignored; only load,
                // failure and click reach the base class.
                infeedDidFail(e);
            }

            @Override
            public void onBannerAdClicked(SASBannerView bannerView) {
                onAdClicked();
            }

            @Override
            public void onBannerAdExpanded(SASBannerView bannerView) {

            }

            @Override
            public void onBannerAdCollapsed(SASBannerView bannerView) {

            }

            @Override
            public void onBannerAdClosed(SASBannerView bannerView) {

            }

            @Override
            public void onBannerAdResized(SASBannerView bannerView) {

            }

            @Override
            public void onBannerAdVideoEvent(SASBannerView bannerView, int videoEvent) {

            }
        };
    }

    private SASBannerView.BannerListener createBannerListener() {
        return new SASBannerView.BannerListener() {

            @Override
            public void onBannerAdLoaded(SASBannerView bannerView, SASAdElement loadedAd) {
                AdsLogger.debug("MNGSASAdapter", "Banner Did Load From Smart: " + loadedAd.getAdResponseString());

                // For example, an ad with portrait height 0 and landscape height 250 gives 250 dp,
                // which convertDpToPixel scales by screen density before the width is set to
                // MATCH_PARENT.
                int height = getAdHeight(loadedAd);
                bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) MNGUtils.convertDpToPixel(height, mContext) ));
                bannerDidLoad(bannerView, height);
            }

            @Override
            public void onBannerAdFailedToLoad(SASBannerView bannerView, Exception e) {
                bannerDidFail(e);
            }

            @Override
            public void onBannerAdClicked(SASBannerView bannerView) {
                onAdClicked();
            }

            @Override
            public void onBannerAdExpanded(SASBannerView bannerView) {

            }

            @Override
            public void onBannerAdCollapsed(SASBannerView bannerView) {

            }

            @Override
            public void onBannerAdClosed(SASBannerView bannerView) {

            }

            @Override
            public void onBannerAdResized(SASBannerView bannerView) {

            }

            @Override
            public void onBannerAdVideoEvent(SASBannerView bannerView, int videoEvent) {

            }
        };
    }

    private SASInterstitialManager.InterstitialListener createInterstitialListener() {
        return new SASInterstitialManager.InterstitialListener() {
            @Override
            public void onInterstitialAdLoaded(SASInterstitialManager interstitialManager, SASAdElement loadedAd) {
                AdsLogger.debug("MNGSASAdapter", "Interstitial Did Load From Smart: " + loadedAd.getAdResponseString());
                // Loading only signals readiness; the ad is shown later by displayInterstitial.
                interstitialDidLoad();
            }

            @Override
            public void onInterstitialAdFailedToLoad(SASInterstitialManager interstitialManager, Exception e) {
                interstitialDidFail(e);
            }

            @Override
            public void onInterstitialAdShown(SASInterstitialManager interstitialManager) {
                interstitialDidShown();
            }

            @Override
            public void onInterstitialAdFailedToShow(SASInterstitialManager interstitialManager, Exception e) {
                // Failures to load and failures to show both go through interstitialDidFail, so
                // the base class cannot tell them apart.
                interstitialDidFail(e);
            }

            @Override
            public void onInterstitialAdClicked(SASInterstitialManager interstitialManager) {
                onAdClicked();
            }

            @Override
            public void onInterstitialAdDismissed(SASInterstitialManager interstitialManager) {
                interstitialDisappear();
            }

            @Override
            public void onInterstitialAdVideoEvent(SASInterstitialManager interstitialManager, int videoEvent) {

            }
        };
    }

    private SASNativeAdManager.NativeAdListener createNativeAdListener() {
        return new SASNativeAdManager.NativeAdListener() {
            @Override
            public void onNativeAdLoaded(SASNativeAdElement nativeAdElement) {
                AdsLogger.debug("MNGSASAdapter", "Native Ad Did Load From Smart: " + nativeAdElement.getAdResponseString());

                final SASNativeAdElement.ClickHandler clickHandler =
                        new SASNativeAdElement.ClickHandler() {
                            @Override
                            public boolean handleClick(
                                    String url, SASNativeAdElement sasNativeAdElement) {
                                // The click is reported before the URL is opened, and returning
                                // true tells the SDK the adapter has handled the click.
                                onAdClicked();
                                openClickUrl(url);
                                return true; // the click was handled
                            }
                        };

                nativeAdElement.setClickHandler(clickHandler);

                // The element must be stored before buildNativeObject, because the object
                // listener's displayIcon and displayCover read mNativeAdElement when the host
                // later registers its views.
                mNativeAdElement = nativeAdElement;
                MNGNativeObject nativeObject = buildNativeObject(nativeAdElement, mContext);
                nativeObjectDidLoad(nativeObject);
            }

            @Override
            public void onNativeAdFailedToLoad(Exception e) {
                nativeObjectDidFail(e);
            }
        };
    }

    private SASRewardedVideoManager.RewardedVideoListener createRewardedVideoListener() {
        return new SASRewardedVideoManager.RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded(SASRewardedVideoManager rewardedVideoManager, SASAdElement adElement) {
                AdsLogger.debug("MNGSASAdapter", "Rewarded video Did Load From Smart: " + adElement.getAdResponseString());
                // As with interstitials, loading only marks the video ready for showRewardedVideo.
                rewardedVideoLoaded();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(SASRewardedVideoManager rewardedVideoManager, Exception e) {
                rewardedVideoError(e);
            }

            @Override
            public void onRewardedVideoAdClicked(SASRewardedVideoManager rewardedVideoManager) {
                rewardedVideoClicked();
            }

            @Override
            public void onRewardedVideoAdShown(SASRewardedVideoManager rewardedVideoManager) {
                rewardedVideoAppeared();
            }

            @Override
            public void onRewardedVideoAdFailedToShow(SASRewardedVideoManager rewardedVideoManager, Exception e) {
                // A failure to show reports through the same rewardedVideoError callback as a
                // failure to load.
                rewardedVideoError(e);
            }

            @Override
            public void onRewardedVideoAdClosed(SASRewardedVideoManager rewardedVideoManager) {
                rewardedVideoClosed();
            }

            @Override
            public void onRewardedVideoEndCardDisplayed(SASRewardedVideoManager rewardedVideoManager, ViewGroup endCardContainer) {

            }

            @Override
            public void onRewardReceived(SASRewardedVideoManager rewardedVideoManager, SASReward sasReward) {
                // The SDK reward's currency and amount are copied into the adapter's reward model
                // before rewardedVideoCompleted is called.
                MAdvertiseVideoReward videoReward = new MAdvertiseVideoReward(sasReward.getCurrency(), sasReward.getAmount());
                rewardedVideoCompleted(videoReward);
            }

            @Override
            public void onRewardedVideoEvent(SASRewardedVideoManager rewardedVideoManager, int videoEvent) {

            }
        };
    }

    private MNGNativeObjectListener createNativeObjectListener() {
        return new MNGNativeObjectListener() {
            @Override
            public void registerViewForInteraction(MAdvertiseNativeContainer container, ViewGroup mediaView, ImageView adIconView,
                                                   View clickableView) {
                // The icon is filled first, then the cover, then the clickable view is registered
                // for the SDK, and the container is reset last.
                displayIcon(adIconView);
                displayCover(mediaView);
                registerView(clickableView);
                resetContainer(container);
            }
        };
    }
    // Reading parameters

    private void readParameters() {
        // stringToInt and stringToLong turn the raw map values into ids; hasInvalidIds treats -1
        // in either field as unusable.
        mSiteId   = MNGUtils.stringToInt(mParameters.get("siteId"));
        mFormatId = MNGUtils.stringToLong(mParameters.get("formatId"));
        mPageId   = mParameters.get("pageId");
    }

    private boolean hasInvalidIds() {
        // This check runs before every create method: the SDK must be configured, and the site,
        // format and page ids must all be usable. Otherwise it logs an error and the caller gets
        // false.
        if (!SASConfiguration.getSharedInstance().isConfigured()
                || mFormatId == -1 || mSiteId == -1 || mPageId == null || mPageId.isEmpty()) {
            AdsLogger.error(TAG, "Verify your Smart Ids");
            return true;
        }
        return false;
    }

    private int getAdHeight(SASAdElement ad) {
        // Portrait height wins, then landscape, and mPreferredHeightDP is used only when both are
        // 0.
        int height = mPreferredHeightDP;
        if (ad.getPortraitHeight() != 0) {
            height = ad.getPortraitHeight();
        } else if (ad.getLandscapeHeight() != 0) {
            height = ad.getLandscapeHeight();
        }
        return height;
    }

    @Override
    protected void setDebugMode(boolean isDebug) {
        super.setDebugMode(isDebug);
        // SDK logging follows the adapter's debug flag.
        SASConfiguration.getSharedInstance().setLoggingEnabled(isDebug);
    }

    @Override
    public boolean isInterstitialReady() {
        // This is false before createInterstitial and after releaseMemory has cleared the manager,
        // as well as whenever the SDK reports nothing showable.
        return mInterstitialManager != null && mInterstitialManager.isShowable();
    }

    @Override
    public boolean isRewardedVideoReady() {
        return mRewardedVideoManager != null && mRewardedVideoManager.hasRewardedVideo();
    }

    @Override
    public void releaseMemory() {
        // Holds the same lock as buildNativeObject, so mNativeObject cannot be cleared while a
        // native object is being filled in.
        synchronized(this) {
            // The fields are checked in the order interstitial, rewarded, banner, in-feed, native;
            // the first non-null one is destroyed and set to null.
            if (mInterstitialManager != null) {
                mInterstitialManager.onDestroy();
                mInterstitialManager = null;
            } else if (mRewardedVideoManager != null) {
                mRewardedVideoManager.onDestroy();
                mRewardedVideoManager = null;
            } else if (mBannerView != null) {
                mBannerView.onDestroy();
                mBannerView = null;
            } else if (mInFeedView != null) {
                mInFeedView.onDestroy();
                mInFeedView = null;
            } else if (mNativeAdManager != null) {
                mNativeAdManager.onDestroy();
                mNativeAdManager = null;
                if (mNativeObject != null) {
                    mNativeObject = null;
                }
            }
            // The base class release runs whichever branch was taken, including when none was.
            super.releaseMemory();
        }
    }

    @Override
    public boolean createBanner(MNGFrame bannerFrame, MNGPreference preference) {
        // Returning false here tells the caller no load was started, and no timer is armed.
        if (hasInvalidIds()) {
            return false;
        }

        try {
            // The whole keyword string goes to the placement as targeting. A "semantic=" entry is
            // also turned into the placement's content URL.
            SASAdPlacement adPlacement = new SASAdPlacement(mSiteId, mPageId, mFormatId, preference.getKeyword());
            if (preference.getKeyword() != null && preference.getKeyword().contains("semantic=")) {
                // new URL throws for a value that is not a valid URL; the catch below then makes
                // createBanner return false.
                adPlacement.setContentUrl(new URL(extractSemanticUrl(preference)));
            }

            // Each call replaces mBannerView with a new view and a new listener.
            mBannerView = new SASBannerView(mContext);
            SASBannerView.BannerListener listener = createBannerListener();
            mBannerView.setBannerListener(listener);

            // The timer is armed with mTimeOut before loadAd, so the timeout window covers the
            // whole load.
            scheduleTimer(mTimeOut);

            mBannerView.loadAd(adPlacement);

            // True means only that a load began; the result arrives through the banner listener.
            return true;
        } catch (Exception exception) {

        } return false;
    }

    @Override
    public boolean createInfeed(MAdvertiseInfeedFrame frame, MNGPreference preference) {
        if (hasInvalidIds()) {
            return false;
        }

        try {
            SASAdPlacement adPlacement = new SASAdPlacement(mSiteId, mPageId, mFormatId, preference.getKeyword());
            if (preference.getKeyword() != null && preference.getKeyword().contains("semantic=")) {
                adPlacement.setContentUrl(new URL(extractSemanticUrl(preference)));
            }

            // In-feed ads use a separate banner view field, so a banner and an in-feed ad can be
            // loaded on one adapter.
            mInFeedView = new SASBannerView(mContext);
            SASBannerView.BannerListener listener = createInfeedListener();
            mInFeedView.setBannerListener(listener);

            scheduleTimer(mTimeOut);

            mInFeedView.loadAd(adPlacement);

            return true;
        } catch (Exception exception) {

        } return false;
    }

    @Override
    public boolean createInterstitial(MNGPreference preference, boolean v) {
        if (hasInvalidIds()) {
            return false;
        }

        try {
            SASAdPlacement adPlacement = new SASAdPlacement(mSiteId, mPageId, mFormatId, preference.getKeyword());
            if (preference.getKeyword() != null && preference.getKeyword().contains("semantic=")) {
                adPlacement.setContentUrl(new URL(extractSemanticUrl(preference)));
            }

            // The placement is passed to the manager constructor, so loadAd takes no arguments
            // here.
            mInterstitialManager = new SASInterstitialManager(mContext, adPlacement);
            SASInterstitialManager.InterstitialListener listener = createInterstitialListener();
            mInterstitialManager.setInterstitialListener(listener);

            scheduleTimer(mTimeOut);

            mInterstitialManager.loadAd();
            return true;
        } catch (Exception exception) {

        } return false;
    }

    @Override
    public boolean createNative(MNGPreference preference, boolean v) {
        if (hasInvalidIds()) {
            return false;
        }

        try {
            SASAdPlacement adPlacement = new SASAdPlacement(mSiteId, mPageId, mFormatId, preference.getKeyword());
            if (preference.getKeyword() != null && preference.getKeyword().contains("semantic=")) {
                adPlacement.setContentUrl(new URL(extractSemanticUrl(preference)));
            }

            // The native manager delivers its result to createNativeAdListener, which stores the
            // element and builds the wrapper object.
            mNativeAdManager = new SASNativeAdManager(mContext, adPlacement);
            SASNativeAdManager.NativeAdListener listener = createNativeAdListener();
            mNativeAdManager.setNativeAdListener(listener);

            scheduleTimer(mTimeOut);

            mNativeAdManager.loadNativeAd();
            return true;
        } catch (Exception exception) {

        } return false;
    }

    @Override
    public boolean createRewardedVideo(MNGPreference preference) {
        if (hasInvalidIds()) {
            return false;
        }

        try {
            SASAdPlacement adPlacement = new SASAdPlacement(mSiteId, mPageId, mFormatId, preference.getKeyword());
            if (preference.getKeyword() != null && preference.getKeyword().contains("semantic=")) {
                adPlacement.setContentUrl(new URL(extractSemanticUrl(preference)));
            }

            // Rewarded videos follow the same order as the other formats: placement, manager,
            // listener, timer, then load.
            mRewardedVideoManager = new SASRewardedVideoManager(mContext, adPlacement);
            SASRewardedVideoManager.RewardedVideoListener listener = createRewardedVideoListener();
            mRewardedVideoManager.setRewardedVideoListener(listener);

            scheduleTimer(mTimeOut);

            mRewardedVideoManager.loadRewardedVideo();
            return true;
        } catch (Exception exception) {

        } return false;
    }

    @Override
    public boolean displayInterstitial() {
        // Returns false without showing anything when no interstitial is showable.
        if (isInterstitialReady()) {
            mInterstitialManager.show();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean showRewardedVideo() {
        // Returns false without showing anything when no rewarded video is ready.
        if (isRewardedVideoReady()) {
            mRewardedVideoManager.showRewardedVideo();
            return true;
        } else {
            return false;
        }
    }

    private MNGNativeObject buildNativeObject(SASNativeAdElement ad, Context context){
        // The lock is shared with releaseMemory. mNativeObject is replaced on every load, so only
        // the newest native ad stays reachable.
        synchronized(this) {
            MNGNativeObjectListener listener = createNativeObjectListener();
            mNativeObject = new MNGNativeObject(context, listener);

            // A null element still yields a bare object that has the listener but no text, images
            // or badge.
            if (ad != null) {
                if (ad.getTitle() != null) {
                    mNativeObject.setTitle(ad.getTitle());
                }

                if (ad.getBody() != null) {
                    mNativeObject.setBody(ad.getBody());
                }

                if (ad.getSubtitle() != null) {
                    mNativeObject.setSocialContext(ad.getSubtitle());
                }

                if (ad.getCalltoAction() != null) {
                    mNativeObject.setCallToAction(ad.getCalltoAction());
                }

                // Only the URLs are copied here. The icon image itself is loaded later by
                // displayIcon through the same object.
                if (ad.getIcon() != null) {
                    mNativeObject.setAdIconUrl(ad.getIcon().getUrl());
                }

                if (ad.getCoverImage() != null) {
                    mNativeObject.setAdCoverImageUrl(ad.getCoverImage().getUrl());
                }

                // The rating and the badge are set on every non-null element, unlike the text
                // fields, which are set only when present.
                mNativeObject.setStarRating(ad.getRating());

                mNativeObject.setBadge(MNGUtils.getBitmapFromView(MNGNativeObject.getBadge(context)));

            }

            return mNativeObject;
        }
    }

    private String extractSemanticUrl(MNGPreference preference) {
        // Adding 9 skips the length of "semantic=". For example, keyword "k=v;semantic=abc;x=y"
        // gives "abc;x=y", which is cut at the first ";" to "abc".
        String semanticUrl = preference.getKeyword().substring(preference.getKeyword().indexOf("semantic=") + 9);
        // With no ";" after the marker, the rest of the keyword string is used unchanged.
        if (semanticUrl != null && semanticUrl.contains(";")) {
            semanticUrl = semanticUrl.substring(0, semanticUrl.indexOf(";"));
        }
        return semanticUrl;
    }
}
