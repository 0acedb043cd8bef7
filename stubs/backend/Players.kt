// Stand-in backend (stubs/backend): the Transistor API ({api}/apprftransistor/live|aod|download|step/{id}),
// what the player plays for a station or an episode, and the live-info API ({api}/nordenor/{rule}?date=),
// what is on air, from the station's schedule and the clock. The audio URLs point at this backend's
// audio/ files.
package backend

import kotlinx.serialization.json.JsonObject
import java.time.Instant

class Players(private val c: Catalogue) {

    private fun plain(color: String) = obj("type" to "plain", "color" to color, "isLight" to false)

    private fun metadata(first: String, second: String, third: String?, cover: String, color: String, logo: String) = obj(
        "background" to plain(color),
        "logo" to obj("id" to logo, "background" to plain(color)),
        "firstLine" to first, "secondLine" to second, "thirdLine" to third,
        "cover" to obj("type" to "rectangle", "id" to cover),
    )

    private fun analytics(kind: String, id: String) = obj("kirby" to mapOf("type_contenu" to kind, "id_contenu" to id))

    fun live(id: String, base: String): JsonObject? = c.station(id)?.let { s ->
        val slot = c.onAir(s)
        obj(
            "metadata" to metadata(s.title, slot.show.title, null, "station-${s.id}", s.color, "station-${s.id}"),
            "sources" to listOf(obj("url" to "$base/audio/${s.audio}", "isTimeshiftable" to false)),
            "liveApiRule" to s.id,
            "analytics" to analytics("live", s.id),
        )
    }

    fun aod(id: String, base: String): JsonObject? = c.episode(id)?.let { e ->
        val show = c.show(e.show)!!
        val station = c.station(show.station)!!
        obj(
            "metadata" to metadata(e.title, show.title, station.title, "episode-${e.id}", show.color, "station-${station.id}"),
            "sources" to listOf(obj("url" to "$base/audio/${e.audio}")),
            "analytics" to analytics("aod", e.id),
        )
    }

    /** The player's actions for what is on air (a step): the show's page and the episode's actions. */
    fun step(id: String): JsonObject? {
        val slot = c.stations.map { c.onAir(it) }.firstOrNull { it.id == id } ?: return null
        val action = obj("type" to "openLayout", "id" to slot.show.id)
        return obj(
            "titlesMetadata" to obj("secondLine" to obj("action" to action)),
            "trailing" to listOf(obj("type" to "button", "widget" to obj("type" to "icon", "style" to "blanked", "id" to "show-${slot.show.id}", "action" to action))),
        )
    }

    /** What is on air on the station at [date] (epoch seconds; now without), asked again when it ends. */
    fun liveInfo(rule: String, date: Long?): JsonObject? = c.station(rule)?.let { s ->
        val now = System.currentTimeMillis()
        val at = date?.let { Instant.ofEpochSecond(it) } ?: Instant.ofEpochMilli(now)
        val slot = c.onAir(s, at)
        obj(
            "now" to obj("firstLine" to slot.show.title, "secondLine" to s.title, "thirdLine" to slot.show.description,
                "cover" to "show-${slot.show.id}", "startTime" to slot.start.toEpochSecond(), "endTime" to slot.end.toEpochSecond(), "stepId" to slot.id),
            "delayToRefresh" to (slot.end.toInstant().toEpochMilli() - now).coerceIn(1_000, 600_000),
        )
    }
}
