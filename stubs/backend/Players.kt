// Stand-in backend (stubs/backend): the Transistor API ({api}/apprftransistor/live|aod|download|step/{id}),
// what the player plays for a station or an episode, and the live-info API ({api}/nordenor/{rule}?date=),
// what is on air, from the station's schedule and the clock. The audio URLs point at this backend's
// streams of the catalogue's audio/ files (audio/live/{station}, audio/episode|download/{id}).
package backend

import kotlinx.serialization.json.JsonObject
import java.time.Instant

class Players(private val c: Catalogue) {

    // The app reads colours as #RRGGBBAA; the catalogue's are opaque #RRGGBB.
    private fun plain(color: String) = obj("type" to "plain", "color" to color + "FF", "isLight" to false)

    private fun metadata(first: String, second: String, third: String?, cover: String, color: String, logo: String, trailing: List<JsonObject>) = obj(
        "background" to plain(color),
        "logo" to obj("id" to logo, "background" to plain(color)),
        "firstLine" to first, "secondLine" to second, "thirdLine" to third,
        "cover" to obj("type" to "rectangle", "id" to cover),
        "trailing" to trailing,
    )

    private fun row(label: String, icon: String, action: JsonObject) =
        obj("type" to "cardSide", "widget" to obj("iconId" to icon, "titles" to obj("titleText" to obj("label" to label)), "action" to action))

    /**
     * The player's trailing actions: the "more" sheet (sleep timer, share, the show's page, and for
     * an episode its download, queue and bookmark rows) and, for an episode, its bookmark.
     */
    private fun trailing(id: String, title: String, show: Show, cover: String, episode: Boolean): List<JsonObject> {
        val bookmark = obj("type" to "bookmark", "id" to id, "params" to mapOf("actionType" to "%@actionType%@", "model" to "EXPRESSION", "modelId" to id, "brand" to show.station))
        val rows = listOfNotNull(
            row("Minuteur de sommeil", "ic_moon_stroked", obj("type" to "sleep")),
            row("Partager", "ic_arrowtoprightonsquare_stroked", obj("type" to "share", "id" to id)),
            row(show.title, "ic_podcast_stroked", obj("type" to "openLayout", "id" to show.id)),
        ) + if (episode) listOf("download" to obj("type" to "download", "id" to id), "queue" to obj("type" to "queue", "id" to id), "bookmark" to bookmark)
            .map { (type, action) -> obj("type" to "dynamicRow", "widget" to obj("type" to type, "id" to id, "action" to action)) } else emptyList()
        val sheet = obj("type" to "openSheet", "accessibility" to "Plus d'actions", "widget" to obj("widget" to obj(
            "coverModal" to obj("titles" to obj("title" to title, "subtitle" to show.title), "image" to obj("type" to "rectangle", "id" to cover)),
            "highlights" to listOf(obj("items" to rows)),
        )))
        return listOfNotNull(
            obj("type" to "button", "widget" to obj("type" to "icon", "style" to "blanked", "id" to "more-$id", "action" to sheet)),
            if (episode) obj("type" to "button", "widget" to obj("type" to "bookmarkIcon", "style" to "blanked", "id" to id, "action" to bookmark)) else null,
        )
    }

    private fun analytics(kind: String, id: String) = obj("kirby" to mapOf("type_contenu" to kind, "id_contenu" to id))

    fun live(id: String, base: String): JsonObject? = c.station(id)?.let { s ->
        val slot = c.onAir(s)
        obj(
            "metadata" to metadata(s.title, slot.show.title, null, "station-${s.id}", s.color, "station-${s.id}",
                trailing(slot.id, slot.show.title, slot.show, "station-${s.id}", episode = false)),
            "sources" to listOf(obj("url" to "$base/audio/live/${s.id}", "isTimeshiftable" to false)),
            // The station's pre-roll ad tag (the ad server is not stood in for: the IMA stand-in answers "no ad").
            "prerollUrl" to "https://preroll.station.example/${s.id}",
            "liveApiRule" to s.id,
            "analytics" to analytics("live", s.id),
        )
    }

    /** An episode, streamed ([download] false) or to download. */
    fun aod(id: String, base: String, download: Boolean): JsonObject? = c.episode(id)?.let { e ->
        val show = c.show(e.show)!!
        val station = c.station(show.station)!!
        obj(
            "metadata" to metadata(e.title, show.title, station.title, "episode-${e.id}", show.color, "station-${station.id}",
                trailing(e.id, e.title, show, "episode-${e.id}", episode = true)),
            "sources" to listOf(obj("url" to "$base/audio/${if (download) "download" else "episode"}/${e.id}")),
            "analytics" to analytics("aod", e.id),
        )
    }

    /** The player's actions for what is on air (a step): its title opens the show's page, and the "more" sheet. */
    fun step(id: String): JsonObject? {
        val slot = c.stations.map { c.onAir(it) }.firstOrNull { it.id == id } ?: return null
        val action = obj("type" to "openLayout", "id" to slot.show.id)
        return obj(
            "titlesMetadata" to obj("secondLine" to obj("action" to action)),
            "trailing" to trailing(slot.id, slot.show.title, slot.show, "show-${slot.show.id}", episode = false),
        )
    }

    /** What is on air on the station at [date] (epoch milliseconds; now without), asked again when it ends. */
    fun liveInfo(rule: String, date: Long?): JsonObject? = c.station(rule)?.let { s ->
        val now = System.currentTimeMillis()
        val at = Instant.ofEpochMilli(date ?: now)
        val slot = c.onAir(s, at)
        obj(
            "now" to obj("firstLine" to slot.show.title, "secondLine" to s.title, "thirdLine" to slot.show.description,
                "cover" to "show-${slot.show.id}", "startTime" to slot.start.toEpochSecond(), "endTime" to slot.end.toEpochSecond(), "stepId" to slot.id),
            "delayToRefresh" to untilEnd(slot, now),
        )
    }

    /** Milliseconds from [now] until [slot] ends (at least a second, at most ten minutes): when what is on air is asked again. */
    private fun untilEnd(slot: Slot, now: Long) = (slot.end.toInstant().toEpochMilli() - now).coerceIn(1_000, 600_000)

    /**
     * How many seconds the app's HTTP cache may keep a Transistor answer (its Cache-Control max-age):
     * a station's until what is on air ends, as the live-info answer's delayToRefresh says; an
     * episode's an hour (it does not change). Without it the app asks again on each player update.
     */
    fun maxAge(kind: String?, id: String): Long? = when (kind) {
        "live" -> c.station(id)?.let { (untilEnd(c.onAir(it), System.currentTimeMillis()) + 999) / 1000 }
        "aod" -> c.episode(id)?.let { 3600L }
        else -> null
    }
}
