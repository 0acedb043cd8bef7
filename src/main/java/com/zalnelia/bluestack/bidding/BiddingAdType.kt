/*
 * Enumerates the three ad formats that bid requests and responses carry.
 */
package com.zalnelia.bluestack.bidding

enum class BiddingAdType {
    BANNER,
    INTERSTITIAL,
    REWARDED,
}
