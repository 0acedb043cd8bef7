/*
 * Holds a bid result: ad type, a nullable network-specific payload typed as Any, and its CPM.
 */
package com.zalnelia.bluestack.bidding

data class BidResponse(
    val adType: BiddingAdType,
    val networkBidResponse: Any?,
    val cpm: Double
)
