package com.zalnelia.bluestack.bidding

/** Called to notify the result of a fetchBid call */
interface BidListener {
    /** Called when bid is fetched for the bid request */
    fun onSuccess(bidResponse: BidResponse, biddingAd: BiddingAd)

    /**
     * Called instead of onSuccess when no bid could be fetched for the bid request.
     */
    fun onFailure(error: Exception)
}
