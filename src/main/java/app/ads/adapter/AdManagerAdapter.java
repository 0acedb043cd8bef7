/*
 * Loads Google Ad Manager banner, infeed, interstitial, native and rewarded ads through the mobile
 * ads SDK and reports each outcome to the SolteBex base class through its callbacks, such as
 * bannerDidLoad, interstitialDidFail, nativeObjectDidLoad and rewardedVideoLoaded. Each create
 * method checks the unit id, builds a request with the shared buildAdRequest (content URL,
 * keywords, custom targeting, non-personalized flag), starts the base timer with mTimeOut and
 * starts the load. SDK callbacks then store the loaded object in a field and notify the base
 * class. Interstitials and rewarded videos are shown later through displayInterstitial and
 * showRewardedVideo, which read the loaded flags those callbacks keep. Native ads must finish
 * loading before registerViewForInteraction binds the caller's views, and releaseMemory drops the
 * held ads and views.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.soltebex.SolteBexAdapter;
import com.soltebex.MNGNativeObject;
import com.soltebex.listener.MNGNativeObjectListener;
import com.soltebex.models.MAdvertiseVideoReward;
import com.soltebex.util.MAdvertiseInfeedFrame;
import com.soltebex.util.MNGAdSize;
import com.soltebex.util.MNGDisplayType;
import com.soltebex.util.MNGFrame;
import com.soltebex.util.MNGPreference;
import com.soltebex.util.MNGUtils;
import com.soltebex.util.MNGUtilsCmp;
import com.soltebex.views.MAdvertiseNativeContainer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ads.core.AdsLogger;
import cmp.sender.ConsentStringBuilder;
import tcstring.TcString;

/**
 * Adapter bridging Google Ad Manager banner, infeed, interstitial, native and rewarded formats
 * into the SolteBex callbacks; every create method returns false without requesting anything when
 * the unit id is missing or empty.
 */
public class AdManagerAdapter extends SolteBexAdapter implements MNGNativeObjectListener {
    /**
     * Wraps the loaded native ad. It is created in the native load callback and later added to the
     * caller's container by registerViewForInteraction.
     */
    private NativeAdView nativeAdView;
    private NativeAd nativeAd;
    private AdManagerInterstitialAd interstitialAd;
    private AdManagerAdView banner;
    private AdManagerAdView infeedView;
    /**
     * Set on a successful rewarded load or show and cleared on a load failure, a dismissal or a
     * show failure. isRewardedVideoReady also requires rewardedAd to be held.
     */
    private boolean rewardedLoaded;
    /**
     * Mirrors rewardedLoaded for interstitials. It stays true from load through showing and is
     * cleared on dismissal or failure.
     */
    private boolean interstitialLoaded;
    private RewardedAd rewardedAd;
    private AdLoader adLoader;
    private final String adUnitId;
    /**
     * SolteBex-side copy of the native ad's texts and image URLs, built by toNativeObject.
     * bindMediaView and bindIcon use it to draw the cover and icon when the SDK supplies no video
     * or drawable.
     */
    private MNGNativeObject nativeObject;
    private final String contentUrl;
    /**
     * Width and height parsed from the forceSize parameter. It overrides the requested frame only
     * when both values are non-zero, and it stays null when the parameter is absent or is not
     * valid JSON.
     */
    private MNGFrame customFrame;

    public AdManagerAdapter(HashMap adConfig, Context context, Handler uiHandler, int payloadId) {
        super(adConfig, context, uiHandler, payloadId);
        // Without a stored TCF consent string, the vendor is marked enabled for this context. When
        // a string is stored, it is read later by shouldRequestNpa as each request is built.
        if (MNGUtilsCmp.getConsentStringTCF(context) == null) {
            MNGUtils.vendorEnabled(context, "Google Mobile Ads");
        }
        mContext = context;
        // unitId and contentUrl are read once from the base class's parameter map. hasValidUnitId
        // checks unitId at the start of each create method.
        this.adUnitId = mParameters.get("unitId");
        this.contentUrl = mParameters.get("contentUrl");
        String forceSize = mParameters.get("forceSize");
        parseForceSize(forceSize);
    }

    private void attachNativeAdView(MAdvertiseNativeContainer nativeContainer) {
        if (nativeContainer != null) {
            nativeContainer.resetContainer();
            if (nativeAdView != null) {
                nativeContainer.addSubParent(nativeAdView);
            }
        }
    }

