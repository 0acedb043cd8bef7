package com.soltebex.sdk.nativead;

import android.content.Context;

import com.soltebex.sdk.MNGAdResponse;
import com.soltebex.sdk.appsfire.MNGAFBaseSashimiView;
import com.soltebex.sdk.appsfire.MNGAFUtils;
import com.soltebex.sdk.util.MNGAdSize;
import com.soltebex.sdk.util.Logger2;

/**
 * The object you use to request the Native Ad.
 */

public class MNGDisplayableNativeAd extends MNGNativeAd {

	private Context mContext;
	private MNGSushiAd mSushiAd;
	private MNGSashimiAd mSashimiAd;
	private boolean mIsShown;

	private String mIconFilePath;
	private String mScreenshotFilePath;
	private boolean mIconDownloaded;
	private boolean mScreenShotDownloaded;

	public static final String BRODCAST_TAG = "message";
	private static final String TAG = MNGDisplayableNativeAd.class.getSimpleName();

	/**
	 * The strict public constructor
	 *
	 * @param context  the current activity class.
	 * @param adUnitID the ad unit id.
	 */
	public MNGDisplayableNativeAd(Context context, String adUnitID) {
		super(context, adUnitID);
		mContext = context;
	}

	public void loadAd() {
		// Loading is refused while the ad is marked shown, so an ad on screen is never swapped out
		// from under its view.
		if(mIsShown) {
			Logger2.error(TAG, "InterstitialAd cannot be loaded while being displayed. Make sure your adapter calls adapterListener.onInterstitialDismissed().");
			return;
		}
		// When (re)loading and ad we destroy any already displayed sashimi or sushi view.
		if(mSushiAd != null) {
			mSushiAd.destroy();
		}
		if(mSashimiAd != null) {
			mSashimiAd.destroy();
		}
		// Old sushi and sashimi views are torn down before the new request, so none of them keeps
		// its scheduled tasks after the reload.
		super.loadAd();
	}

	@Override
	public void destroy() {
		if(mSushiAd != null) {
			mSushiAd.destroy();
		}
		if(mSashimiAd != null) {
			mSashimiAd.destroy();
		}
		super.destroy();
	}

	/**
	 * Create a default sushiAd interstitial view instance. It will help to support interstitial native ad.
	 * @return a new MNGSushiAd instance
	 */
	public MNGSushiAd getSushiAd() {
		if(mSushiAd != null) {
			mSushiAd.destroy();
		}
		mSushiAd = new MNGSushiAd(mContext, this);
		return mSushiAd;
	}

	/**
	 * Create a minimal sashimiAd view instance. It will help to support banner native ad.
	 *
	 * @param adSize the ad size of the banner ad
	 * @return a new MNGSashimiAd instance
	 */
	public MNGSashimiAd getMinimalSashimiAd(MNGAdSize adSize) {
		if(mSashimiAd != null) {
			mSashimiAd.destroy();
		}
		mSashimiAd = new MNGSashimiAd(mContext, this, adSize, MNGAFBaseSashimiView.SashimiStyle.Minimal);
		return mSashimiAd;
	}

	/**
	 * Create a extended sashimiAd view instance. It will help to support big banner native ad.
	 *
	 * @param adSize the ad size of the banner ad
	 * @return a new MNGSashimiAd instance
	 */
	public MNGSashimiAd getExtendedSashimiAd(MNGAdSize adSize) {
		if(mSashimiAd != null) {
			mSashimiAd.destroy();
		}
		mSashimiAd = new MNGSashimiAd(mContext, this, adSize, MNGAFBaseSashimiView.SashimiStyle.Extended);
		return mSashimiAd;
	}

	/**
	 * Create a custom (developer's own implementation) sashimiAd view instance. It will help to integrate native banner with developer's own implementation.
	 *
	 * @param adSize the ad size of the banner ad
	 * @return a new MNGSashimiAd instance
	 */
	public MNGSashimiAd getCustomSashimiAd(MNGAdSize adSize, Class<?> viewClass) {
		if(mSashimiAd != null) {
			mSashimiAd.destroy();
		}
		mSashimiAd = new MNGSashimiAd(mContext, this, adSize, viewClass);
		return mSashimiAd;
	}

	/**
	 * Return native ad is shown or not
	 *
	 * @return true if the ad is shown; false otherwise
	 */
	public boolean isShown() {
		return mIsShown;
	}

	protected void setIsShown(boolean isShown) {
		mIsShown = isShown;
	}

	protected String getIconFilePath() {
		return mIconFilePath;
	}

	protected String getScreenshotFilePath() {
		return mScreenshotFilePath;
	}

	@Override
	protected void onMetadataLoaded() {
		MNGAdResponse response = getAdResponse();
		mIconDownloaded = false;
		mScreenShotDownloaded = false;
		// Both an icon URL and at least one screenshot URL are required; a null or empty value
		// fails the load before any download starts.
		if (response.getIconUrl() == null || response.getIconUrl().length() == 0 || response.getScreenshotUrls() == null || response.getScreenshotUrls().length == 0) {
			notifyImageDownloadFailed("Missing image asset.");
			return;
		}
		Logger2.debug(TAG, "Downloading screenshotURL: " + response.getScreenshotUrls()[0]);
		// Only the first screenshot URL is used. The two downloads run independently, and each
		// success reports through notifyImageDownloaded.
		MNGAFUtils.getInstance().loadImage(mContext, response.getScreenshotUrls()[0], new MNGAFUtils.DownloadImageAsyncTaskListener() {
			@Override
			public void onSuccess(final String screenshotFilePath) {
				Logger2.debug(TAG, "Downloading screenshot finished.");
				mScreenshotFilePath = screenshotFilePath;
				mScreenShotDownloaded = true;
				notifyImageDownloaded();
			}
			@Override
			public void onFailure(Exception e) {
				notifyImageDownloadFailed(e.getMessage());
			}
		});
		Logger2.debug(TAG, "Downloading icon: " + response.getIconUrl());
		MNGAFUtils.getInstance().loadImage(mContext, response.getIconUrl(), new MNGAFUtils.DownloadImageAsyncTaskListener() {
			@Override
			public void onSuccess(final String iconFilePath) {
				mIconFilePath = iconFilePath;
				Logger2.debug(TAG, "downloading icon finished.");
				mIconDownloaded = true;
				notifyImageDownloaded();
			}

			@Override
			public void onFailure(Exception e) {
				// Either download failing reports a load failure, so one load can report failure
				// twice, or fail after the other image succeeds.
				notifyImageDownloadFailed(e.getMessage());
			}
		});
	}

	private void notifyImageDownloaded() {
		Logger2.debug(TAG, "image downloaded: icon: " + (mIconDownloaded ? "Downloaded": "Not yet") + ", screenshot: " + (mScreenShotDownloaded ? "Downloaded" : "Not yet"));
		// The ad counts as loaded only once both flags are set, whichever download finishes first.
		// The flags are cleared first so the next load starts with neither image counted.
		if (mIconDownloaded && mScreenShotDownloaded) {
			mIconDownloaded = false;
			mScreenShotDownloaded = false;
			notifyAdLoaded();
		}
	}
	private void notifyImageDownloadFailed(String reason) {

		Logger2.error(TAG, "failed to download images: " + reason);
		notifyLoadAdFailed(new Exception(reason));
	}
}
