/*
 * Runs a header-bidding round across up to four bidder SDKs (Amazon, Criteo, Smart AdServer,
 * Facebook Audience Network), then hands the ad request to an inner MngBluestackAdapter with the
 * collected bids folded into its preference as a keyword string. A create* call records the ad
 * kind in requestType, starts the timeout and asks every initialised bidder to bid. Each bidder
 * answers through a load* or fail* callback that sets its responded flag, and checkAllBidsReady
 * sends the request once the responded count reaches hbCount. The *AdResponse callbacks then pick
 * an SDK by the name the response carries, load its creative and set hasResponse, so that later
 * readiness and show calls go to that SDK's object instead of the inner adapter. Stats stacks are
 * appended to the static statsLog only when the preferences store reports debug mode.
 */
package app.ads.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.device.ads.DTBAdResponse;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.soltebex.SolteBexAdapter;
import com.soltebex.MNGNativeObject;
import com.soltebex.listener.BluestackAmazonListener;
import com.soltebex.listener.BluestackCriteoListener;
import com.soltebex.listener.BluestackFBANBListener;
import com.soltebex.listener.BluestackPerfListener;
import com.soltebex.listener.BluestackSASListener;
import com.soltebex.listener.CriteoBannerListener;
import com.soltebex.listener.CriteoInterstitialListener;
import com.soltebex.listener.CriteoNativeAdListener;
import com.soltebex.listener.MAdvertiseRewardedVideoListener;
import com.soltebex.listener.MNGBannerListener;
import com.soltebex.listener.MNGInfeedListener;
import com.soltebex.listener.MNGInterstitialListener;
import com.soltebex.listener.MNGNativeListener;
import com.soltebex.models.MAdvertiseVideoReward;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;
import com.soltebex.util.MAdvertiseInfeedFrame;
import com.soltebex.util.MNGFrame;
import com.soltebex.util.MNGPreference;
import com.soltebex.util.MNGServer;
import com.soltebex.util.MNGStackHB;
import com.soltebex.util.MNGUtils;
import com.soltebex.util.MNGUtilsCmp;
import com.smartadserver.android.library.headerbidding.SASBiddingAdResponse;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASReward;
import com.smartadserver.android.library.rewarded.SASRewardedVideoManager;
import com.smartadserver.android.library.ui.SASBannerView;
import com.smartadserver.android.library.ui.SASInterstitialManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONArray;

import ads.core.AdsLogger;
import ads.core.MngAdType;
import ads.core.PreferencesStore;

import app.ads.bidding.AmazonBiddingHandler;
import app.ads.bidding.BiddingPreferenceHelper;
import app.ads.bidding.FacebookBiddingHandler;
import app.ads.bidding.SmartBiddingHandler;
import app.ads.criteo.CriteoBiddingAdapter;

/**
 * Implements the four bidder callback interfaces plus BluestackPerfListener, so this one instance
 * is handed to every bidder handler and to the inner adapter as their callback target.
 */
public class BluestackBiddingAdapter extends SolteBexAdapter implements BluestackCriteoListener, BluestackSASListener, BluestackAmazonListener, BluestackPerfListener, BluestackFBANBListener {
	/**
	 * Criteo bid objects keyed by appBundle + "_" + request id (built in loadCriteo); the Criteo
	 * load methods fetch the entry using response.J0().e() as the key.
	 */
	private HashMap criteoObjects;
	/**
	 * Inner adapter that performs the real request after bidding; while hasResponse is false it is
	 * also the fallback for the readiness and show calls.
	 */
	private SolteBexAdapter defaultAdapter;
	/**
	 * Held as Object and reached only through reflection by method name; it stays null when Criteo
	 * was not detected or its construction threw, and releaseMemory sets it back to null.
	 */
	private Object criteoAdapter;
	/**
	 * Positions of each bidder's entry in the root server list, set by detectAdapters; -1 means
	 * the entry was not found and the matching bidder is never created.
	 */
	private int amazonIndex;
	private int smartIndex;
	private int criteoIndex;
	private int facebookIndex;
	private AmazonBiddingHandler amazonBidder;
	private SmartBiddingHandler smartBidder;
	private FacebookBiddingHandler facebookBidder;
	/**
	 * Amazon's latest bid response, passed unchanged to MNGUtils.getKeywords.
	 */
	private DTBAdResponse amazonResponse;
	/**
	 * Each flag is set by both the load* and the fail* callback of its bidder, so a failed bid
	 * still counts as an answer when checkAllBidsReady tallies responses.
	 */
	private boolean smartResponded;
	private boolean amazonResponded;
	private boolean criteoResponded;
	private boolean facebookResponded;
	/**
	 * Criteo inputs for the keyword string; loadCriteo sets all three, failCriteo sets only the
	 * price and slot fields.
	 */
	private String criteoPrice;
	private String criteoKey;
	private String criteoSlot;
	/**
	 * Number of bidders actually built, from 0 to 4; each init* increments it only on the branch
	 * that constructs its bidder, and checkAllBidsReady waits until the responded count equals it.
	 */
	private int hbCount;
	/**
	 * Ad kind of the pending request as set by the create* methods: 1 banner, 2 interstitial, 3
	 * infeed, 4 rewarded video, 5 native. dispatchRequest sends any other value, including the
	 * initial 0, down the interstitial path.
	 */
	private int requestType;
	/**
	 * Preference from the latest create* call; applyPreference substitutes a new MNGPreference
	 * when it is still null.
	 */
	private MNGPreference preference;
	private SASInterstitialManager smartInterstitial;
	private InterstitialAd fbInterstitial;
	private MAdvertiseInfeedFrame infeedFrame;
	private MNGFrame bannerFrame;
	/**
	 * Smart bidding responses keyed by the bid string exactly as loadSmart received it; the Smart
	 * load methods look them up with the trimmed bid, so a lookup with " abc " finds an entry
	 * stored under "abc".
	 */
	private HashMap smartBids;
	private SASRewardedVideoManager smartRewardedManager;
	private RewardedVideoAd fbRewardedAd;
	/**
	 * Passed through unchanged to the inner adapter's createInterstitial.
	 */
	private boolean interstitialOption;
	/**
	 * Chosen in createNative; makes loadNativeBid request a NativeBannerAd instead of a NativeAd.
	 */
	private boolean useNativeBanner;
	/**
	 * Set by every *AdResponse callback; while it is false, isInterstitialReady,
	 * displayInterstitial, isRewardedVideoReady and showRewardedVideo delegate to defaultAdapter.
	 */
	private boolean hasResponse;
	/**
	 * Set by dispatchRequest; the debug logs subtract it from the current time to report how long
	 * the inner request took.
	 */
	private long requestStartTs;
	/**
	 * Smart price fields for the keyword string; the cpm is the String form of the bid price's
	 * getCpm().
	 */
	private String smartCpm;
	private String smartCurrency;
	/**
	 * Facebook values stored by loadAudienceNetwork for the keyword string.
	 */
	private String fbPlacementId;
	private String fbAdTag;
	private String fbExtra;
	/**
	 * Read once from the PreferencesStore debug flag; it gates every stats stack, including the
	 * perf task.
	 */
	private boolean statsEnabled;
	/**
	 * Static and therefore shared by all instances; each constructor replaces it with an empty
	 * array, so it holds only stacks recorded since the most recent adapter was built.
	 */
	public static JSONArray statsLog;
	/**
	 * Timing stack for the inner request, created only by startPerfTask when stats are on;
	 * endPerfTaskSuccess and endPerfTaskFailed dereference it, so with stats on they rely on
	 * startPerfTask having run first.
	 */
	private MNGStackHB perfStack;
	private boolean criteoInterstitial;
	/**
	 * Value stored under key "s" in the server parameters; it becomes the second segment of the
	 * bid request id.
	 */
	private final String serverToken;
	private final Context context;
	
	public BluestackBiddingAdapter(MNGServer aServer, Context context, Handler handler, int timeOutDelay) {
		super(aServer.getParameter(), context, handler, timeOutDelay);
		AdsLogger.debug("Bluestack Bidding", "Init Bluestack Bidding Adapter");
		criteoObjects = new HashMap();
		criteoIndex = -1;
		amazonIndex = -1;
		smartIndex = -1;
		facebookIndex = -1;
		amazonResponded = false;
		criteoResponded = false;
		smartResponded = false;
		facebookResponded = false;
		hbCount = 0;
		smartBids = new HashMap();
		hasResponse = false;
		statsEnabled = false;
		criteoInterstitial = false;
		this.context = context;
		// The inner adapter gets the same parameters, handler and timeout, plus this instance as
		// its last argument.
		this.defaultAdapter = new MngBluestackAdapter(aServer.getParameter(), context, handler, timeOutDelay, this);
		this.serverToken = (String)aServer.getParameter().get("s");
		// Must run before detectAdapters: the init* methods branch on statsEnabled and record into
		// statsLog, and both are only set here.
		initStatsAndLog();
		// Scans the server list and constructs the bidders, so the bidder objects exist before any
		// create* call uses them.
		detectAdapters(aServer);
	}
	
	/**
	 * Calls the no-argument createBanner on the reflectively built Criteo adapter; any exception
	 * from the lookup or the invocation is swallowed.
	 */
	private void invokeCreateBanner() {
		try {
			Class[] aClasses = new Class[0];
			Object[] aParameters = new Object[0];
			Method method = criteoAdapter.getClass().getMethod("createBanner", aClasses);
			method.invoke(criteoAdapter, aParameters);
		} catch (Exception exception) {}
	}
	
