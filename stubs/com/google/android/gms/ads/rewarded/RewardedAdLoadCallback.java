// Stand-in for the Google Mobile Ads API (com.google.android.gms:play-services-ads-api, not served).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
