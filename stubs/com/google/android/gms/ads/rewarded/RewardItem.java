// Stand-in for the Google Mobile Ads API (com.google.android.gms:play-services-ads-api, not served): a
// reward.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
