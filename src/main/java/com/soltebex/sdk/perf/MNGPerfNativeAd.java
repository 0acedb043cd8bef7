package com.soltebex.sdk.perf;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;


import com.soltebex.sdk.nativead.MNGNativeAd;
import com.soltebex.sdk.perf.request.MNGRequestBuilder;
import com.soltebex.sdk.perf.util.MNGAdPreferences;
import com.soltebex.sdk.perf.util.MNGGender;

/**
 * Native ad that requests the "android_app_native_json" format with VAST and video enabled. It can
 * be rebuilt from a Parcel through CREATOR.
 */
public class MNGPerfNativeAd extends MNGNativeAd {
    public static final Parcelable.Creator<MNGPerfNativeAd> CREATOR = new Parcelable.Creator<MNGPerfNativeAd>() {
        @Override // android.os.Parcelable.Creator
        public MNGPerfNativeAd[] newArray(int size) {
            return new MNGPerfNativeAd[size];
        }

        @Override // android.os.Parcelable.Creator
        public MNGPerfNativeAd createFromParcel(Parcel parcel) {
            return new MNGPerfNativeAd(parcel);
        }
    };

    public MNGPerfNativeAd(Context context, String str) {
        super(context, str);
    }

    public MNGPerfNativeAd(Parcel parcel) {
        super(parcel);
    }

    @Override // com.soltebex.sdk.nativead.MNGNativeAd
    protected MNGRequestBuilder getNativeAdRequest() {
        String storedValue = new MNGAdPreferences(this.mContext).getSeenNativeAdId();
        MNGRequestBuilder mNGRequestBuilder = new MNGRequestBuilder(this.mContext, this.mPublisherId, storedValue);
        mNGRequestBuilder.setRequestType("android_app_native_json");
        // Keyword, location, gender and age are added only when set; null values are left out of
        // the request entirely.
        String str = this.mKeyWord;
        if (str != null) {
            mNGRequestBuilder.setTarget(str);
        }
        Location location = this.mLocation;
        if (location != null) {
            mNGRequestBuilder.setLatitude(location.getLatitude());
            mNGRequestBuilder.setLongitude(this.mLocation.getLongitude());
        }
        MNGGender adTargeting = this.mGender;
        if (adTargeting != null) {
            mNGRequestBuilder.setGender(adTargeting);
        }
        String str2 = this.mAge;
        if (str2 != null) {
            mNGRequestBuilder.setAge(str2);
        }
        mNGRequestBuilder.enableVast();
        mNGRequestBuilder.enableVideo();
        return mNGRequestBuilder;
    }
}
