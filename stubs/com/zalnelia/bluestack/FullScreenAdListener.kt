// Stand-in for the ad SDK's full-screen ad callbacks (not in the tree): what interstitial and
// rewarded listeners share.
package com.zalnelia.bluestack

interface FullScreenAdListener {
    fun onAdDisplayed()
    fun onAdFailedToDisplay(exception: Exception)
    fun onAdClicked()
    fun onAdDismissed()
}
