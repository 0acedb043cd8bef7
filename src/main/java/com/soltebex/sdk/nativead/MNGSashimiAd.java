/*
 * Wraps a loaded MNGDisplayableNativeAd in a sashimi view sized in pixels from an MNGAdSize,
 * either the built-in DefaultSashimiView or a caller-supplied view class created by reflection.
 * Both constructors load the native ad's downloaded icon and screenshot files into the view. They
 * also attach an event listener that passes display, seen and click events to the native ad's
 * impression and click actions and then to the MNGSashimiAdListener. An impression listener given
 * to the view fires the response's impressions and loads a client-side impression web view. A
 * display event that arrives before a listener is set is held and replayed in
 * setSashimiAdListener.
 */
package com.soltebex.sdk.nativead;

import android.content.Context;
import android.view.ViewGroup;

import com.soltebex.sdk.MNGAdResponse;
import com.soltebex.sdk.MNGBaseAdContainer;
import com.soltebex.sdk.appsfire.DefaultSashimiView;
import com.soltebex.sdk.appsfire.MNGAFBaseSashimiView;
import com.soltebex.sdk.appsfire.SashimiViewType;
import com.soltebex.sdk.listener.MNGSashimiAdListener;
import com.soltebex.sdk.util.DensityUtils;
import com.soltebex.sdk.util.ImpressionWebView;
import com.soltebex.sdk.util.MNGAdSize;
import com.soltebex.sdk.util.Logger2;

/**
 * An MNGSashimiAd object is an ad that is displayed in the on screen Sashimi adview
 * in order to show asset of the MNGNativeAd object.
 */

public class MNGSashimiAd {

    private static final String TAG = MNGSashimiAd.class.getSimpleName();
    private ImpressionWebView mImpressionWebView;
	private Context mContext;
	private MNGAFBaseSashimiView mSashimiView;
	private MNGDisplayableNativeAd mNativeAd;
	private MNGSashimiAdListener mSashimiAdListener;
	/**
	 * Set when the view reports being displayed while no listener is attached;
	 * setSashimiAdListener consumes it so the display callback is still delivered once.
	 */
	private boolean mDisplayed;
	private int mWidth;
	private int mHeight;

	/**
	 * The constructor.
	 * 
	 * @param context The context. 
	 * @param nativeAd The MNGDisplayableNativeAd instance.
	 */
	MNGSashimiAd(Context context, MNGDisplayableNativeAd nativeAd, MNGAdSize size, MNGAFBaseSashimiView.SashimiStyle style) {
		super();
		this.mContext = context;
		this.mNativeAd = nativeAd;
        // This writes to the native ad object the caller passed in, replacing whatever type the
        // caller set on it earlier.
        this.mNativeAd.setNativeAdType(5);
		this.mSashimiAdListener = null;
        this.mDisplayed = false;
		this.mSashimiView = new DefaultSashimiView(this.mContext, createImpressionListener(), this.mNativeAd.getAdResponse());
        // Extended selects the square layout; Minimal and any other style use the banner layout.
        if (style == MNGAFBaseSashimiView.SashimiStyle.Extended) {
            this.mSashimiView.setViewType(SashimiViewType.SQUARE);
        } else {
            this.mSashimiView.setViewType(SashimiViewType.BANNER);
        }
		mWidth  = (int) DensityUtils.dipToPixels(size.getWidth(), mContext);
		mHeight = (int) DensityUtils.dipToPixels(size.getHeight(), mContext);

		// A width of -1 skips the dip conversion and stays -1, the MATCH_PARENT value, while the
		// height is always converted.
		if (size.getWidth() == -1) {
			mWidth = -1;
		}
		this.mSashimiView.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
		this.initializeView();
	}

	MNGSashimiAd(Context context, MNGDisplayableNativeAd nativeAd, MNGAdSize size, Class<?> viewClass) {
		super();
		mContext = context;
		mNativeAd = nativeAd;
		mSashimiAdListener = null;
		try {
			// The class must be an MNGAFBaseSashimiView subclass with a public (Context,
			// ImpressionListener, MNGAdResponse) constructor. Otherwise the catch only logs the
			// error, mSashimiView can stay null, and getView can then return null.
			mSashimiView = (MNGAFBaseSashimiView) viewClass.getConstructor(new Class[]{Context.class, MNGBaseAdContainer.ImpressionListener.class, MNGAdResponse.class}).newInstance(new Object[]{mContext, createImpressionListener(), mNativeAd.getAdResponse()});
			mSashimiView.setViewType(SashimiViewType.BANNER);
			mWidth  = (int) DensityUtils.dipToPixels(size.getWidth(), mContext);
			mHeight = (int) DensityUtils.dipToPixels(size.getHeight(), mContext);

			if (size.getWidth() == -1) {
				mWidth = -1;
			}
			mSashimiView.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
			initializeView();
		} catch (Exception e) {
			Logger2.error(TAG, "exception creating view: " + e.toString(), e);
		}
	}

