/*
 * Bidder contract: fetchBid takes a BidRequest, and listener holds an optional BidListener.
 */
package com.zalnelia.bluestack.bidding

interface Bidder {
    var listener: BidListener?
    fun fetchBid(bidRequest: BidRequest)
    fun destroy()
}
