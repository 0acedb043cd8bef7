/*
 * Native ad variant whose request asks for the JSON native format and carries whatever targeting
 * the base class holds. getNativeAdRequest starts from the publisher id and the seen-ad id stored
 * in MNGAdPreferences. It then adds keyword, location, gender and age only when each one is set,
 * and enables VAST and video. The Parcelable CREATOR rebuilds instances through the Parcel
 * constructor, which defers to the base class.
 */
package com.soltebex.sdk.perf;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;


import com.soltebex.sdk.nativead.MNGNativeAd;
import com.soltebex.sdk.perf.request.MNGRequestBuilder;
import com.soltebex.sdk.perf.util.MNGAdPreferences;
import com.soltebex.sdk.perf.util.MNGGender;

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

    public MNGPerfNativeAd(Context context, String publisherId) {
        super(context, publisherId);
    }

    public MNGPerfNativeAd(Parcel parcel) {
        super(parcel);
    }

    @Override // com.soltebex.sdk.nativead.MNGNativeAd
    protected MNGRequestBuilder getNativeAdRequest() {
        // The preference is read anew on each call, so a value stored between two requests is
        // picked up by the second.
        String storedValue = new MNGAdPreferences(this.mContext).getSeenNativeAdId();
        MNGRequestBuilder requestBuilder = new MNGRequestBuilder(this.mContext, this.mPublisherId, storedValue);
        requestBuilder.setRequestType("android_app_native_json");
        String keyWord = this.mKeyWord;
        if (keyWord != null) {
            requestBuilder.setTarget(keyWord);
        }
        Location location = this.mLocation;
        // Latitude and longitude both come from the same Location; without a location, neither is
        // set.
        if (location != null) {
            requestBuilder.setLatitude(location.getLatitude());
            requestBuilder.setLongitude(this.mLocation.getLongitude());
        }
        MNGGender gender = this.mGender;
        if (gender != null) {
            requestBuilder.setGender(gender);
        }
        String age = this.mAge;
        if (age != null) {
            requestBuilder.setAge(age);
        }
        requestBuilder.enableVast();
        requestBuilder.enableVideo();
        return requestBuilder;
    }
}
