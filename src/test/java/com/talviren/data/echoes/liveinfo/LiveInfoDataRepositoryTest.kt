/*
 * Checks LiveInfoDataRepository against a loopback server through a real Retrofit and Gson stack.
 * The server records every request URI and always returns the same live JSON, so the tests can
 * assert both the URL the repository builds and how the answer is mapped. A BuildConfigRepository
 * that reports zero delay and everything disabled stands in for the build flags.
 */
package com.talviren.data.echoes.liveinfo

import com.sun.net.httpserver.HttpServer
import com.talviren.data.access.webservice.liveapi.LiveInfoApi
import com.talviren.data.access.webservice.liveapi.model.LiveInfoResponseMapper
import com.talviren.domain.brand.model.BrandDto
import com.talviren.domain.brand.model.BrandType
import com.talviren.domain.buildconfig.BuildConfigRepository
import com.talviren.domain.liveinfo.model.LiveInfoItemEntity.FavoriteType
import com.talviren.domain.station.Station
import com.talviren.domain.station.model.StationType
import java.net.InetSocketAddress
import java.time.Instant
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class LiveInfoDataRepositoryTest {
    /**
     * Appended on the server's handler thread, and read by the test after the blocking call has
     * returned.
     */
    private val requests = mutableListOf<String>()
    /**
     * JUnit builds a new instance for each test, so each test gets its own server on a free port.
     * It starts before api reads its address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += exchange.requestURI.toString()
            // delayToRefresh is in milliseconds (30000 is asserted as 30 seconds), and startTime
            // is in epoch seconds.
            val body = """{"delayToRefresh":30000,"now":{"firstLine":"La matinale","secondLine":"Le journal",
                "secondLineConceptUuid":"concept-1","firstLineSongUuid":"song-1","startTime":1700000000,"cover":"c.jpg"}}"""
                .toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    private val api = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:${server.address.port}/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(LiveInfoApi::class.java)

    private val noDelay = object : BuildConfigRepository {
        override fun debugDelay() = Duration.ZERO
        override fun isEnabled() = false
        override fun observeBookmarkEnabled() = flowOf(false)
    }

    /**
     * Only the live rule varies between tests. A null rule marks a station with no live info.
     */
    private fun station(liveRule: String?) = Station(
        "7", BrandDto(
            "fip", "7", emptyList(), emptyList(), "Fip", "Fip", null, BrandType.DEFAULT, null, null,
            "fip", null, null, null, null, null, 0, 0, 0,
        ),
        "Fip", "Fip", null, StationType.ON_AIR, "https://stream/fip.mp3", liveRule, null, "fip",
    )

    @After
    fun stop() = server.stop(0)

    @Test
    fun readsWhatTheStationAirsNow() = runBlocking {
        val repository = LiveInfoDataRepository(2.5f, api, LiveInfoResponseMapper(), noDelay)

        val liveInfo = repository.getLiveInfoEntity(station("live"), 1700000100L)!!

        // The whole request is checked, query included: station 7 in the path, the given timestamp
        // as date, and the imageSize the repository sends.
        assertEquals(listOf("/stations/7/live?date=1700000100&imageSize=1080x1080"), requests)
        assertEquals(30.seconds, liveInfo.delayToRefresh)
        assertEquals("La matinale", liveInfo.now.firstLine)
        // A favourite concept wins over the song
        assertEquals(FavoriteType.Concept("concept-1"), liveInfo.now.favoriteType)
        // The JSON's startTime 1700000000 becomes the Instant at that epoch second.
        assertEquals(Instant.ofEpochSecond(1700000000), liveInfo.now.startTime)
    }

    @Test
    fun stationWithoutLiveRuleAsksNothing() = runBlocking {
        val repository = LiveInfoDataRepository(1f, api, LiveInfoResponseMapper(), noDelay)

        // With a null rule, the result is null and no request is sent, even though the date
        // argument is null too.
        assertNull(repository.getLiveInfoEntity(station(null), null))
        assertEquals(emptyList<String>(), requests)
    }
}