	/**
	 * Listener for the inner adapter's infeed request: it closes the perf stack with the matching
	 * outcome and then forwards the result to this adapter's own infeed callbacks.
	 */
	private MNGInfeedListener infeedListener() {
		MNGInfeedListener aListener = new MNGInfeedListener() {
			public void infeedDidFail(Exception exception) {
				BluestackBiddingAdapter.this.endPerfTaskFailed();
				BluestackBiddingAdapter.this.recordStack(BluestackBiddingAdapter.this.perfStack);
				BluestackBiddingAdapter.this.infeedDidFail(exception);
			}
			
			public void infeedDidLoad(View view, int height) {
				BluestackBiddingAdapter.this.endPerfTaskSuccess();
				BluestackBiddingAdapter.this.infeedDidLoad(view, height);
			}
		};
		return aListener;
	}
	
	/**
	 * Same wrapping for native results from the inner adapter: close the perf stack first, then
	 * forward to this adapter's native callbacks.
	 */
	private MNGNativeListener nativeListener() {
		MNGNativeListener aListener = new MNGNativeListener() {
			public void nativeObjectDidFail(Exception exception) {
				BluestackBiddingAdapter.this.endPerfTaskFailed();
				BluestackBiddingAdapter.this.nativeObjectDidFail(exception);
			}
			
			public void nativeObjectDidLoad(MNGNativeObject nativeObject) {
				BluestackBiddingAdapter.this.endPerfTaskSuccess();
				AdsLogger.debug("Bluestack Bidding", "Native object Did Load From MngPerf: " + nativeObject);
				BluestackBiddingAdapter.this.nativeObjectDidLoad(nativeObject);
			}
		};
		return aListener;
	}
	
	/**
	 * Loads a Facebook native creative for the given bid string. useNativeBanner picks
	 * NativeBannerAd or NativeAd, and a missing bidder or a null ad object fails the request at
	 * once through nativeObjectDidFail.
	 */
	private void loadNativeBid(String bid, MNGRequestAdResponse response) {
		Exception error = null;
		NativeAdBase nativeBase = null;
		if (this.facebookBidder != null) {
			if (this.useNativeBanner) {
				NativeBannerAd nativeBanner = this.facebookBidder.getNativeBannerAd();
				nativeBase = nativeBanner;
				if (nativeBase != null) {
					NativeAdBase.NativeAdLoadConfigBuilder config = nativeBase.buildLoadAdConfig();
					// Only the chosen ad object is passed and the other argument is null;
					// nativeListenerFor tells the two kinds apart by which one is non-null.
					NativeAdListener listener = nativeListenerFor(nativeBanner, null, response);
					nativeBase.loadAd(config.withAdListener(listener).withBid(bid).build());
				} else {
					AdsLogger.debug("Bluestack Bidding", "Native Did Fail From FB");
					error = new Exception("Native Did Fail");
					nativeObjectDidFail(error);
				} 
			} else {
				NativeAd faceNativeAd = this.facebookBidder.getNativeAd();
				nativeBase = faceNativeAd;
				if (nativeBase != null) {
					NativeAdBase.NativeAdLoadConfigBuilder config = nativeBase.buildLoadAdConfig();
					NativeAdListener listener = nativeListenerFor(null, faceNativeAd, response);
					nativeBase.loadAd(config.withAdListener(listener).withBid(bid).build());
				} else {
					AdsLogger.debug("Bluestack Bidding", "Native Did Fail From FB");
					error = new Exception("Native Did Fail");
					nativeObjectDidFail(error);
				} 
			} 
		} else {
			AdsLogger.debug("Bluestack Bidding", "Native Did Fail From FB");
			error = new Exception("Native Did Fail");
			nativeObjectDidFail(error);
		} 
	}
	
	/**
	 * Builds the Facebook native listener. onAdLoaded wraps whichever ad object is non-null into
	 * an MNGNativeObject using the current AdChoices position, and reports a failure when both are
	 * null or context is missing.
	 */
	private NativeAdListener nativeListenerFor(final NativeBannerAd nativeBanner, final NativeAd nativeAd, final MNGRequestAdResponse response) {
		NativeAdListener listener = new NativeAdListener() {
			public void onAdLoaded(Ad ad) {
				if (nativeBanner != null && context != null) {
					MNGNativeObject anObject = facebookBidder.buildNativeBannerObject(nativeBanner, getAdChoicePosition());
					if (response != null)
						response.F();
					nativeObjectDidLoad(anObject);
				} else if (nativeAd != null && context != null) {
					MNGNativeObject anObject = facebookBidder.buildNativeObject(nativeAd, getAdChoicePosition());
					if (response != null)
						response.F();
					nativeObjectDidLoad(anObject);
				} else {
					Exception anException = new Exception("Native Did Fail");
					nativeObjectDidFail(anException);
				} 
			}
			
            public void onError(Ad ad, AdError error) {
                Exception anException = new Exception(error.getErrorMessage());
                nativeObjectDidFail(anException);
            }
            
            // Clicks are forwarded to the adapter's onAdClicked; impression and media-download
            // events are ignored.
            public void onAdClicked(Ad ad) {
                BluestackBiddingAdapter.this.onAdClicked();
            }
            
            public void onLoggingImpression(Ad ad) {}
            
            public void onMediaDownloaded(Ad ad) {}
        };
		return listener;
	}
	
	/**
	 * Listener for the inner adapter's interstitial. Load and failure close the perf stack and log
	 * the time elapsed since requestStartTs; shown and dismissed events forward without touching
	 * the stack.
	 */
	private MNGInterstitialListener interstitialListener() {
		MNGInterstitialListener aListener = new MNGInterstitialListener() {
			public void interstitialDidFail(Exception exception) {
				BluestackBiddingAdapter.this.endPerfTaskFailed();
				AdsLogger.debug("Bluestack Bidding", "Interstitial Did Fail From MNGPerf - End Task In " + (System.currentTimeMillis() - BluestackBiddingAdapter.this.requestStartTs));
				BluestackBiddingAdapter.this.interstitialDidFail(exception);
			}
			
			public void interstitialDidLoad() {
				BluestackBiddingAdapter.this.endPerfTaskSuccess();
				AdsLogger.debug("Bluestack Bidding", "Interstitial Did Load From MNGPerf - End Task In " + (System.currentTimeMillis() - BluestackBiddingAdapter.this.requestStartTs));
				BluestackBiddingAdapter.this.interstitialDidLoad();
			}
			
			public void interstitialDidShown() {
				BluestackBiddingAdapter.this.interstitialDidShown();
			}
			
			public void interstitialDisappear() {
				BluestackBiddingAdapter.this.interstitialDisappear();
			}
		};
		return aListener;
	}
	
	/**
	 * Builds the Criteo banner through the reflective method bannerBuildCriteo(Object,
	 * CriteoBannerListener), passing the stored Criteo bid object and a listener that maps Criteo
	 * events onto this adapter's banner callbacks.
	 */
	private void loadCriteoBanner(final MNGRequestAdResponse response){
		if (this.criteoAdapter != null) {
			CriteoBannerListener aListener = new CriteoBannerListener() {
				public void bannerCriteoDidFail(Exception exception) {
					BluestackBiddingAdapter.this.bannerDidFail(exception);
				}
				
				public void bannerCriteoDidLoad(View view) {
					// The view is reported with bannerFrame's height, so createBanner must have
					// stored the frame before this callback fires.
					BluestackBiddingAdapter.this.bannerDidLoad(view, BluestackBiddingAdapter.this.bannerFrame.getHeight());
					if (response != null)
						response.F();
				}

				public void bannerCriteoDidClicked() {
					BluestackBiddingAdapter.this.onAdClicked();
				}
			};
			try {
				Class[] aClasses = new Class[] { Object.class, CriteoBannerListener.class };
				Method method = this.criteoAdapter.getClass().getMethod("bannerBuildCriteo", aClasses);
				// criteoObjects.get returns null when no Criteo bid was stored under that key, and
				// that null is passed to the Criteo adapter as is.
				Object[] aParameters = new Object[] { this.criteoObjects.get(response.J0().e()), aListener };
				method.invoke(this.criteoAdapter, aParameters);
			} catch (Exception exception) {
				// A missing method or a failure inside the invoked method both land here and fail
				// the banner.
				AdsLogger.debug("Bluestack Bidding", "Exception");
				Exception error = new Exception("Banner Did Fail");
				bannerDidFail(error);
			} 
		} else {
			AdsLogger.debug("Bluestack Bidding", "BANNER_FAIL");
			Exception error = new Exception("Banner Did Fail");
			bannerDidFail(error);
		} 
	}
	
