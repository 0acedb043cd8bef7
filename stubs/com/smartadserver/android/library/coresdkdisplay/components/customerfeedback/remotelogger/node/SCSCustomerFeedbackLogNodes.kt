// Stand-in for the Smart AdServer core SDK's customer-feedback log nodes (com.smartadserver, not
// served): the chosen reason and the ad placement of a feedback entry.
package com.smartadserver.android.library.coresdkdisplay.components.customerfeedback.remotelogger.node

import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.node.SCSLogNode

data class SCSCustomerFeedbackLogFeedbackNode(val id: Int, val message: String) : SCSLogNode

data class SCSCustomerFeedbackLogSmartNode(
    val siteId: Long,
    val pageIdOrName: String,
    val formatId: Long,
    val keywordTargeting: String?,
    val formatType: String,
    val networkId: Long,
    val insertionId: Long,
    val extraParameters: String?
) : SCSLogNode
