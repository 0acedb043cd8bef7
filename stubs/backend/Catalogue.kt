// Stand-in backend (stubs/backend): the catalogue the answers are computed from, read from
// catalogue.json beside it (stations with a day's schedule, shows, episodes with their duration and
// their short audio file under audio/, one account), and what is on air at a given time.
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

class Station(val id: String, val title: String, val color: String, val music: Boolean, val audio: String, val schedule: List<Pair<LocalTime, String>>)

class Show(val id: String, val title: String, val station: String, val color: String, val description: String)

class Episode(val id: String, val show: String, val title: String, val date: LocalDate, val duration: Long, val audio: String, val description: String)

class Account(val uuid: String, var mail: String, var password: String)

/** A programme of a station's day: the show from [start] to [end]. */
class Slot(val station: Station, val show: Show, val start: ZonedDateTime, val end: ZonedDateTime) {
    val id get() = "${station.id}-${start.toLocalDate()}-${start.toLocalTime().toString().replace(":", "")}"
}

class Catalogue(val dir: File) {
    private val json = Json.parseToJsonElement(File(dir, "catalogue.json").readText()).jsonObject
    private fun JsonObject.s(key: String) = getValue(key).jsonPrimitive.content

    val tabs: Map<String, String> = json.getValue("tabs").jsonObject.mapValues { it.value.jsonPrimitive.content }
    val stations = json.getValue("stations").jsonArray.map { it.jsonObject }.map { o ->
        Station(o.s("id"), o.s("title"), o.s("color"), o.getValue("music").jsonPrimitive.boolean, o.s("audio"),
            o.getValue("schedule").jsonArray.map { it.jsonObject.let { e -> LocalTime.parse(e.s("start")) to e.s("show") } })
    }
    val shows = json.getValue("shows").jsonArray.map { it.jsonObject }.map { o -> Show(o.s("id"), o.s("title"), o.s("station"), o.s("color"), o.s("description")) }
    val episodes = json.getValue("episodes").jsonArray.map { it.jsonObject }.map { o ->
        Episode(o.s("id"), o.s("show"), o.s("title"), LocalDate.parse(o.s("date")), o.s("duration").toLong(), o.s("audio"), o.s("description"))
    }.sortedByDescending { it.date }
    val account = json.getValue("account").jsonObject.let { Account(it.s("uuid"), it.s("mail"), it.s("password")) }

    val zone: ZoneId = ZoneId.systemDefault()

    fun station(id: String) = stations.firstOrNull { it.id == id }
    fun show(id: String) = shows.firstOrNull { it.id == id }
    fun episode(id: String) = episodes.firstOrNull { it.id == id }
    fun episodesOf(show: Show) = episodes.filter { it.show == show.id }

    /** The station's programmes on [day], each until the next one starts (the last until midnight). */
    fun day(station: Station, day: LocalDate): List<Slot> = station.schedule.mapIndexed { i, (start, showId) ->
        val end = station.schedule.getOrNull(i + 1)?.first?.let { day.atTime(it) } ?: day.plusDays(1).atStartOfDay()
        Slot(station, show(showId)!!, day.atTime(start).atZone(zone), end.atZone(zone))
    }

    fun onAir(station: Station, at: Instant = Instant.ofEpochMilli(System.currentTimeMillis())): Slot {
        val day = at.atZone(zone).toLocalDate()
        return day(station, day).last { !it.start.toInstant().isAfter(at) }
    }

    fun today(): LocalDate = Instant.ofEpochMilli(System.currentTimeMillis()).atZone(zone).toLocalDate()
}
