// Stand-in for the ad SDK's bidding response (not in the tree): carried by an ad response through
// a Parcel; no bidder fills it here, so it stays null on every response.
package com.soltebex.sdk.perf.bidding;

import android.os.Parcel;
import android.os.Parcelable;

public class BluestackBiddingResponse implements Parcelable {

    public static final Creator<BluestackBiddingResponse> CREATOR = new Creator<BluestackBiddingResponse>() {
        @Override
        public BluestackBiddingResponse createFromParcel(Parcel source) {
            return new BluestackBiddingResponse();
        }

        @Override
        public BluestackBiddingResponse[] newArray(int size) {
            return new BluestackBiddingResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