	/**
	 * Destroy the sashimi ad instance. This method is automatically called when fresh native ad is loaded.
	 */
	public void destroy() {
		if(mSashimiView != null) {
			// Only scheduled tasks are cleared here; the view stays in whatever parent holds it,
			// so callers such as MNGHimonoAd remove it themselves.
			mSashimiView.removeScheduledTasks();
		}
        if(mImpressionWebView != null) {
            mImpressionWebView.destroy();
            mImpressionWebView = null;
        }
	}

	private void initializeView() {
		try {
			// Asset loading errors are only logged, so the event listener below is still attached
			// even if the images fail.
			mSashimiView.loadAssets(mNativeAd.getIconFilePath(), mNativeAd.getScreenshotFilePath(), mWidth, mHeight);
		} catch (Exception e) {
			Logger2.error(TAG, "exception creating sashimi view: " + e.toString(), e);
		}

		mSashimiView.setEventListener(new MNGAFBaseSashimiView.EventListener() {
			@Override
			public void onSashimiDisplayed(MNGAFBaseSashimiView view) {
				Logger2.debug(TAG, "onSashimiDisplayed");
				// When no listener is set yet, the event is remembered instead of being dropped.
				if (mSashimiAdListener != null) {
					mSashimiAdListener.onSashimiAdDisplayed(MNGSashimiAd.this);
				} else {
					mDisplayed = true;
				}
			}

			@Override
			public void onSashimiSeen(MNGAFBaseSashimiView view) {
				Logger2.debug(TAG, "onSashimiSeen");
				// The native ad records the impression before the caller's listener hears about
				// it; clicks follow the same order.
				if (mNativeAd != null) {
					mNativeAd.doImpressionAction();
				}
				if (mSashimiAdListener != null) {
					mSashimiAdListener.onSashimiAdSeen(MNGSashimiAd.this);
				}
			}

			@Override
			public void onSashimiClicked(MNGAFBaseSashimiView view) {
				Logger2.debug(TAG, "onSashimiClicked");
				if (mNativeAd != null) {
					mNativeAd.doClickAction(false);
				}
				if (mSashimiAdListener != null) {
					mSashimiAdListener.onSashimiAdClicked(MNGSashimiAd.this);
				}
			}
		});
	}

	/**
	 * Return the view of the ad instance
	 * 
	 * @return the view of the ad instance.
	 */
	public MNGAFBaseSashimiView getView() {
		return mSashimiView;
	}

	/**
	 * Return the native ad associated to the sashimi ad.
	 * 
	 */
	public MNGDisplayableNativeAd getNativeAd() {
		return mNativeAd;
	}

    /**
     * Get the listener associated.
     *
     * @return the listener associated with this ad.
     */
    public MNGSashimiAdListener getSashimiAdListener() {
        return mSashimiAdListener;
    }

    /**
     * Set the listener for this instance of the Sashimi Ad.
     *
     * @param sashimiAdListener the listener.
     */
    public void setSashimiAdListener(MNGSashimiAdListener sashimiAdListener) {
        this.mSashimiAdListener = sashimiAdListener;
        // If the view was displayed before this listener existed, the stored flag is cleared and
        // the display callback is sent now. Passing null clears the flag without sending a
        // callback.
        if (mDisplayed) {
            mDisplayed = false;
            if (this.mSashimiAdListener != null) {
                this.mSashimiAdListener.onSashimiAdDisplayed(this);
            }
        }
    }
	private MNGBaseAdContainer.ImpressionListener createImpressionListener() {
		return new MNGBaseAdContainer.ImpressionListener() {
			@Override
			public void onImpression() {
				Logger2.debug(TAG, "onImpression");
				if (mNativeAd != null) {
					//Fire the impressions
					MNGAdResponse adResponse = mNativeAd.getAdResponse();
					// Server-side impressions fire directly in this callback, while the web view
					// impression is posted to the native ad's handler and runs on that handler's
					// thread.
					if(adResponse != null) {
						adResponse.fireImpressions();
					}
					//Fire client side impression
					mNativeAd.getHandler().post(new Runnable() {
						public void run() {
							// The web view is kept in a field so destroy can release it.
							mImpressionWebView = new ImpressionWebView(mContext);
							mImpressionWebView.loadImpression(adResponse);
						}
					});
				}
			}
		};
	}
}
