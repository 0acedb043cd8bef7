package com.soltebex.sdk.nativead;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.soltebex.sdk.MNGRequestBuilder;
import com.soltebex.sdk.util.ColorCache;
import com.soltebex.sdk.util.Logger2;

/**
 *
 * The object you use to request a Native Ad.
 * <p>
 * This ad format should never be used in ads stream. This ad format is intended for publisher to deliver specific
 * assets in their native format.
 * </p>
 */

public class MNGPerfNativeAd extends MNGNativeAd {

	public static final Parcelable.Creator<MNGPerfNativeAd> CREATOR = new Parcelable.Creator<MNGPerfNativeAd>() {

		@Override
		public MNGPerfNativeAd createFromParcel(Parcel in) {
			return new MNGPerfNativeAd(in);
		}

		@Override
		public MNGPerfNativeAd[] newArray(int i) {
			return new MNGPerfNativeAd[i];
		}
	};

	/**
	 * Constructor to recreate the object from a parcel.
	 *
	 * @param in the parcel that contains data.
	 */
	public MNGPerfNativeAd(Parcel in) {
		super(in);
	}

	/**
	 * Public constructor to build a native ad
	 *
	 * @param context  the current context.
	 * @param adUnitID the ad unit id.
	 */
	public MNGPerfNativeAd(Context context, String adUnitID) {
		super(context, adUnitID);
	}

	@Override
	protected MNGRequestBuilder getNativeAdRequest() {
		// The request carries the cached value from ColorCache along with the publisher id.
		String cachedValue = new ColorCache(mContext).getCachedValue();
		MNGRequestBuilder requestBuilder = new MNGRequestBuilder(mContext, mPublisherId, cachedValue);
		// This type asks for a JSON native response, and face detection, VAST and video are
		// enabled on every request.
		requestBuilder.setRequestType("android_app_native_json");
		requestBuilder.enableFaceDetection(mContext);
		// Each targeting field is sent only when it is set; latitude and longitude are sent
		// together from the one Location.
		if (mKeyWord != null) {
			requestBuilder.setTarget(mKeyWord);
		}
		if (mLocation != null) {
			Logger2.debug(TAG, "location is longitude: " + mLocation.getLongitude() + ", latitude: " + mLocation.getLatitude());
			requestBuilder.setLatitude(mLocation.getLatitude());
			requestBuilder.setLongitude(mLocation.getLongitude());
		}
		if (mGender != null) {
			requestBuilder.setGender(mGender);
		}
		if (mAge != null) {
			requestBuilder.setAge(mAge);
		}
		requestBuilder.enableVast();
		requestBuilder.enableVideo();
		return requestBuilder;
	}
}
