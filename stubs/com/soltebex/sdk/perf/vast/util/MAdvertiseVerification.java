// Stand-in for the ad SDK's open-measurement verification holder (not in the tree): vendor key,
// script URL and parameters of one VAST Verification.
package com.soltebex.sdk.perf.vast.util;

import android.os.Parcel;
import android.os.Parcelable;

public class MAdvertiseVerification implements Parcelable {
    private final String vendorKey;
    private final String resourceUrl;
    private final String verificationParameters;

    public MAdvertiseVerification(String vendorKey, String resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    protected MAdvertiseVerification(Parcel in) {
        this(in.readString(), in.readString(), in.readString());
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getVerificationParameters() {
        return verificationParameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vendorKey);
        dest.writeString(resourceUrl);
        dest.writeString(verificationParameters);
    }

    public static final Creator<MAdvertiseVerification> CREATOR = new Creator<MAdvertiseVerification>() {
        @Override
        public MAdvertiseVerification createFromParcel(Parcel in) {
            return new MAdvertiseVerification(in);
        }

        @Override
        public MAdvertiseVerification[] newArray(int size) {
            return new MAdvertiseVerification[size];
        }
    };
}