	/**
	 * Proceeds only when a Smart bidder exists and a bidding response was stored for the trimmed
	 * bid; the banner view is built from that stored response and this method only attaches the
	 * listener to it.
	 */
	private void loadSmartBanner(String bid, final MNGRequestAdResponse response) {
		if (this.smartBidder != null && this.smartBids.get(bid.trim()) != null) {
			SASBiddingAdResponse biddingResponse = (SASBiddingAdResponse)this.smartBids.get(bid.trim());
			SASBannerView banner = this.smartBidder.createBannerView(biddingResponse);
			SASBannerView.BannerListener bannerListener = new SASBannerView.BannerListener() {
				public void onBannerAdLoaded(SASBannerView banner, SASAdElement loadedAdElement) {
					AdsLogger.debug("Bluestack Bidding", "Banner Did Load From Smart: " + loadedAdElement.getAdResponseString());
					// The dp height from smartBannerHeight is converted to pixels for the layout,
					// and the (int) cast truncates, e.g. 137.5 becomes 137; width -1 is
					// ViewGroup.LayoutParams.MATCH_PARENT. bannerDidLoad still receives the dp
					// value.
					int bannerHeight = BluestackBiddingAdapter.this.smartBannerHeight(loadedAdElement);
					float scale = MNGUtils.convertDpToPixel(bannerHeight, BluestackBiddingAdapter.this.context);
					banner.setLayoutParams(new ViewGroup.LayoutParams(-1, (int)scale));
					// bannerAdResponse always passes a non-null response, since it calls
					// response.J0() before reaching here.
					response.F();
					BluestackBiddingAdapter.this.bannerDidLoad(banner, bannerHeight);
				}
				
				public void onBannerAdFailedToLoad(SASBannerView banner, Exception e) {
					AdsLogger.debug("Bluestack Bidding", "Banner Did Fail From Smart");
					BluestackBiddingAdapter.this.bannerDidFail(new Exception(e));
				}
				
				public void onBannerAdExpanded(SASBannerView banner) {}
				
				public void onBannerAdCollapsed(SASBannerView banner) {}
				
				public void onBannerAdClicked(SASBannerView banner) {
					BluestackBiddingAdapter.this.onAdClicked();
				}
				
				public void onBannerAdResized(SASBannerView banner) {}
				
				public void onBannerAdClosed(SASBannerView banner) {}
				
				public void onBannerAdVideoEvent(SASBannerView banner, int videoState) {}
			};
			banner.setBannerListener(bannerListener);
		} else {
			AdsLogger.debug("Bluestack Bidding", "Banner Did Fail From Smart");
			Exception error = new Exception("Banner Did Fail");
			bannerDidFail(error);
		} 
	}
	
	/**
	 * setupBanner must run before getAdView, since the view is read straight after it; the bid
	 * string is handed to withBid in the load config.
	 */
	private void loadFacebookBanner(String bid, final MNGRequestAdResponse response) {
		Exception error = null;
		if (this.facebookBidder != null) {
			this.facebookBidder.setupBanner(this.bannerFrame);
			if (this.facebookBidder.getAdView() != null) {
				this.facebookBidder.getAdView().loadAd(this.facebookBidder.getAdView().buildLoadAdConfig().withAdListener(new AdListener() {
							public void onError(Ad ad, AdError adError) {
								AdsLogger.debug("Bluestack Bidding", "Banner Did Fail From FB");
								Exception error = new Exception(adError.toString());
								BluestackBiddingAdapter.this.bannerDidFail(error);
							}
							
							public void onAdLoaded(Ad ad) {
								AdsLogger.debug("Bluestack Bidding", "Banner Did Load From FB: " + ad);
								response.F();
								// The height comes from the Facebook bidder, not from bannerFrame.
								BluestackBiddingAdapter.this.bannerDidLoad(BluestackBiddingAdapter.this.facebookBidder.getAdView(), BluestackBiddingAdapter.this.facebookBidder.getBannerHeight());
							}
							
							public void onAdClicked(Ad ad) {
								BluestackBiddingAdapter.this.onAdClicked();
							}
							
							public void onLoggingImpression(Ad ad) {}
						}).withBid(bid).build());
			} else {
				AdsLogger.debug("Bluestack Bidding", "Banner Did Fail From FB");
				error = new Exception("Banner Did Fail");
				bannerDidFail(error);
			} 
		} else {
			AdsLogger.debug("Bluestack Bidding", "Banner Did Fail From FB");
			error = new Exception("Banner Did Fail");
			bannerDidFail(error);
		} 
	}
	
	/**
	 * Reflective no-argument createInfeed on the Criteo adapter; exceptions are swallowed.
	 */
	private void invokeCreateInfeed() {
		try {
			Class[] aClasses = new Class[0];
			Object[] aParameters = new Object[0];
			Method method = this.criteoAdapter.getClass().getMethod("createInfeed", aClasses);
			method.invoke(this.criteoAdapter, aParameters);
		} catch (Exception exception) {}
	}
	
	/**
	 * Same reflective path as the Criteo banner, using infeedBuildCriteo and reporting the infeed
	 * frame's height, so createInfeed must have stored infeedFrame.
	 */
	private void loadCriteoInfeed(final MNGRequestAdResponse response){
		if (this.criteoAdapter != null) {
			CriteoBannerListener aListener = new CriteoBannerListener() {
				public void bannerCriteoDidFail(Exception exception) {
					BluestackBiddingAdapter.this.infeedDidFail(exception);
				}
				
				public void bannerCriteoDidLoad(View view) {
					BluestackBiddingAdapter.this.infeedDidLoad(view, BluestackBiddingAdapter.this.infeedFrame.getHeight());
					if (response != null)
						response.F();
				}

				public void bannerCriteoDidClicked() {
					BluestackBiddingAdapter.this.onAdClicked();
				}
			};
			try {
				Class[] aClasses = new Class[] { Object.class, CriteoBannerListener.class };
				Method method = this.criteoAdapter.getClass().getMethod("infeedBuildCriteo", aClasses);
				Object[] aParameters = new Object[] { this.criteoObjects.get(response.J0().e()), aListener };
				method.invoke(this.criteoAdapter, aParameters);
			} catch (Exception exception) {}
		} else {
			Exception error = new Exception("Infeed Did Fail");
			infeedDidFail(error);
		} 
	}
	
	/**
	 * Mirrors loadSmartBanner but reports through the infeed callbacks; it needs a Smart bidder
	 * and a stored bidding response for the trimmed bid.
	 */
	private void loadSmartInfeed(String bid, final MNGRequestAdResponse response) {
		if (this.smartBidder != null && this.smartBids.get(bid.trim()) != null) {
			SASBiddingAdResponse biddingResponse = (SASBiddingAdResponse)this.smartBids.get(bid.trim());
			SASBannerView banner = this.smartBidder.createBannerView(biddingResponse);
			SASBannerView.BannerListener bannerListener = new SASBannerView.BannerListener() {
				public void onBannerAdLoaded(SASBannerView banner, SASAdElement loadedAdElement) {
					AdsLogger.debug("Bluestack Bidding", "Infeed Did Load From Smart: " + loadedAdElement.getAdResponseString());
					// Height selection and the dp-to-pixel layout follow the banner path;
					// infeedDidLoad receives the dp value.
					int bannerHeight = BluestackBiddingAdapter.this.smartBannerHeight(loadedAdElement);
					float scale = MNGUtils.convertDpToPixel(bannerHeight, BluestackBiddingAdapter.this.context);
					banner.setLayoutParams(new ViewGroup.LayoutParams(-1, (int)scale));
					if (response != null)
						response.F();
					BluestackBiddingAdapter.this.infeedDidLoad(banner, bannerHeight);
				}
				
				public void onBannerAdFailedToLoad(SASBannerView banner, Exception e) {
					BluestackBiddingAdapter.this.infeedDidFail(new Exception(e));
				}
				
				public void onBannerAdExpanded(SASBannerView banner) {}
				
				public void onBannerAdCollapsed(SASBannerView banner) {}
				
				public void onBannerAdClicked(SASBannerView banner) {
					BluestackBiddingAdapter.this.onAdClicked();
				}
				
				public void onBannerAdResized(SASBannerView littleBannerView) {}
				
				public void onBannerAdClosed(SASBannerView banner) {}
				
				public void onBannerAdVideoEvent(SASBannerView banner, int videoEvent) {}
			};
			banner.setBannerListener(bannerListener);
		} else {
			Exception error = new Exception("Infeed Did Fail");
			infeedDidFail(error);
		} 
	}
	
	/**
	 * Reflective no-argument createInterstitial on the Criteo adapter; exceptions are swallowed.
	 */
	private void invokeCreateInterstitial() {
		try {
			Class[] aClasses = new Class[0];
			Object[] aParameters = new Object[0];
			Method method = this.criteoAdapter.getClass().getMethod("createInterstitial", aClasses);
			method.invoke(this.criteoAdapter, aParameters);
		} catch (Exception exception) {}
	}
	
	/**
	 * Loads a Criteo interstitial reflectively via interstitialBuildCriteo; showing it later goes
	 * through invokeShow, because interstitialAdResponse set criteoInterstitial before calling
	 * here.
	 */
	private void loadCriteoInterstitial(final MNGRequestAdResponse response){
		if (this.criteoAdapter != null) {
			CriteoInterstitialListener aListener = new CriteoInterstitialListener() {
				public void interstitialCriteoDidFail(Exception exception) {
					BluestackBiddingAdapter.this.interstitialDidFail(exception);
				}
				
				public void interstitialCriteoDidLoad() {
					if (response != null)
						response.F();
					BluestackBiddingAdapter.this.interstitialDidLoad();
				}
				
				public void interstitialCriteoShown() {
					BluestackBiddingAdapter.this.interstitialDidShown();
				}
				
				public void interstitialCriteoDisappear() {
					BluestackBiddingAdapter.this.interstitialDisappear();
				}

				public void interstitialCriteoClicked() {
					BluestackBiddingAdapter.this.onAdClicked();
				}
			};
			try {
				Class[] aClasses = new Class[] { Object.class, CriteoBannerListener.class };
				Method method = this.criteoAdapter.getClass().getMethod("interstitialBuildCriteo", aClasses);
				Object[] aParameters = new Object[] { this.criteoObjects.get(response.J0().e()), aListener };
				method.invoke(this.criteoAdapter, aParameters);
			} catch (Exception exception) {} 
		} else {
			Exception error = new Exception("Interstitial Did Fail");
			interstitialDidFail(error);
		} 
	}
	
