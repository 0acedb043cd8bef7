package com.talviren.core.analytic.attribution

/** The install attribution the attribution SDK reports, as the analytics layer tracks it. */
data class Attribution(
    val trackerToken: String?,
    val trackerName: String?,
    val network: String?,
    val campaign: String?,
    val adgroup: String?,
    val creative: String?,
    val clickLabel: String?,
)
