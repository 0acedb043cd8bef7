/*
 * Sends one hit over HTTP and maps the response to a StatusCategory. The query parameters come
 * from the hit and installation info, and the user agent is formatted from the same info. The
 * hit's own headers are forwarded unchanged.
 */
package app.telemetry

import analytics2.Hit
import analytics2.InstallationInfo
import analytics2.StatusCategory
import app.network2.ApiRequestSender
import app.network2.HitParamsBuilder
import app.network2.HttpStatusMapper
import app.network2.UserAgentFormatter
import app.player.api.PlaybackInteractor

internal class HttpEventSender(
    private val httpKirby: ApiRequestSender,
    private val kirbyMapper: HitParamsBuilder,
    private val remoteHitStatusMapper: HttpStatusMapper,
    private val userAgentBuilder: UserAgentFormatter,
) : PlaybackInteractor {
    override suspend fun execute(hit: Hit, info: InstallationInfo): StatusCategory {
        val queryParams = kirbyMapper.buildHitParams(hit, info)
        val userAgent = userAgentBuilder.formatUserAgent(info)
        val headers = hit.headers
        val response =
            httpKirby.sendRequest(queryParams, userAgent = userAgent, headers = headers)
        return remoteHitStatusMapper.toStatusCategory(response)
    }
}