	/**
	 * Keeps the Facebook ad in fbInterstitial, which isInterstitialReady and displayInterstitial
	 * check later; a missing bidder or null ad fails at once.
	 */
	private void loadFacebookInterstitial(String bid, final MNGRequestAdResponse response) {
		Exception error = null;
		if (this.facebookBidder != null) {
			this.fbInterstitial = this.facebookBidder.getInterstitialAd();
			if (this.fbInterstitial != null) {
				this.fbInterstitial.loadAd(this.fbInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
							public void onInterstitialDisplayed(Ad ad) {
								BluestackBiddingAdapter.this.interstitialDidShown();
							}
							
							public void onError(Ad ad, AdError adError) {
								Exception adException = new Exception(adError.toString());
								BluestackBiddingAdapter.this.interstitialDidFail(adException);
							}
							
							public void onInterstitialDismissed(Ad ad) {
								BluestackBiddingAdapter.this.interstitialDisappear();
							}
							
							public void onAdLoaded(Ad ad) {
								AdsLogger.debug("Bluestack Bidding", "interstitial Did Load From FB: " + ad);
								BluestackBiddingAdapter.this.interstitialDidLoad();
								if (response != null)
									response.F();
							}
							
							public void onAdClicked(Ad ad) {
								BluestackBiddingAdapter.this.onAdClicked();
							}
							
							public void onLoggingImpression(Ad ad) {}
						}).withBid(bid).build());
			} else {
				error = new Exception("Interstitial Did Fail");
				interstitialDidFail(error);
			} 
		} else {
			error = new Exception("Interstitial Did Fail");
			interstitialDidFail(error);
		} 
	}
	
	/**
	 * Stores the manager in smartInterstitial for the later show and destroy; a failure to show
	 * reports through interstitialDidFail, the same callback as a load failure.
	 */
	private void loadSmartInterstitial(String bid, final MNGRequestAdResponse response) {
		if (this.smartBidder != null && this.smartBids.get(bid.trim()) != null) {
			SASBiddingAdResponse biddingResponse = (SASBiddingAdResponse)this.smartBids.get(bid.trim());
			this.smartInterstitial = this.smartBidder.createInterstitialManager(biddingResponse);
			SASInterstitialManager.InterstitialListener interstitialListener = new SASInterstitialManager.InterstitialListener() {
				public void onInterstitialAdLoaded(SASInterstitialManager manager, SASAdElement adElement) {
					AdsLogger.debug("Bluestack Bidding", "Interstitial Did Load From Smart: " + adElement.getAdResponseString());
					if (response != null)
						response.F();
					BluestackBiddingAdapter.this.interstitialDidLoad();
				}
				
				public void onInterstitialAdFailedToLoad(SASInterstitialManager manager, Exception exception) {
					BluestackBiddingAdapter.this.interstitialDidFail(exception);
				}					
				
				public void onInterstitialAdShown(SASInterstitialManager manager) {
					BluestackBiddingAdapter.this.interstitialDidShown();
				}
				
				public void onInterstitialAdFailedToShow(SASInterstitialManager manager, Exception exception) {
					BluestackBiddingAdapter.this.interstitialDidFail(exception);
				}
				
				public void onInterstitialAdDismissed(SASInterstitialManager manager) {
					BluestackBiddingAdapter.this.interstitialDisappear();
				}
				
				public void onInterstitialAdClicked(SASInterstitialManager manager) {
					BluestackBiddingAdapter.this.onAdClicked();
				}
				
				public void onInterstitialAdVideoEvent(SASInterstitialManager manager, int videoEvent) {}
			};
			this.smartInterstitial.setInterstitialListener(interstitialListener);
		} else {
			Exception error = new Exception("Interstitial Did Fail");
			interstitialDidFail(error);
		} 
	}
	
	/**
	 * Reflective no-argument createNative on the Criteo adapter; exceptions are swallowed.
	 */
	private void invokeCreateNative() {
		try {
			Class[] aClasses = new Class[0];
			Object[] aParameters = new Object[0];
			Method method = this.criteoAdapter.getClass().getMethod("createNative", aClasses);
			method.invoke(this.criteoAdapter, aParameters);
		} catch (Exception exception) {}
	}
	
	/**
	 * Loads a Criteo native ad reflectively via nativeAdBuildCriteo with the stored Criteo bid
	 * object as first argument.
	 */
	private void loadCriteoNative(final MNGRequestAdResponse response){
		if (this.criteoAdapter != null) {
			CriteoNativeAdListener aListener = new CriteoNativeAdListener() {
				public void nativeCriteoDidFail(Exception exception) {
					BluestackBiddingAdapter.this.nativeObjectDidFail(exception);
				}
				
				public void nativeCriteoDidLoad(MNGNativeObject theNativeObject) {
					if (response != null)
						response.F();
					BluestackBiddingAdapter.this.nativeObjectDidLoad(theNativeObject);
				}
			};              
			
			try {
				Class[] aClasses = new Class[] { Object.class, CriteoNativeAdListener.class };
				Method method = this.criteoAdapter.getClass().getMethod("nativeAdBuildCriteo", aClasses);
				Object[] aParameters = new Object[] { this.criteoObjects.get(response.J0().e()), aListener };
				method.invoke(this.criteoAdapter, aParameters);
			} catch (Exception exception) {}
		} else {
			Exception error = new Exception("Native Did Fail");
			nativeObjectDidFail(error);
		} 
	}
	
	/**
	 * Listener for the inner adapter's rewarded video. The perf stack is closed on error or on
	 * completion with a reward, not on load; other events forward unchanged.
	 */
	private MAdvertiseRewardedVideoListener rewardedVideoListener() {
		MAdvertiseRewardedVideoListener aListener = new MAdvertiseRewardedVideoListener() {
			public void onRewardedVideoLoaded() {
				BluestackBiddingAdapter.this.rewardedVideoLoaded();
			}
			
			public void onRewardedVideoError(Exception exception) {
				BluestackBiddingAdapter.this.endPerfTaskFailed();
				BluestackBiddingAdapter.this.rewardedVideoError(exception);
			}
			
			public void onRewardedVideoCompleted(MAdvertiseVideoReward reward) {
				BluestackBiddingAdapter.this.endPerfTaskSuccess();
				BluestackBiddingAdapter.this.rewardedVideoCompleted(reward);
			}
			
			public void onRewardedVideoClosed() {
				BluestackBiddingAdapter.this.rewardedVideoClosed();
			}
			
			public void onRewardedVideoAppeared() {
				BluestackBiddingAdapter.this.rewardedVideoAppeared();
			}

			public void onRewardedVideoClicked() {
				BluestackBiddingAdapter.this.rewardedVideoClicked();
			}
		};
		return aListener;
	}
	
	/**
	 * Needs a Smart bidder and a stored bidding response for the trimmed bid; the manager is kept
	 * in smartRewardedManager for the readiness and show calls.
	 */
	private void loadSmartRewarded(String bid, final MNGRequestAdResponse response) {
		if (this.smartBidder != null && this.smartBids.get(bid.trim()) != null) {
			SASBiddingAdResponse biddingResponse = (SASBiddingAdResponse)this.smartBids.get(bid.trim());
			this.smartRewardedManager = this.smartBidder.createRewardedVideoManager(biddingResponse);
			SASRewardedVideoManager.RewardedVideoListener rewardedVideoListener = new SASRewardedVideoManager.RewardedVideoListener() {
				public void onRewardedVideoAdLoaded(SASRewardedVideoManager manager, SASAdElement adElement) {
					AdsLogger.debug("Bluestack Bidding", "Rewarded video Did Load From Smart: " + adElement.getAdResponseString());
					if (response != null)
						response.F();
					BluestackBiddingAdapter.this.rewardedVideoLoaded();
				}
				
				public void onRewardedVideoAdFailedToLoad(SASRewardedVideoManager manager, Exception exception) {
					BluestackBiddingAdapter.this.rewardedVideoError(exception);
				}
				
				public void onRewardedVideoAdShown(SASRewardedVideoManager manager) {
					BluestackBiddingAdapter.this.rewardedVideoAppeared();
				}
				
				public void onRewardedVideoAdFailedToShow(SASRewardedVideoManager manager, Exception exception) {
					BluestackBiddingAdapter.this.rewardedVideoError(exception);
				}
				
				public void onRewardedVideoAdClosed(SASRewardedVideoManager manager) {
					BluestackBiddingAdapter.this.rewardedVideoClosed();
				}
				
				public void onRewardedVideoAdClicked(SASRewardedVideoManager manager) {
					BluestackBiddingAdapter.this.onAdClicked();
				}
				
				public void onRewardedVideoEvent(SASRewardedVideoManager manager, int videoEvent) {}
				
				public void onRewardedVideoEndCardDisplayed(SASRewardedVideoManager manager, ViewGroup endCard) {}
				
				public void onRewardReceived(SASRewardedVideoManager manager, SASReward reward) {
					// Converts the SASReward currency and amount into an MAdvertiseVideoReward,
					// the type every rewarded-completion callback of this adapter receives.
					MAdvertiseVideoReward videoReward = new MAdvertiseVideoReward(reward.getCurrency(), reward.getAmount());
					BluestackBiddingAdapter.this.rewardedVideoCompleted(videoReward);
				}
			};
			this.smartRewardedManager.setRewardedVideoListener(rewardedVideoListener);
		} else {
			Exception error = new Exception("Rewarded Video Did Fail");
			rewardedVideoError(error);
		} 
	}
	
	/**
	 * Keeps the Facebook rewarded ad in fbRewardedAd; a missing bidder or null ad reports
	 * rewardedVideoError at once.
	 */
	private void loadFacebookRewarded(String bid, final MNGRequestAdResponse response) {
		if (this.facebookBidder != null) {
			this.fbRewardedAd = this.facebookBidder.getRewardedVideoAd();
			if (this.fbRewardedAd != null) {
				this.fbRewardedAd.loadAd(this.fbRewardedAd.buildLoadAdConfig().withAdListener(facebookRewardedListener(response)).withBid(bid).build());
			} else {
				Exception error = new Exception("Rewarded Video Did Fail");
				rewardedVideoError(error);
			} 
		} else {
			Exception error = new Exception("Rewarded Video Did Fail");
			rewardedVideoError(error);
		} 
	}
	
	/**
	 * Builds the Facebook rewarded listener. Facebook's completion callback carries no reward
	 * data, so rewardedVideoCompleted receives null, and the impression event is reported as the
	 * video appearing.
	 */
	private RewardedVideoAdListener facebookRewardedListener(final MNGRequestAdResponse response) {
		RewardedVideoAdListener listener = new RewardedVideoAdListener() {
			public void onRewardedVideoCompleted() {
				BluestackBiddingAdapter.this.rewardedVideoCompleted(null);
			}
			
			public void onLoggingImpression(Ad ad) {
				BluestackBiddingAdapter.this.rewardedVideoAppeared();
			}
			
			public void onError(Ad ad, AdError adError) {
				Exception error = new Exception(adError.getErrorMessage());
				BluestackBiddingAdapter.this.rewardedVideoError(error);
			}
			
			public void onRewardedVideoClosed() {
				BluestackBiddingAdapter.this.rewardedVideoClosed();
			}
			
			public void onAdLoaded(Ad ad) {
				if (response != null)
					response.F();
				BluestackBiddingAdapter.this.rewardedVideoLoaded();
			}
			
			public void onAdClicked(Ad ad) {
				BluestackBiddingAdapter.this.rewardedVideoClicked();
			}
		};
		return listener;
	}
	
	/**
	 * The reference is dropped even when the reflective releaseMemory call fails, so every later
	 * Criteo check sees null.
	 */
	private void invokeReleaseMemory() {
		if (this.criteoAdapter != null) {
			try {
				Class[] aClasses = new Class[0];
				Object[] aParameters = new Object[0];
				Method method = this.criteoAdapter.getClass().getMethod("releaseMemory", aClasses);
				method.invoke(this.criteoAdapter, aParameters);
			} catch (Exception exception) {}
			this.criteoAdapter = null;
		} 
	}
	
	/**
	 * Banner entry point: stores the frame and preference for use once bidding ends, starts the
	 * timeout and asks the bidders to bid. It returns true without waiting for any bid.
	 */
	public boolean createBanner(MNGFrame frame, MNGPreference pref) {
		AdsLogger.debug("Bluestack Bidding", "Create Banner");
		this.requestType = 1;
		this.preference = pref;
		this.bannerFrame = frame;
		scheduleTimer(mTimeOut);
		createBannerOnHandlers(pref);
		return true;
	}
	
	/**
	 * Asks Criteo, Smart, Amazon and Facebook in that order; bidders not built at construction are
	 * skipped.
	 */
	private void createBannerOnHandlers(MNGPreference pref) {
		if (this.criteoAdapter != null) {
			AdsLogger.debug("Bluestack Bidding", "Criteo - Create Banner");
			invokeCreateBanner();
		} 
		if (this.smartBidder != null) {
			AdsLogger.debug("Bluestack Bidding", "Smart - Create Banner");
			this.smartBidder.createBanner(pref);
		} 
		if (this.amazonBidder != null) {
			AdsLogger.debug("Bluestack Bidding", "Amazon - Create Banner");
			amazonBidder.createBanner(pref);
		} 
		if (this.facebookBidder != null) {
			AdsLogger.debug("Bluestack Bidding", "Facebook - Create Banner");
			this.facebookBidder.createBanner();
		} 
	}
	
	/**
	 * Infeed entry point; only Smart and Criteo are asked to bid, matching the two branches of
	 * infeedAdResponse.
	 */
	public boolean createInfeed(MAdvertiseInfeedFrame frame, MNGPreference pref) {
		this.preference = pref;
		this.requestType = 3;
		this.infeedFrame = frame;
		scheduleTimer(mTimeOut);
		createInfeedOnHandlers(pref);
		return true;
	}
	
	private void createInfeedOnHandlers(MNGPreference pref) {
		if (this.smartBidder != null) {
			AdsLogger.debug("Bluestack Bidding", "Smart - Create Infeed");
			this.smartBidder.createInfeed(pref);
		} 
		if (this.criteoAdapter != null) {
			AdsLogger.debug("Bluestack Bidding", "Criteo - Create Infeed");
			invokeCreateInfeed();
		} 
	}
	
	/**
	 * Interstitial entry point; the option flag is kept for the inner adapter's createInterstitial
	 * after bidding.
	 */
	public boolean createInterstitial(MNGPreference pref, boolean pOption) {
		AdsLogger.debug("Bluestack Bidding", "Create Interstitial");
		this.preference = pref;
		this.interstitialOption = pOption;
		this.requestType = 2;
		scheduleTimer(mTimeOut);
		createInterstitialOnHandlers(pref);
		return true;
	}
	
	/**
	 * Asks the same four bidders as the banner path, in the same order.
	 */
	private void createInterstitialOnHandlers(MNGPreference pref) {
		if (this.criteoAdapter != null) {
			AdsLogger.debug("Bluestack Bidding", "Criteo - Create Interstitial");
			invokeCreateInterstitial();
		} 
		if (this.smartBidder != null) {
			AdsLogger.debug("Bluestack Bidding", "Smart - Create Interstitial");
			this.smartBidder.createInterstitial(pref);
		} 
		if (this.amazonBidder != null) {
			AdsLogger.debug("Bluestack Bidding", "Amazon - Create Interstitial");
			this.amazonBidder.createInterstitial(pref);
		} 
		if (this.facebookBidder != null) {
			AdsLogger.debug("Bluestack Bidding", "Facebook - Create Interstitial");
			this.facebookBidder.createInterstitial();
		} 
	}
	
	/**
	 * Native entry point; only Facebook and Criteo bid. The AdChoices position is set before
	 * Facebook's createNative so the native objects built later use it.
	 */
	public boolean createNative(MNGPreference pref, boolean aBanner) {
		this.requestType = 5;
		this.useNativeBanner = aBanner;
		this.preference = pref;
		scheduleTimer(mTimeOut);
		if (this.facebookBidder != null) {
			AdsLogger.debug("Bluestack Bidding", "Facebook -  Create Native Ad");
			if (pref != null)
				setAdChoicePosition(pref.getAdChoicePosition());
			this.facebookBidder.createNative();
		} 
		if (this.criteoAdapter != null) {
			AdsLogger.debug("Bluestack Bidding", "Criteo - Create Native Ad");
			invokeCreateNative();
		} 
		return true;
	}
	
	/**
	 * Rewarded entry point; only Smart and Facebook bid, matching the two branches of
	 * rewardedVideoAdResponse.
	 */
	public boolean createRewardedVideo(MNGPreference pref) {
		this.requestType = 4;
		this.preference = pref;
		scheduleTimer(mTimeOut);
		if (this.smartBidder != null) {
			AdsLogger.debug("Bluestack Bidding", "Smart - Create Rewarded Video");
			this.smartBidder.createRewardedVideo(pref);
		} 
		if (this.facebookBidder != null) {
			AdsLogger.debug("Bluestack Bidding", "Facebook -  Create Rewarded Video");
			this.facebookBidder.createRewardedVideo();
		} 
		return true;
	}
	
	/**
	 * Calls isAdLoaded reflectively and discards the result; isCriteoAdLoaded is the form that
	 * returns it.
	 */
	private void invokeIsAdLoaded() {
		try {
			Class[] aClasses = new Class[0];
			Object[] aParameters = new Object[0];
			Method method = this.criteoAdapter.getClass().getMethod("isAdLoaded", aClasses);
			method.invoke(this.criteoAdapter, aParameters);
		} catch (Exception exception) {}
	}
	
	/**
	 * Boolean.TRUE.equals yields false for a null or non-Boolean result, and any reflection
	 * exception also yields false.
	 */
	private boolean isCriteoAdLoaded() {
		try {
			Method method = this.criteoAdapter.getClass().getMethod("isAdLoaded", new Class[0]);
			return Boolean.TRUE.equals(method.invoke(this.criteoAdapter, new Object[0]));
		} catch (Exception exception) {
			return false;
		}
	}
	
	/**
	 * Shows only when isInterstitialReady agrees. After a response, Criteo is used when
	 * criteoInterstitial is set, then Smart, then Facebook; before any response the inner adapter
	 * decides. Returns false when not ready or when no object is present.
	 */
	public boolean displayInterstitial() {
		if (isInterstitialReady())
			if (this.hasResponse) {
				if (this.criteoInterstitial) {
					invokeShow();
					return true;
				}
				if (this.smartInterstitial != null) {
					this.smartInterstitial.show();
					return true;
				}
				if (this.fbInterstitial != null) {
					this.fbInterstitial.show();
					return true;
				}
			} else if (this.defaultAdapter != null) {
				return this.defaultAdapter.displayInterstitial();
			}
		return false;
	}
	
	/**
	 * After a response: the Criteo flag decides alone when set, then a loaded Facebook ad, then a
	 * showable Smart manager. Before any response it delegates to defaultAdapter.
	 */
	public boolean isInterstitialReady() {
		if (this.hasResponse) {
			if (this.criteoInterstitial) {
				return isCriteoAdLoaded();
			}
			if (this.fbInterstitial != null && this.fbInterstitial.isAdLoaded())
				return true;
			return this.smartInterstitial != null && this.smartInterstitial.isShowable();
		} 
		return this.defaultAdapter.isInterstitialReady();
	}
	
	/**
	 * After a response, a loaded Facebook ad counts as ready first, then a Smart manager holding a
	 * video; before any response the inner adapter answers.
	 */
	public boolean isRewardedVideoReady() {
		if (this.hasResponse) {
			if (this.fbRewardedAd != null && this.fbRewardedAd.isAdLoaded())
				return true;
			return this.smartRewardedManager != null && this.smartRewardedManager.hasRewardedVideo();
		} 
		return this.defaultAdapter.isRewardedVideoReady();
	}
	
	/**
	 * After a response the Smart manager is tried before the Facebook ad; before any response the
	 * call goes to the inner adapter.
	 */
	public boolean showRewardedVideo() {
		if (isRewardedVideoReady())
			if (this.hasResponse) {
				if (this.smartRewardedManager != null) {
					this.smartRewardedManager.showRewardedVideo();
					return true;
				}
				if (this.fbRewardedAd != null) {
					this.fbRewardedAd.show();
					return true;
				}
			} else if (this.defaultAdapter != null) {
				return this.defaultAdapter.showRewardedVideo();
			}
		return false;
	}
	
	/**
	 * Forwards the flag to the Amazon and Smart bidders only, after the superclass.
	 */
	protected void setDebugMode(boolean debug) {
		super.setDebugMode(debug);
		if (this.amazonBidder != null)
			this.amazonBidder.setDebugMode(debug);
		if (this.smartBidder != null)
			this.smartBidder.setDebugMode(debug);
	}
	
	/**
	 * Reflective no-argument show on the Criteo adapter; exceptions are swallowed.
	 */
	private void invokeShow() {
		try {
			Class[] aClasses = new Class[0];
			Object[] aParameters = new Object[0];
			Method method = this.criteoAdapter.getClass().getMethod("show", aClasses);
			method.invoke(this.criteoAdapter, aParameters);
		} catch (Exception exception) {}
	}
	
	/**
	 * Destroys the Smart interstitial and clears the field, so a repeat call does nothing.
	 */
	private void destroySmartInterstitial() {
		if (this.smartInterstitial != null) {
			this.smartInterstitial.onDestroy();
			this.smartInterstitial = null;
		} 
	}
	
	/**
	 * Destroys the Facebook bidder and clears the field, so a repeat call does nothing.
	 */
	private void destroyFacebook() {
		if (this.facebookBidder != null) {
			this.facebookBidder.destroy();
			this.facebookBidder = null;
		} 
	}
	
	/**
	 * Tears down the bidder objects before the superclass release. Afterwards facebookBidder and
	 * criteoAdapter are null, so later create* calls skip those two bidders.
	 */
	public synchronized void releaseMemory() {
		destroySmartInterstitial();
		invokeReleaseMemory();
		destroyFacebook();
		super.releaseMemory();
	}
	
	/**
	 * Records the index of each known adapter name in the server list; a name seen twice keeps its
	 * last index. E.g. a list of "criteo" then "AmazonAPS" gives criteoIndex 0 and amazonIndex 1,
	 * while the others stay -1.
	 */
	private void detectAdapters(MNGServer aRootServer) {
		for (int i = 0; i < aRootServer.getMngServers().size(); i++) {
			if (((MNGServer)aRootServer.getMngServers().get(i)).getAdapterName().equals("AmazonAPS")) {
				AdsLogger.debug("Bluestack Bidding", "Amazon SDK OK");
				this.amazonIndex = i;
			} 
			if (((MNGServer)aRootServer.getMngServers().get(i)).getAdapterName().equals("criteo")) {
				AdsLogger.debug("Bluestack Bidding", "Criteo SDK OK");
				this.criteoIndex = i;
			} 
			if (((MNGServer)aRootServer.getMngServers().get(i)).getAdapterName().equals("smartAdserverRtbHBinApp")) {
				AdsLogger.debug("Bluestack Bidding", "Smart SDK OK");
				this.smartIndex = i;
			} 
			if (((MNGServer)aRootServer.getMngServers().get(i)).getAdapterName().equals("FBInAppBidding")) {
				AdsLogger.debug("Bluestack Bidding", "Facebook SDK OK");
				this.facebookIndex = i;
			} 
		} 
		// The bidders are built only after the scan, because each init* reads its index.
		setupBidders(aRootServer);
	}
	
	// Request id: timestamp, server token, advertising id (only when tracking is allowed) and a random suffix
	private String buildBidRequestId() {
		String deviceId = "";
		// The advertising id is read only when the consent check returns false; otherwise the
		// third segment stays empty, and the id still has four "//"-separated parts.
		if (!MNGUtilsCmp.getDecodeConsentStringTCFTrack(this.context))
			deviceId = MNGUtils.getAdvertisingId(this.context); 
		// (int)(Math.random() * 100000.0) lies in 0..99999; e.g. a random value of 0.123456 gives
		// 12345.
		return String.valueOf(System.currentTimeMillis()) + "//" + this.serverToken + "//" + 
				deviceId + "//" + (int)(Math.random() * 100000.0D);
	}
	
	/**
	 * One request id is built at construction and shared by every bidder of this adapter. The init
	 * order is Amazon, Criteo, Smart, Facebook, and each init only touches its own bidder and the
	 * shared count.
	 */
	private void setupBidders(MNGServer aRootServer) {
		String aVar = buildBidRequestId();
		initAmazon(aRootServer, aVar);
		initCriteoBidder(aRootServer, aVar);
		initSmart(aRootServer, aVar);
		initFacebook(aRootServer, aVar);
	}
	
	// The Criteo adapter is instantiated through reflection
	private void initCriteo(MNGServer aRootServer, String aVariable) {
		try {
			this.criteoInterstitial = false;
			AdsLogger.debug("Bluestack Bidding", "Criteo HB ON");
			// The parameter types must match the CriteoBiddingAdapter constructor exactly; the
			// primitive boolean slot accepts the boxed Boolean because newInstance unboxes it.
			Class[] cls = new Class[5];
			cls[0] = MNGServer.class;
			cls[1] = Context.class;
			cls[2] = BluestackCriteoListener.class;
			cls[3] = String.class;
			cls[4] = boolean.class;
			Constructor constructor = CriteoBiddingAdapter.class.getConstructor(cls);
			Object[] parameters = new Object[5];
			parameters[0] = aRootServer.getMngServers().get(this.criteoIndex);
			parameters[1] = this.context;
			parameters[2] = this;
			parameters[3] = aVariable;
			parameters[4] = Boolean.valueOf(this.statsEnabled);
			this.criteoAdapter = constructor.newInstance(parameters);
			// Counted only after construction succeeds; an exception leaves both hbCount and
			// criteoAdapter unchanged, so the bidding round does not wait for Criteo.
			this.hbCount++;
		} catch (Exception exception) {} 
	}
	
	/**
	 * Needs both the Criteo SDK class and the mediation init class at runtime. When Criteo is in
	 * the server list but a class is missing and stats are on, a stack is opened and closed at
	 * once with "7", so the skipped bidder still shows in statsLog.
	 */
	private void initCriteoBidder(MNGServer aRootServer, String aVariable) {
		if (this.criteoIndex > -1 && MNGUtils.isClass("com.criteo.publisher.Criteo") && MNGUtils.isClass("com.lanrovo.mediation.criteo.BluestackCriteoInit")) {
			initCriteo(aRootServer, aVariable);
		} else if (this.criteoIndex > -1 && (!MNGUtils.isClass("com.criteo.publisher.Criteo") || !MNGUtils.isClass("com.lanrovo.mediation.criteo.BluestackCriteoInit")) && this.statsEnabled) {
			MNGStackHB aStack = new MNGStackHB("criteo");
			aStack.onStart(String.valueOf(this.mTimeOut));
			aStack.onEnd("7");
			recordStack(aStack);
		} 
	}
	
	/**
	 * Same pattern as initCriteoBidder, keyed on whether the Smart banner view class is present;
	 * the handler gets this instance as its callback target.
	 */
	private void initSmart(MNGServer aRootServer, String aVariable) {
		if (this.smartIndex > -1 && MNGUtils.isClass("com.smartadserver.android.library.ui.SASBannerView")) {
			AdsLogger.debug("Bluestack Bidding", "Smart HB ON");
			this.hbCount++;
			this.smartBidder = new SmartBiddingHandler((MNGServer)aRootServer.getMngServers().get(this.smartIndex), this.context, this, aVariable, this.statsEnabled);
		}  else if (this.smartIndex > -1 && !MNGUtils.isClass("com.smartadserver.android.library.ui.SASBannerView") && this.statsEnabled) {
			MNGStackHB aStack = new MNGStackHB("smartAdserverRtbHBinApp");
			aStack.onStart(String.valueOf(this.mTimeOut));
			aStack.onEnd("7");
			recordStack(aStack);
		} 
	}
	
	/**
	 * Same pattern, keyed on whether the Amazon request class is present; the handler reports back
	 * through loadAmazon or failAmazon.
	 */
	private void initAmazon(MNGServer aRootServer, String aVariable) {
		if (this.amazonIndex > -1 && MNGUtils.isClass("com.amazon.device.ads.DTBAdRequest")) {
			AdsLogger.debug("Bluestack Bidding", "Amazon HB ON");
			this.hbCount++;
			this.amazonBidder = new AmazonBiddingHandler((MNGServer)aRootServer.getMngServers().get(this.amazonIndex), this.context, this, aVariable, this.statsEnabled);
		} else if (this.amazonIndex > -1 && !MNGUtils.isClass("com.amazon.device.ads.DTBAdRequest") && this.statsEnabled) {
			MNGStackHB aStack = new MNGStackHB("AmazonAPS");
			aStack.onStart(String.valueOf(this.mTimeOut));
			aStack.onEnd("7");
			recordStack(aStack);
		} 
	}
	
	/**
	 * Same pattern, keyed on whether the Audience Network class is present; the handler reports
	 * back through loadAudienceNetwork or failAudienceNetwork.
	 */
	private void initFacebook(MNGServer aRootServer, String aVariable) {
		if (this.facebookIndex > -1 && MNGUtils.isClass("com.facebook.ads.AudienceNetworkAds")) {
			AdsLogger.debug("Bluestack Bidding", "Facebook HB ON");
			this.hbCount++;
			this.facebookBidder = new FacebookBiddingHandler((MNGServer)aRootServer.getMngServers().get(this.facebookIndex), this.context, this, aVariable, this.statsEnabled);
		} else if (this.facebookIndex > -1 && !MNGUtils.isClass("com.facebook.ads.AudienceNetworkAds") && this.statsEnabled) {
			MNGStackHB aStack = new MNGStackHB("FBInAppBidding");
			aStack.onStart(String.valueOf(this.mTimeOut));
			aStack.onEnd("7");
			recordStack(aStack);
		} 
	}
	
	/**
	 * Closes the perf stack as a success and sets hasResponse before choosing the SDK. The string
	 * from response.J0().a() is compared with "criteo" and "FBInAppBidding", and any other value
	 * goes to Smart; nothing loads when J0() is null.
	 */
	public void bannerAdResponse(MNGRequestAdResponse response) {
		endPerfTaskSuccess();
		this.hasResponse = true;
		if (response.J0() != null) {
			if (response.J0().a().equals("criteo")) {
				AdsLogger.debug("Bluestack Bidding", "Banner Response From MNGPerf To Criteo - End Task In " + (System.currentTimeMillis() - this.requestStartTs));
				AdsLogger.debug("Bluestack Bidding", "Banner Response From MNGPerf To Criteo: " + response);
				loadCriteoBanner(response);
			} else if (response.J0().a().equals("FBInAppBidding")) {
				AdsLogger.debug("Bluestack Bidding", "Banner Response From MNGPerf To FB - End Task In " + (System.currentTimeMillis() - this.requestStartTs));
				AdsLogger.debug("Bluestack Bidding", "Banner Response From MNGPerf To FB: " + response);
				// Facebook receives J0().c() as its bid, while Smart receives J0().e().
				loadFacebookBanner(response.J0().c(), response);
			} else {
				AdsLogger.debug("Bluestack Bidding", "Banner Response From MNGPerf To Smart - End Task In " + (System.currentTimeMillis() - this.requestStartTs));
				AdsLogger.debug("Bluestack Bidding", "Banner Response From MNGPerf To Smart: " + response);
				loadSmartBanner(response.J0().e(), response);
			} 
		}
	}
	
	/**
	 * Only Criteo and Smart branches exist here; any name other than "criteo" is handled as Smart.
	 */
	public void infeedAdResponse(MNGRequestAdResponse response) {
		endPerfTaskSuccess();
		this.hasResponse = true;
		if (response.J0() != null) {
			if (response.J0().a().equals("criteo")) {
				AdsLogger.debug("Bluestack Bidding", "infeed Response From MNGPerf To Criteo - End Task In " + (System.currentTimeMillis() - this.requestStartTs));
				AdsLogger.debug("Bluestack Bidding", "infeed Response From MNGPerf To Criteo: " + response);
				loadCriteoInfeed(response);
			} else {
				AdsLogger.debug("Bluestack Bidding", "infeed Response From MNGPerf To Smart - End Task In " + (System.currentTimeMillis() - this.requestStartTs));
				AdsLogger.debug("Bluestack Bidding", "infeed Response From MNGPerf To Smart: " + response);
				loadSmartInfeed(response.J0().e(), response);
			} 
		}
	}
	
	/**
	 * Facebook and Smart wins fill fbInterstitial or smartInterstitial, which the display path
	 * checks after the Criteo flag.
	 */
	public void interstitialAdResponse(MNGRequestAdResponse response) {
		endPerfTaskSuccess();
		this.hasResponse = true;
		this.criteoInterstitial = false;
		if (response.J0() != null) {
			if (response.J0().a().equals("criteo")) {
				// This is set before loading, so displayInterstitial and isInterstitialReady take
				// the Criteo path first, ahead of any Smart or Facebook interstitial. It starts
				// false and is reset on each interstitial response and in initCriteo.
				this.criteoInterstitial = true;
				AdsLogger.debug("Bluestack Bidding", "interstitial Response From MNGPerf To Criteo - End Task In " + (System.currentTimeMillis() - this.requestStartTs));
				AdsLogger.debug("Bluestack Bidding", "interstitial Response From MNGPerf To Criteo: " + response);
				loadCriteoInterstitial(response);
			} else if (response.J0().a().equals("FBInAppBidding")) {
				AdsLogger.debug("Bluestack Bidding", "interstitial Response From MNGPerf To FB - End Task In " + (System.currentTimeMillis() - this.requestStartTs));
				AdsLogger.debug("Bluestack Bidding", "interstitial Response From MNGPerf To FB: " + response);
				loadFacebookInterstitial(response.J0().c(), response);
			} else {
				AdsLogger.debug("Bluestack Bidding", "interstitial Response From MNGPerf To Smart - End Task In " + (System.currentTimeMillis() - this.requestStartTs));
				AdsLogger.debug("Bluestack Bidding", "interstitial Response From MNGPerf To Smart: " + response);
				loadSmartInterstitial(response.J0().e(), response);
			} 
		}
	}
	
	/**
	 * Any name other than "criteo" is handled as a Facebook native bid, matching the two bidders
	 * asked in createNative.
	 */
	public void nativeAdResponse(MNGRequestAdResponse response) {
		endPerfTaskSuccess();
		this.hasResponse = true;
		if (response.J0() != null) {
			if (response.J0().a().equals("criteo")) {
				AdsLogger.debug("Bluestack Bidding", "nativeAd Response From MNGPerf To Criteo - End Task In " + (System.currentTimeMillis() - this.requestStartTs));
				AdsLogger.debug("Bluestack Bidding", "nativeAd Response From MNGPerf To Criteo: " + response);
				loadCriteoNative(response);
			} else {
				AdsLogger.debug("Bluestack Bidding", "nativeAd Response From MNGPerf To FB - End Task In " + (System.currentTimeMillis() - this.requestStartTs));
				AdsLogger.debug("Bluestack Bidding", "nativeAd Response From MNGPerf To FB: " + response);
				loadNativeBid(response.J0().c(), response);
			} 
		}
	}
	
	/**
	 * Any name other than "FBInAppBidding" is handled as Smart; there is no Criteo branch for
	 * rewarded video.
	 */
	public void rewardedVideoAdResponse(MNGRequestAdResponse response) {
		endPerfTaskSuccess();
		this.hasResponse = true;
		if (response.J0() != null) {
			if (response.J0().a().equals("FBInAppBidding")) {
				AdsLogger.debug("Bluestack Bidding", "rewardedVideo Response From MNGPerf To FB - End Task In " + (System.currentTimeMillis() - this.requestStartTs));
				AdsLogger.debug("Bluestack Bidding", "rewardedVideo Response From MNGPerf To FB: " + response);
				loadFacebookRewarded(response.J0().c(), response);
			} else {
				AdsLogger.debug("Bluestack Bidding", "rewardedVideo Response From MNGPerf To Smart - End Task In " + (System.currentTimeMillis() - this.requestStartTs));
				AdsLogger.debug("Bluestack Bidding", "rewardedVideo Response From MNGPerf To Smart: " + response);
				loadSmartRewarded(response.J0().e(), response);
			} 
		}
	}
	
	// Once every enabled bidder has answered, build the keywords and start the request
	private void checkAllBidsReady(String bid) {
		// Every load* and fail* callback comes through here with its own bid, so the callback that
		// completes the count supplies the bid passed to getKeywords. Within this class
		// dispatchRequest is reached only from here.
		if (BiddingPreferenceHelper.countResponded(this.criteoAdapter, this.smartBidder, this.amazonBidder, this.facebookBidder, this.criteoResponded, this.smartResponded, this.amazonResponded, this.facebookResponded) == this.hbCount)
			applyPreference(MNGUtils.getKeywords(this.amazonResponse, this.smartCpm, this.smartCurrency, this.criteoPrice, this.criteoKey, bid, this.criteoSlot, this.fbPlacementId, this.fbAdTag, this.fbExtra));
	}
	
	private void checkRecord(MNGStackHB stack) {
		// Appends only when a stack is given, the shared log exists and stats are on.
		if (stack != null && statsLog != null && this.statsEnabled)
			statsLog.put(stack.getJson());
	}
	
	/**
	 * Stores the Amazon response for the keyword string before the completeness check, so the
	 * check sees it.
	 */
	public void loadAmazon(DTBAdResponse response, String bid, MNGStackHB aStack) {
		AdsLogger.debug("Bluestack Bidding", "Amazon Response OK");
		this.amazonResponded = true;
		this.amazonResponse = response;
		recordStack(aStack);
		checkAllBidsReady(bid);
	}
	
	public void loadCriteo(String pKey, String pSlotId, MNGStackHB aStack, String pCriteoRid, String tariff, String appBundle, Object criteoObject) {
		AdsLogger.debug("Bluestack Bidding", "Criteo Response OK");
		this.criteoResponded = true;
		this.criteoPrice = tariff;
		this.criteoSlot = pSlotId;
		// The stored object's key joins the bundle and request id, e.g. "com.example.app" and "r1"
		// give "com.example.app_r1", the key the Criteo load methods look up later.
		this.criteoKey = appBundle + "_" + pCriteoRid;
		this.criteoObjects.put(this.criteoKey, criteoObject);
		recordStack(aStack);
		checkAllBidsReady(pKey);
	}
	
	public void loadSmart(SASBiddingAdResponse biddingResponse, String bid, MNGStackHB aStack) {
		AdsLogger.debug("Bluestack Bidding", "Smart Response OK");
		this.smartResponded = true;
		this.smartCpm = String.valueOf(biddingResponse.getBiddingAdPrice().getCpm());
		this.smartCurrency = biddingResponse.getBiddingAdPrice().getCurrency();
		// The bid string becomes the key the Smart load methods look up, after trimming, once the
		// response arrives.
		this.smartBids.put(bid, biddingResponse);
		recordStack(aStack);
		checkAllBidsReady(bid);
	}
	
	/**
	 * Stores the Facebook placement, tag and extra values for getKeywords, then runs the
	 * completeness check.
	 */
	public void loadAudienceNetwork(String placement, String bid, MNGStackHB aStack, String adtag, String extra) {
		AdsLogger.debug("Bluestack Bidding", "Facebook Response OK");
		this.facebookResponded = true;
		this.fbPlacementId = placement;
		this.fbAdTag = adtag;
		this.fbExtra = extra;
		recordStack(aStack);
		checkAllBidsReady(bid);
	}
	
	/**
	 * A failure still marks Amazon as responded, so the round completes without its bid;
	 * amazonResponse keeps whatever it held before.
	 */
	public void failAmazon(com.amazon.device.ads.AdError pError, String bid, MNGStackHB aStack) {
		recordStack(aStack);
		AdsLogger.debug("Bluestack Bidding", "Amazon NO Response ");
		this.amazonResponded = true;
		checkAllBidsReady(bid);
	}
	
	/**
	 * Marks Criteo as responded and stores the slot and price fields used by getKeywords;
	 * criteoKey and criteoObjects are left unchanged.
	 */
	public void failCriteo(String bid, String slot, String appBundle, MNGStackHB aStack) {
		AdsLogger.debug("Bluestack Bidding", "Criteo NO Response ");
		recordStack(aStack);
		this.criteoResponded = true;
		this.criteoSlot = slot;
		this.criteoPrice = appBundle;
		checkAllBidsReady(bid);
	}
	
	/**
	 * Marks Smart as responded without storing a bidding response, so later Smart lookups find
	 * nothing for this bid.
	 */
	public void failSmart(String bid, MNGStackHB aStack) {
		AdsLogger.debug("Bluestack Bidding", "Smart NO Response ");
		this.smartResponded = true;
		recordStack(aStack);
		checkAllBidsReady(bid);
	}
	
	public void failAudienceNetwork(String bid, MNGStackHB aStack) {
		AdsLogger.debug("Bluestack Bidding", "Facebook NO Response ");
		this.facebookResponded = true;
		recordStack(aStack);
		checkAllBidsReady(bid);
	}
	
	/**
	 * Receives the keyword string from getKeywords; buildPreference gets the stored preference,
	 * context and that string, and its result, not this.preference, goes to dispatchRequest.
	 */
	private void applyPreference(String html) {
		if (this.preference == null)
			this.preference = new MNGPreference(); 
		MNGPreference preference = BiddingPreferenceHelper.buildPreference(this.preference, this.context, html);
		AdsLogger.debug("Bluestack Bidding", "Preference Ready");
		dispatchRequest(preference);
	}
	
	/**
	 * With stats off no stack is created, so perfStack stays as it was.
	 */
	private void startPerfTask() {
		if (this.statsEnabled) {
			AdsLogger.debug("Bluestack Bidding", "MNGPerf - Start");
			this.perfStack = new MNGStackHB("mngperf");
			this.perfStack.onStart(String.valueOf(this.mTimeOut));
		} 
	}
	
	/**
	 * Closes the perf stack with "1" and records it; runs only with stats on and needs perfStack
	 * set.
	 */
	private void endPerfTaskSuccess() {
		if (this.statsEnabled) {
			this.perfStack.onEnd("1");
			recordStack(this.perfStack);
		} 
	}
	
	/**
	 * Closes the perf stack with "2" and records it; same precondition as the success path.
	 */
	private void endPerfTaskFailed() {
		if (this.statsEnabled) {
			this.perfStack.onEnd("2");
			recordStack(this.perfStack);
		} 
	}
	
	/**
	 * Prefers the portrait height, then the landscape one, then the adapter's preferred height.
	 * E.g. portrait 0 and landscape 250 give 250; both 0 give mPreferredHeightDP.
	 */
	private int smartBannerHeight(SASAdElement element) {
		if (element.getPortraitHeight() != 0)
			return element.getPortraitHeight(); 
		if (element.getLandscapeHeight() != 0)
			return element.getLandscapeHeight(); 
		return this.mPreferredHeightDP;
	}
	
	/**
	 * Single entry for stats recording; every stack goes through checkRecord's guards.
	 */
	private void recordStack(MNGStackHB aStack) {
		checkRecord(aStack);
	}
	
	/**
	 * Replaces the shared static log with a new empty array, even for other live instances.
	 */
	private void initStatsAndLog() {
		this.statsEnabled = new PreferencesStore(this.context).isDebugMode();
		statsLog = new JSONArray();
	}
	
	/**
	 * The timestamp and perf stack are set before the inner request, so the wrapping listeners can
	 * log elapsed time and close the stack with the outcome.
	 */
	private void dispatchRequest(MNGPreference preference) {
		this.requestStartTs = System.currentTimeMillis();
		startPerfTask();
		switch (this.requestType) {
			case 1:
				loadBanner(preference);
				break;
			case 5:
				loadNative(preference);
				break;
			case 3:
				loadInfeed(preference);
				break;
			case 4:
				loadRewardedVideo(preference);
				break;
			default:
				loadInterstitial(preference);
		} 
	}
	
	/**
	 * The ad type and a wrapping listener are set on the inner adapter before createBanner, so its
	 * results pass through the perf hooks; bannerFrame must have been stored by createBanner.
	 */
	private void loadBanner(MNGPreference preference) {
		this.defaultAdapter.setRequestType(MngAdType.SolteBexTypeBanner);
		this.defaultAdapter.setBannerListener(bannerListener());
		this.defaultAdapter.scheduleTimer(this.mTimeOut);
		this.defaultAdapter.createBanner(this.bannerFrame, preference);
	}
	
	/**
	 * Same sequence for infeed; infeedFrame must have been stored by createInfeed.
	 */
	private void loadInfeed(MNGPreference preference) {
		this.defaultAdapter.setRequestType(MngAdType.SolteBexTypeInfeed);
		this.defaultAdapter.setInfeedListener(infeedListener());
		this.defaultAdapter.scheduleTimer(this.mTimeOut);
		this.defaultAdapter.createInfeed(this.infeedFrame, preference);
	}
	
	/**
	 * Same sequence for interstitial, passing the option flag saved by createInterstitial.
	 */
	private void loadInterstitial(MNGPreference preference) {
		this.defaultAdapter.setRequestType(MngAdType.SolteBexTypeInterstitial);
		this.defaultAdapter.setInterstitialListener(interstitialListener());
		this.defaultAdapter.scheduleTimer(this.mTimeOut);
		this.defaultAdapter.createInterstitial(preference, this.interstitialOption);
	}
	/**
	 * Wraps the inner adapter's banner results: load and failure close the perf stack and log
	 * elapsed time, resize events are ignored.
	 */
	private MNGBannerListener bannerListener() {
		MNGBannerListener aListener = new MNGBannerListener() {
			public void bannerDidFail(Exception exception) {
				BluestackBiddingAdapter.this.endPerfTaskFailed();
				AdsLogger.debug("Bluestack Bidding", "Banner Did Fail From MNGPerf - End Task In " + (System.currentTimeMillis() - BluestackBiddingAdapter.this.requestStartTs));
				BluestackBiddingAdapter.this.bannerDidFail(exception);
			}
			
			public void bannerDidLoad(View view, int height) {
				BluestackBiddingAdapter.this.endPerfTaskSuccess();
				AdsLogger.debug("Bluestack Bidding", "Banner Did Load From MNGPerf - End Task In " + (System.currentTimeMillis() - BluestackBiddingAdapter.this.requestStartTs));
				BluestackBiddingAdapter.this.bannerDidLoad(view, height);
			}
			
			public void bannerResize(MNGFrame frame) {}
		};
		return aListener;
	}
	
	/**
	 * Same sequence for native, passing the useNativeBanner choice saved by createNative.
	 */
	private void loadNative(MNGPreference preference) {
		this.defaultAdapter.setRequestType(MngAdType.SolteBexTypeNative);
		this.defaultAdapter.setNativeListener(nativeListener());
		this.defaultAdapter.scheduleTimer(this.mTimeOut);
		this.defaultAdapter.createNative(preference, this.useNativeBanner);
	}
	
	/**
	 * Same sequence for rewarded video, with the listener from rewardedVideoListener.
	 */
	private void loadRewardedVideo(MNGPreference preference) {
		this.defaultAdapter.setRequestType(MngAdType.SolteBexTypeVideo);
		this.defaultAdapter.setRewardedVideoListener(rewardedVideoListener());
		this.defaultAdapter.scheduleTimer(this.mTimeOut);
		this.defaultAdapter.createRewardedVideo(preference);
	}
}
