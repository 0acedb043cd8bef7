/*
 * Describes one bid request: placement, ad type and an optional Bundle of params that defaults to
 * null.
 */
package com.zalnelia.bluestack.bidding

import android.os.Bundle

data class BidRequest(
    val placementId: String,
    val adType: BiddingAdType,
    val params: Bundle? = null
)
