// Stand-in for the ad SDK's interstitial presenter (not in the tree): turns the factory's
// interstitial callbacks into the InterstitialAd state and its listener's calls.
package com.zalnelia.bluestack.ads.adpresenter

import com.soltebex.listener.MNGInterstitialListener
import com.zalnelia.bluestack.AdState
import com.zalnelia.bluestack.interstitial.InterstitialAd

class InterstitialEventListener(private val ad: InterstitialAd, private val adType: Int) : MNGInterstitialListener {

    override fun interstitialDidLoad() {
        ad.adState = AdState.LOADED
        ad.interstitialAdListener?.onAdLoaded()
    }

    override fun interstitialDidFail(adException: Exception) {
        // a failed load may be retried with a new load call
        ad.adState = AdState.NONE
        ad.interstitialAdListener?.onAdFailedToLoad(adException)
    }

    override fun interstitialDidShown() {
        ad.interstitialAdListener?.onAdDisplayed()
    }

    override fun interstitialDisappear() {
        ad.adState = AdState.CLOSED
        ad.interstitialAdListener?.onAdDismissed()
    }
}
