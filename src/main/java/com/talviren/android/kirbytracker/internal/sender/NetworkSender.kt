/*
 * Sends a tracking event over HTTP by matching its concrete type to one of five KirbyService calls
 * and reporting whether the response succeeded. The primary constructor takes a ready service, and
 * the secondary one builds the service from a base URL and an HttpClientProvider through
 * KirbyMapper. Each private helper copies the event's fields into its service call and passes
 * props through KirbyMapper.mapProps. Only some helpers URL-encode values first. The class holds
 * no state besides the service.
 */
package com.talviren.android.kirbytracker.internal.sender

import encoding.UrlEncoding
import events.Event
import events.LiveEvent
import events.PlayEvent
import events.SessionEvent
import events.StreamEvent
import events.ViewEvent
import http.HttpClientProvider
import retrofit2.Response
import service.KirbyService
import tracking.EventSender
import tracking.KirbyMapper

internal class NetworkSender(
    private val kirbyService: KirbyService,
) : EventSender {

    /**
     * Builds the service through KirbyMapper for callers that have a base URL and an
     * HttpClientProvider rather than a built service.
     */
    constructor(baseUrl: String, httpClientProvider: HttpClientProvider) : this(
        kirbyService = KirbyMapper.createKirbyService(baseUrl, httpClientProvider)
    )

    // Any failure while sending is reported as "not sent"
    override suspend fun send(event: Event): Boolean = try {
        // The when is used as an expression, so the compiler requires a branch for each Event
        // subtype, and a new subtype must be routed here. ViewEvent goes to streamEvent and
        // StreamEvent goes to podcastEvent, so follow the branches rather than the type names.
        when (event) {
            is PlayEvent -> sendTrack(event)
            is SessionEvent -> sendPlayerEvent(event)
            is ViewEvent -> sendStreamEvent(event)
            is LiveEvent -> sendLiveEvent(event)
            is StreamEvent -> sendPodcastEvent(event)
        }.isSuccessful
    } catch (throwable: Throwable) {
        // This catches exceptions from argument mapping as well as from the service call. A
        // non-2xx response does not throw; it yields false through isSuccessful.
        false
    }

    private suspend fun sendTrack(event: PlayEvent): Response<Unit> {
        // The arguments are positional, so their order must match the parameter order of
        // KirbyService.track, and a swap between fields of the same type would still compile. This
        // is the only call that also sends extras, mapped by KirbyMapper.mapExtras.
        return kirbyService.track(
            event.userAgent,
            event.action,
            event.playerType,
            event.windowMode,
            event.sessionId,
            event.contentId,
            event.position,
            event.duration,
            event.bitrate,
            event.volume,
            event.width,
            event.height,
            event.seekPosition,
            event.mediaUrl,
            event.mediaType,
            event.title,
            event.brand,
            event.station,
            event.screen,
            event.timestamp,
            event.route,
            event.device,
            event.version,
            event.os,
            event.osVersion,
            event.locale,
            event.index,
            event.userId,
            event.referrer,
            KirbyMapper.mapProps(event.props),
            KirbyMapper.mapExtras(event.extras),
        )
    }

    private suspend fun sendPlayerEvent(event: SessionEvent): Response<Unit> {
        return kirbyService.playerEvent(
            action = event.action,
            playerType = event.playerType,
            windowMode = event.windowMode?.let(UrlEncoding::encode),
            time = event.time,
            sessionId = UrlEncoding.encode(event.sessionId),
            size = event.size,
            screen = event.screen,
            version = event.version,
            route = event.route,
            device = event.device,
            timestamp = event.timestamp,
            props = KirbyMapper.mapProps(event.props),
        )
    }

    private suspend fun sendStreamEvent(event: ViewEvent): Response<Unit> {
        return kirbyService.streamEvent(
            action = event.action,
            windowMode = event.windowMode,
            time = event.time,
            sessionId = UrlEncoding.encode(event.sessionId),
            playTime = event.playTime,
            route = event.route,
            device = event.device,
            version = event.version,
            screen = event.screen,
            timestamp = event.timestamp,
            props = KirbyMapper.mapProps(event.props),
        )
    }

    private suspend fun sendLiveEvent(event: LiveEvent): Response<Unit> {
        // This call is positional like track, with country added and contentId, bitrate, volume,
        // dimensions, seekPosition, referrer and extras left out. sessionId is sent unencoded.
        return kirbyService.liveEvent(
            event.userAgent,
            event.action,
            event.playerType,
            event.windowMode,
            event.sessionId,
            event.position,
            event.duration,
            event.mediaUrl,
            event.mediaType,
            event.title,
            event.brand,
            event.station,
            event.screen,
            event.timestamp,
            event.route,
            event.device,
            event.version,
            event.os,
            event.osVersion,
            event.locale,
            event.country,
            event.index,
            event.userId,
            KirbyMapper.mapProps(event.props),
        )
    }

    private suspend fun sendPodcastEvent(event: StreamEvent): Response<Unit> {
        // This call is positional as well. It differs from track by adding episode and leaving out
        // contentId, seekPosition, referrer and extras.
        return kirbyService.podcastEvent(
            event.userAgent,
            event.action,
            event.playerType,
            event.windowMode,
            event.sessionId,
            event.position,
            event.duration,
            event.bitrate,
            event.volume,
            event.width,
            event.height,
            event.mediaUrl,
            event.mediaType,
            event.title,
            event.brand,
            event.station,
            event.screen,
            event.timestamp,
            event.route,
            event.device,
            event.version,
            event.os,
            event.osVersion,
            event.locale,
            event.index,
            event.userId,
            event.episode,
            KirbyMapper.mapProps(event.props),
        )
    }
}
