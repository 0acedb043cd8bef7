package liveinfo

import kotlinx.serialization.Serializable

/**
 * The live API's answer for a station: what is on now, and after how many milliseconds to ask
 * again.
 */
@Serializable
data class LiveInfoResponse(
    val now: LiveInfoItemResponse,
    val delayToRefresh: Long,
)

/**
 * What is on air now. startTime and endTime are epoch seconds; stepId names the programme step,
 * whose player actions the Transistor API gives.
 */
@Serializable
data class LiveInfoItemResponse(
    val firstLine: String? = null,
    val secondLine: String? = null,
    val thirdLine: String? = null,
    val cover: String? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val stepId: String? = null,
)