    /**
     * Expects JSON such as {"w":320,"h":100}, which gives a 320 by 100 frame. optInt yields 0 for
     * a missing key, and a zero side later disables the override. A parse error is swallowed, so
     * customFrame stays null.
     */
    private void parseForceSize(String forceSize) {
        if (forceSize != null) {
            try {
                JSONObject frameJson = new JSONObject(forceSize);
                customFrame = new MNGFrame(frameJson.optInt("w"), frameJson.optInt("h"));
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Maps the stored ad choice position to SDK constants: 1 is top left, 2 is bottom right, 3 is
     * bottom left, and any other value, including 0, is top right.
     */
    private int getAdChoicesPlacement() {
        switch (getAdChoicePosition()) {
            case 1:
                return NativeAdOptions.ADCHOICES_TOP_LEFT;
            case 2:
                return NativeAdOptions.ADCHOICES_BOTTOM_RIGHT;
            case 3:
                return NativeAdOptions.ADCHOICES_BOTTOM_LEFT;
        }
        return NativeAdOptions.ADCHOICES_TOP_RIGHT;
    }

    /**
     * Layout params for the infeed view. The frame's width and height go through
     * MNGUtils.convertDpToPixel and are truncated to int.
     */
    private ViewGroup.LayoutParams createLayoutParams(MNGFrame frame) {
        int width = (int) MNGUtils.convertDpToPixel(frame.getWidth(), mContext);
        int height = (int) MNGUtils.convertDpToPixel(frame.getHeight(), mContext);

        return new ViewGroup.LayoutParams(width, height);
    }

    /**
     * A content URL qualifies only if it is non-blank and at most 512 characters after trimming.
     * The untrimmed value is what buildAdRequest passes on.
     */
    private boolean isValidContentUrl(String contentUrl) {
        return contentUrl != null && !contentUrl.trim().isEmpty() && contentUrl.trim().length() <= 512;
    }

    /**
     * Routes infeed SDK events to the base callbacks. onAdLoaded hands over infeedView together
     * with the height that createInfeed stored in mPreferredHeightDP.
     */
    private AdListener createInfeedListener() {
        return new AdListener() {
            @Override
            public void onAdClicked() {
                AdManagerAdapter.this.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                infeedDidFail(new Exception(loadAdError.toString()));
            }

            @Override
            public void onAdLoaded() {
                infeedDidLoad(infeedView, mPreferredHeightDP);
            }
        };
    }

    /**
     * Picks the banner size and records its height in mPreferredHeightDP for bannerDidLoad. A
     * customFrame with both sides non-zero gives a fixed inline adaptive size. Otherwise, the
     * height of the first standard size that fits the frame becomes the maximum height of an
     * inline adaptive size for the current orientation. A frame too small for every listed size
     * keeps its own height.
     */
    private AdSize getAdSize(MNGFrame frame) {
        AdSize size;
        if (customFrame != null && customFrame.getWidth() != 0 && customFrame.getHeight() != 0) {
            mPreferredHeightDP = customFrame.getHeight();
            size = AdSize.getInlineAdaptiveBannerAdSize(customFrame.getWidth(), customFrame.getHeight());
        } else {
            mPreferredHeightDP = findStandardSize(frame).getHeight();
            size = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(mContext, findStandardSize(frame).getHeight());
        }
        return size;
    }

    /**
     * Asks for non-personalized ads only when a stored TCF string parses and grants neither vendor
     * nor purpose consent. A missing context, a missing string, a null parse result or any
     * exception all give false.
     */
    private boolean shouldRequestNpa() {
        try {
            if (mContext != null) {
                String consent = MNGUtilsCmp.getConsentStringTCF(mContext);
                if (consent != null) {
                    TcString tcString = ConsentStringBuilder.Companion.getInstance().parseTcString(consent);
                    return tcString != null
                            && tcString.getVendorConsent().isEmpty()
                            && tcString.getPurposesConsent().isEmpty();
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Returns false for a null or empty unit id after logging an error. An id made only of spaces
     * still passes.
     */
    private boolean hasValidUnitId() {
        if (adUnitId != null && !adUnitId.equals("")) {
            return true;
        }
        AdsLogger.error(TAG, "Verify your ids");
        return false;
    }

    /**
     * Forwards banner clicks to the base class. It reports failure with the SDK error text, and on
     * load passes the banner view and the height chosen by getAdSize.
     */
    private AdListener createBannerListener() {
        return new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdManagerAdapter.this.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                bannerDidFail(new Exception(loadAdError.toString()));
            }

            @Override
            public void onAdLoaded() {
                bannerDidLoad(banner, mPreferredHeightDP);
            }
        };
    }

    /**
     * The constructor's contentUrl is set first, and a qualifying preference content URL then
     * replaces it. Keywords are split on ';' and each piece is added as a keyword. A piece
     * containing '=' also adds custom targeting from its first two parts: "sport;team=blue" adds
     * the keywords sport and team=blue, plus targeting of team to blue.
     */
    private AdManagerAdRequest.Builder buildAdRequest(MNGPreference preference) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        if (isValidContentUrl(contentUrl)) {
            builder.setContentUrl(contentUrl);
        }
        if (preference != null) {
            if (preference.getKeyword() != null && !preference.getKeyword().isEmpty()) {
                String[] keywordsArray = preference.getKeyword().split(";");
                for (int i = 0; i < keywordsArray.length; i++) {
                    builder.addKeyword(keywordsArray[i]);
                    if (keywordsArray[i].contains("=")) {
                        // A piece like "=x" gives an empty key, and "k=" splits into one part, so
                        // its value is null. Neither adds targeting.
                        String[] customTargeting = keywordsArray[i].split("=");
                        String key = customTargeting.length > 0 ? customTargeting[0] : null;
                        String value = customTargeting.length > 1 ? customTargeting[1] : null;
                        if (key != null && !key.isEmpty() && value != null && !value.isEmpty()) {
                            builder.addCustomTargeting(key, value);
                        }
                    }
                }
            }
            if (isValidContentUrl(preference.getContentUrl())) {
                builder.setContentUrl(preference.getContentUrl());
            }
        }
        // The npa=1 extra goes in the AdMob network extras bundle, which is how the SDK takes a
        // request for non-personalized ads.
        if (shouldRequestNpa()) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder;
    }

    /**
     * Copies each non-null text asset, plus the URLs of the first image and the icon, into a new
     * MNGNativeObject that reports back to this adapter. A null ad yields an empty object with no
     * display type or badge.
     */
    private MNGNativeObject toNativeObject(NativeAd nativeAd, Context context) {
        MNGNativeObject mngNativeObject = new MNGNativeObject(context, this);
        if (nativeAd != null) {
            if (nativeAd.getHeadline() != null) {
                mngNativeObject.setTitle(nativeAd.getHeadline());
            }

            if (nativeAd.getAdvertiser() != null) {
                mngNativeObject.setSocialContext(nativeAd.getAdvertiser());
            }

            if (nativeAd.getBody() != null) {
                mngNativeObject.setBody(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() != null) {
                mngNativeObject.setCallToAction(nativeAd.getCallToAction());
            }

            if (nativeAd.getImages() != null && nativeAd.getImages().size() > 0) {
                // The image URIs exist because createNative asks the SDK to return URLs for image
                // assets.
                mngNativeObject.setAdCoverImageUrl(nativeAd.getImages().get(0).getUri().toString());
            }

            if (nativeAd.getIcon() != null) {
                mngNativeObject.setAdIconUrl(nativeAd.getIcon().getUri().toString());
            }

            if (nativeAd.getPrice() != null) {
                mngNativeObject.setPriceText(nativeAd.getPrice());
            }

            mngNativeObject.setDisplayType(MNGDisplayType.MNGDisplayTypeContent);
            // The badge bitmap is rendered from the view returned by MNGNativeObject.getBadge for
            // this context.
            Bitmap bm = MNGUtils.getBitmapFromView(MNGNativeObject.getBadge(context));
            mngNativeObject.setBadge(bm);

            return mngNativeObject;
        }

        return mngNativeObject;
    }

    /**
     * The forced frame replaces the caller's infeed frame only when both of its sides are
     * non-zero.
     */
    private MNGFrame resolveInfeedFrame(MAdvertiseInfeedFrame frame) {
        return (customFrame != null && customFrame.getWidth() != 0 && customFrame.getHeight() != 0)
                ? customFrame : frame;
    }

    /**
     * Scans the standard sizes in the listed order, from medium rectangle down to banner. It
     * returns the first size whose width and height both fit within the frame, or the frame itself
     * if none fits.
     */
    private MNGFrame findStandardSize(MNGFrame frame) {
        MNGFrame[] standardSizes = {
                MNGAdSize.MNG_MEDIUM_RECTANGLE,
                MNGAdSize.MNG_LEADERBOARD,
                MNGAdSize.MNG_FULL_BANNER,
                MNGAdSize.MNG_LARGE_BANNER,
                MNGAdSize.MNG_BANNER
        };

        MNGFrame bestSize = frame;

        for (MNGFrame size : standardSizes) {
            if (size.getWidth() <= frame.getWidth() &&
                    size.getHeight() <= frame.getHeight()) {
                bestSize = size;
                break;
            }
        }

        return bestSize;
    }

    /**
     * Registers the caller's view as the click target for the native call to action. It does
     * nothing until a native ad has produced nativeAdView.
     */
    private void bindCallToAction(View callToActionContainer) {
        if (callToActionContainer != null) {
            if (nativeAdView != null) {
                nativeAdView.setCallToActionView(callToActionContainer);
            }
        }
    }

    /**
     * A video ad gets a full-size MediaView, which is added to the container and registered on
     * nativeAdView so the SDK renders the media there. Any other case, including a missing ad or
     * view, is drawn as the cover through nativeObject.
     */
    private void bindMediaView(ViewGroup adMediaContainer) {
        if (adMediaContainer != null) {
            if (nativeAd != null && nativeAdView != null
                    && nativeAd.getMediaContent() != null
                    && nativeAd.getMediaContent().getVideoController().hasVideoContent()) {
                MediaView mediaView = new MediaView(mContext);
                mediaView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
                adMediaContainer.addView(mediaView);
                nativeAdView.setMediaView(mediaView);
            } else {
                nativeObject.displayCover(adMediaContainer);
            }
        }
    }

    /**
     * Prefers the icon drawable the SDK already holds and falls back to loading the icon URL
     * through nativeObject. When the ad has no icon, the view is cleared with a transparent color.
     */
    private void bindIcon(ImageView adIconContainer) {
        if (adIconContainer != null) {
            if (nativeAd.getIcon() != null) {
                if (nativeAd.getIcon().getDrawable() != null) {
                    adIconContainer.setImageDrawable(nativeAd.getIcon().getDrawable());
                } else {
                    if (nativeObject != null && nativeAd.getIcon().getUri() != null) {
                        nativeObject.displayIcon(adIconContainer, nativeAd.getIcon().getUri().toString());
                    }
                }

            } else {
                adIconContainer.setImageResource(android.R.color.transparent);
            }
        }
    }

    /**
     * The size, unit id and listener are all set on the view before loadAd. The timeout timer
     * starts just before the request is sent.
     */
    @Override
    public boolean createBanner(MNGFrame frame, MNGPreference preference) {
        if (!hasValidUnitId()) return false;
        banner = new AdManagerAdView(mContext);
        banner.setAdSizes(getAdSize(frame));
        banner.setAdUnitId(adUnitId);
        banner.setAdListener(createBannerListener());
        scheduleTimer(mTimeOut);
        banner.loadAd(buildAdRequest(preference).build());
        return true;
    }

    @Override
    public boolean createInfeed(MAdvertiseInfeedFrame frame, MNGPreference preference) {
        if (!hasValidUnitId()) return false;
        // The infeed height is stored before loading so that the load callback can pass it to
        // infeedDidLoad.
        MNGFrame resolvedFrame = resolveInfeedFrame(frame);
        mPreferredHeightDP = resolvedFrame.getHeight();

        infeedView = new AdManagerAdView(mContext);
        infeedView.setAdListener(createInfeedListener());
        infeedView.setAdUnitId(adUnitId);
        infeedView.setLayoutParams(createLayoutParams(resolvedFrame));
        // When forceSize parsed, the fixed inline size is built from the resolved frame.
        // Otherwise, the adaptive size uses the resolved height for the current orientation.
        if (customFrame != null) {
            infeedView.setAdSizes(
                    AdSize.getInlineAdaptiveBannerAdSize(resolvedFrame.getWidth(), resolvedFrame.getHeight()));
        } else {
            infeedView.setAdSizes(
                    AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                            mContext, resolvedFrame.getHeight()));
        }
        scheduleTimer(mTimeOut);
        infeedView.loadAd(buildAdRequest(preference).build());
        return true;
    }

    @Override
    public boolean createInterstitial(MNGPreference preference, boolean background) {
        if (!hasValidUnitId()) return false;
        scheduleTimer(mTimeOut);

        // On load, the ad is stored and gets a full-screen callback that keeps interstitialLoaded
        // in step with showing. The flag is set while the ad shows and cleared on dismissal or a
        // show failure, so a second display needs a new createInterstitial.
        AdManagerInterstitialAd.load(mContext, adUnitId, buildAdRequest(preference).build(), new AdManagerInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(AdManagerInterstitialAd adManagerInterstitialAd) {
                interstitialLoaded = true;
                interstitialDidLoad();
                interstitialAd = adManagerInterstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialLoaded = false;
                        interstitialDisappear();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialLoaded = false;
                        interstitialDidFail(new Exception(adError.toString()));
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        interstitialLoaded = true;
                        interstitialDidShown();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialLoaded = false;
                interstitialDidFail(new Exception(loadAdError.toString()));
            }
        });
        return true;
    }

    @Override
    public boolean createNative(MNGPreference preference, boolean background) {
        if (!hasValidUnitId()) return false;

        // The preference's ad choice position is stored in the base class first, so
        // getAdChoicesPlacement reads the new value.
        if (preference != null) {
            setAdChoicePosition(preference.getAdChoicePosition());
        }

        int adChoicesPlacement = getAdChoicesPlacement();
        // Video starts unmuted. Image assets come back as URLs, which toNativeObject copies.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setAdChoicesPlacement(adChoicesPlacement)
                .setReturnUrlsForImageAssets(true)
                .setVideoOptions(videoOptions)
                .build();

        adLoader = new AdLoader.Builder(mContext, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Each loaded native ad replaces nativeAdView, nativeAd and nativeObject,
                        // with the view filling its parent, before nativeObjectDidLoad publishes
                        // the new object.
                        nativeAdView = new NativeAdView(mContext);
                        nativeAdView.setLayoutParams(new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT));
                        AdManagerAdapter.this.nativeAd = nativeAd;
                        nativeAdView.setNativeAd(AdManagerAdapter.this.nativeAd);
                        nativeObject = toNativeObject(AdManagerAdapter.this.nativeAd, mContext);
                        nativeObjectDidLoad(nativeObject);
                    }
                })
                .withNativeAdOptions(adOptions)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        AdManagerAdapter.this.onAdClicked();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        nativeObjectDidFail(new Exception(loadAdError.toString()));
                    }
                })
                .build();

        scheduleTimer(mTimeOut);
        adLoader.loadAd(buildAdRequest(preference).build());
        return true;
    }

    @Override
    public boolean createRewardedVideo(MNGPreference preference) {
        if (!hasValidUnitId()) return false;
        // The load starts before scheduleTimer here, unlike the other create methods, which start
        // the timer first.
        RewardedAd.load(mContext, adUnitId, buildAdRequest(preference).build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                rewardedLoaded = true;
                rewardedVideoLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                rewardedLoaded = false;
                rewardedVideoError(new Exception(loadAdError.toString()));
            }
        });
        scheduleTimer(mTimeOut);
        return true;
    }

    /**
     * Requires an Activity context; an adapter created with a non-Activity context returns false
     * here and nothing is shown.
     */
    @Override
    public boolean displayInterstitial() {
        if (isInterstitialReady() && mContext instanceof Activity) {
            interstitialAd.show((Activity) mContext);
            return true;
        }
        return false;
    }

    @Override
    public boolean isInterstitialReady() {
        // Ready only when an ad object is held and the loaded flag is still set.
        return interstitialAd != null ? interstitialLoaded : false;
    }

    @Override
    public boolean isRewardedVideoReady() {
        return rewardedAd != null && rewardedLoaded;
    }

    @Override
    public void registerViewForInteraction(MAdvertiseNativeContainer container, ViewGroup adMedia, ImageView adIcon, View cta) {
        bindIcon(adIcon);
        bindMediaView(adMedia);
        bindCallToAction(cta);
        attachNativeAdView(container);
    }

    @Override
    public void releaseMemory() {
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
        if (infeedView != null) {
            infeedView.destroy();
            infeedView = null;
        }

        if (interstitialAd != null) {
            interstitialAd = null;
        }

        if (rewardedAd != null) {
            rewardedAd = null;
        }
        if (adLoader != null) {
            adLoader = null;
        }
        if (nativeAd != null) {
            nativeAd = null;
        }

        if (nativeAdView != null) {
            nativeAdView.destroy();
            nativeAdView = null;
        }

        if (nativeObject != null) {
            nativeObject.destroy();
            nativeObject = null;
        }
        super.releaseMemory();
    }

    @Override
    public boolean showRewardedVideo() {
        // Like displayInterstitial, this needs an Activity context. A fresh full-screen callback
        // is installed before each show so that dismissal or a show failure clears rewardedLoaded.
        // The reward listener wraps the SDK reward type and amount into an MAdvertiseVideoReward
        // for rewardedVideoCompleted.
        if (isRewardedVideoReady() && mContext instanceof Activity) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    rewardedLoaded = false;
                    rewardedVideoClosed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    rewardedLoaded = false;
                    rewardedVideoError(new Exception(adError.toString()));
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    rewardedLoaded = true;
                    rewardedVideoAppeared();
                }
            });
            rewardedAd.show((Activity) mContext, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    rewardedVideoCompleted(new MAdvertiseVideoReward(rewardItem.getType(), rewardItem.getAmount()));
                }
            });
            return true;
        }
        return false;
    }
}
