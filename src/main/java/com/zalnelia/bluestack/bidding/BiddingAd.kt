/*
 * Base contract for bid-driven ads: load from a BidResponse, then destroy.
 */
package com.zalnelia.bluestack.bidding

interface BiddingAd {
    fun loadAd(bidResponse: BidResponse)
    fun destroy()
}
