// Stand-in backend (stubs/backend): the layout API (ZENRETO, {zenreto}/app/ and auto/), the app's
// server-driven pages. Every page is computed from the catalogue, the clock and the request (the
// page id, the query, the signed-in account's library): the tab pages, show and episode pages,
// search results, a station's programme grid for a day, the library, the highlights a page asks to
// refresh, voice search and download metadata.
package backend

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import java.text.Normalizer
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class Layouts(private val c: Catalogue) {

    private val dayFormat = DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.FRENCH)
    private val hourFormat = DateTimeFormatter.ofPattern("HH:mm")

    // Pieces of a page, in the shapes of the app's layout response models.

    /** A page; a tab's page (no [header]) has the settings button at its top. */
    private fun page(id: String, title: String, highlights: List<JsonElement>, header: Boolean = true) = obj(
        "type" to "default", "id" to id, "title" to title,
        "header" to obj("type" to "default", "navigationBar" to if (header) obj("content" to obj("type" to "label", "title" to title)) else obj(
            "content" to obj("type" to "label", "title" to title),
            "trailingButtons" to listOf(button("icon", obj("type" to "openSettings", "id" to "settings", "accessibility" to "Réglages"), "assetId" to "ic_cog")),
        )),
        "analytics" to obj("kirby" to mapOf("nom_page" to id, "type_evenement" to "page_vue")),
        "highlights" to highlights,
    )

    private fun heading(title: String?) = title?.let { obj("title" to it) }

    private fun list(items: List<JsonElement>, title: String? = null, playlist: String? = null, refresh: JsonObject? = null) = obj(
        "format" to "list", "size" to "m", "header" to heading(title), "items" to items, "refresh" to refresh,
        "metadata" to playlist?.let { obj("playlist" to obj("title" to it)) },
    )

    private fun slider(items: List<JsonElement>, title: String?, size: String = "m") =
        obj("format" to "slider", "size" to size, "header" to heading(title), "items" to items)

    private fun carousel(items: List<JsonElement>, title: String?) =
        obj("format" to "carousel", "size" to "m", "hasSnapScale" to false, "header" to heading(title), "items" to items)

    private fun text(label: String, style: String = "paragraphTextLarge") = obj("type" to "text", "widget" to obj("style" to style, "label" to label))

    private fun textWidget(label: String, style: String) = obj("style" to style, "label" to label)

    private fun image(id: String, ratio: String = "square") = obj("type" to "rectangle", "id" to id, "imageRatio" to ratio)

    private fun button(type: String, action: JsonObject, vararg fields: Pair<String, Any?>) =
        obj("type" to type, "action" to action, "style" to "blanked", "size" to "m", "width" to "wrap", *fields)

    /** A button on its own row of a page: filled, so that its label shows on the page's background. */
    private fun item(button: JsonObject) = obj("type" to "button", "widget" to JsonObject(button + ("style" to el("filled"))))

    private fun mini(button: JsonObject) = obj("type" to "button", "widget" to button)

    private fun titles(title: String, subtitle: String?) = obj(
        "style" to "row",
        "titleText" to textWidget(title, "titleMedium"),
        "subtitleText" to subtitle?.let { textWidget(it, "textSmall") },
    )

    // Actions.

    // The page's id under both names the app's action model has read it by ("layoutId", "id").
    private fun openLayout(id: String, title: String? = null) = obj("type" to "openLayout", "id" to id, "layoutId" to id, "layoutTitle" to title)

    private fun playLive(s: Station): JsonObject {
        val slot = c.onAir(s)
        return obj("type" to "playLive", "id" to s.id, "stationId" to s.id, "stationTitle" to s.title, "trackTitle" to slot.show.title,
            "identifier" to s.id, "artwork" to "station-${s.id}")
    }

    private fun playAod(e: Episode): JsonObject {
        val show = c.show(e.show)!!
        return obj("type" to "playAod", "id" to e.id, "cover" to "episode-${e.id}", "podcastId" to show.id, "podcastTitle" to show.title,
            "title" to e.title, "trackId" to e.id, "radioId" to show.station, "showTitle" to show.title, "isDownloadable" to true)
    }

    private fun libraryParams(model: String, id: String, s: String) =
        mapOf("actionType" to "%@actionType%@", "model" to model, "modelId" to id, "brand" to s)

    // Cards.

    private fun stationCard(s: Station): JsonObject {
        val slot = c.onAir(s)
        return obj("type" to "cardTop", "widget" to obj(
            "id" to s.id, "size" to "m",
            "image" to image("station-${s.id}"),
            "topInfo" to obj("type" to "label", "size" to "s", "title" to "En direct", "background" to obj("type" to "plain", "color" to s.color + "FF", "isLight" to false)),
            "titles" to titles(s.title, "${slot.show.title} · ${hourFormat.format(slot.start)}-${hourFormat.format(slot.end)}"),
            "dropZoneDefault" to obj("type" to "progressWithButton", "widget" to obj(
                "progress" to obj("type" to "live", "startDate" to slot.start.toInstant().toString(), "duration" to (slot.end.toEpochSecond() - slot.start.toEpochSecond())),
                "button" to button("playIcon", playLive(s), "id" to s.id, "playable" to true),
            )),
            "action" to playLive(s),
            "accessibility" to obj("label" to "${s.title}, en direct : ${slot.show.title}", "placeholders" to emptyList<Any>()),
        ))
    }

    private fun showCard(show: Show) = obj("type" to "cardMiddle", "widget" to obj(
        "id" to show.id, "size" to "m",
        "image" to image("show-${show.id}"),
        "titles" to titles(show.title, c.station(show.station)?.title),
        "action" to openLayout(show.id, show.title),
        "accessibility" to obj("label" to show.title, "placeholders" to emptyList<Any>()),
    ))

    private fun episodeCard(e: Episode): JsonObject {
        val show = c.show(e.show)!!
        val duration = e.duration
        return obj("type" to "cardSide", "widget" to obj(
            "id" to e.id, "size" to "m",
            "image" to image("episode-${e.id}"),
            "titles" to titles(e.title, "${show.title} · ${dayFormat.format(e.date)}"),
            "action" to openLayout(e.id, e.title),
            "dropZoneDefault" to obj("type" to "leadingAndTrailing", "widget" to obj(
                "leading" to listOf(
                    mini(button("downloadIcon", obj("type" to "download", "id" to e.id), "id" to e.id, "animated" to false,
                        "consumableItems" to listOf(obj("canBePlayedInDevice" to true, "contentId" to e.id, "contentType" to "EXPRESSION", "id" to e.id)))),
                    mini(button("bookmarkIcon", obj("type" to "bookmark", "id" to e.id, "toggle" to true, "params" to libraryParams("EXPRESSION", e.id, show.station)), "id" to e.id)),
                    mini(button("icon", obj("type" to "queue", "id" to e.id, "isEpisodeInQueue" to false, "accessibility" to "Ajouter à la file d'attente"), "assetId" to "ic_list_add_stroked")),
                ),
                "trailing" to listOf(obj("type" to "dynamicPlayAndDuration", "widget" to obj(
                    // The episode's id under both names the app's progress model has read it by ("contentId", "id").
                    "progress" to obj("type" to "aod", "id" to e.id, "contentId" to e.id, "duration" to duration),
                    "button" to button("playIcon", playAod(e), "id" to e.id, "playable" to true),
                ))),
            )),
            "accessibility" to obj("label" to "${e.title}, ${show.title}", "placeholders" to emptyList<Any>()),
        ), "metadata" to obj("playlist" to obj("aodId" to e.id)))
    }

    private fun slotCard(slot: Slot, now: Boolean): JsonObject {
        val episode = c.episodesOf(slot.show).firstOrNull()
        return obj("type" to "cardSide", "widget" to obj(
            "id" to slot.id, "size" to "s",
            "image" to image("show-${slot.show.id}"),
            "titles" to titles("${hourFormat.format(slot.start)} · ${slot.show.title}", if (now) "En ce moment" else slot.show.description),
            "action" to if (now) playLive(slot.station) else openLayout(slot.show.id, slot.show.title),
            "accessibility" to obj("label" to "${hourFormat.format(slot.start)}, ${slot.show.title}", "placeholders" to emptyList<Any>()),
        ).let { w -> if (episode != null && !now) JsonObject(w + ("dropZoneDefault" to obj("type" to "leadingAndTrailing", "widget" to obj(
            "leading" to emptyList<Any>(),
            "trailing" to listOf(mini(button("playIcon", playAod(episode), "id" to episode.id, "playable" to true))))))) else w })
    }

    // Pages.

    fun layout(id: String, query: Map<String, String>, account: Account?): JsonObject? = when {
        id == c.tabs["home"] -> home()
        id == c.tabs["lives"] -> lives()
        id == c.tabs["music"] -> music()
        id == c.tabs["search"] -> searchTab()
        id == "search" -> search(query["query"].orEmpty())
        id == "library" -> library(account)
        id.startsWith("programGrid/") -> id.split('/').let { p -> c.station(p[1])?.let { programGrid(it, LocalDate.parse(p[2])) } }
        c.show(id) != null -> showPage(c.show(id)!!)
        c.episode(id) != null -> episodePage(c.episode(id)!!)
        c.station(id) != null -> stationPage(c.station(id)!!)
        else -> null
    }

    private fun home(): JsonObject = page(c.tabs.getValue("home"), "Accueil", listOf(
        carousel(c.stations.filter { !it.music }.map(::stationCard), "En direct"),
        slider(c.shows.map(::showCard), "Émissions"),
        slider(c.shows.filter { c.episodesOf(it).isNotEmpty() }.take(4).map(::storyCard), "À la une", size = "s"),
        list(c.episodes.take(6).map(::episodeCard), "Derniers épisodes", playlist = "Derniers épisodes"),
    ), header = false)

    private fun lives(): JsonObject = page(c.tabs.getValue("lives"), "Directs", listOf(
        list(listOf(item(button("textLeadingIcon", obj("type" to "openModal", "cancelable" to true, "widget" to obj("type" to "tooltipModal", "widget" to obj(
            "coverModal" to obj("titles" to obj("title" to "Les directs", "subtitle" to "Touchez une radio pour l'écouter en direct ; sa grille dit ce qui passe aujourd'hui.", "alignment" to "center")),
            "buttonTray" to obj("orientation" to "vertical", "buttons" to listOf(button("text", obj("type" to "dismissModal"), "text" to "Compris", "style" to "filled")))))),
            "text" to "À propos des directs", "assetId" to "ic_infocircle_filled")))),
        list(c.stations.map(::stationCard), "Toutes les radios", refresh = refresh("lives/now", c.stations)),
        list(c.stations.map { s -> item(button("textTrailingIcon", obj("type" to "openProgramGrid", "stationId" to s.id), "text" to "Grille des programmes de ${s.title}", "assetId" to "ic_calendar_stroked")) }, "Programmes"),
    ), header = false)

    private fun music(): JsonObject = page(c.tabs.getValue("music"), "Musique", listOf(
        carousel(c.stations.filter { it.music }.map(::stationCard), "Radios musicales"),
        slider(c.shows.filter { c.station(it.station)?.music == true }.map(::showCard), "Émissions musicales"),
        list(c.episodes.filter { c.station(c.show(it.show)!!.station)?.music == true }.map(::episodeCard), "À écouter", playlist = "Musique"),
    ), header = false)

    private fun searchTab(): JsonObject = page(c.tabs.getValue("search"), "Recherche", listOf(
        list(listOf(obj("type" to "buttonSearch", "widget" to obj("title" to "Émissions, épisodes, radios", "action" to obj("type" to "openSearch", "clear" to true))))),
        slider(c.shows.map(::showCard), "Toutes les émissions"),
    ), header = false)

    /** The catalogue filtered by the query (accents and case aside); an empty query gives the shows to start from. */
    private fun search(query: String): JsonObject {
        fun norm(s: String) = Normalizer.normalize(s, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase()
        val q = norm(query.trim())
        if (q.isEmpty()) return page("search", "Recherche", listOf(obj("format" to "local", "source" to "recentSearches"), slider(c.shows.map(::showCard), "Suggestions")), header = false)
        val stations = c.stations.filter { norm(it.title).contains(q) }
        val shows = c.shows.filter { norm(it.title).contains(q) || norm(it.description).contains(q) }
        val episodes = c.episodes.filter { e -> norm(e.title).contains(q) || norm(e.description).contains(q) || e.show in shows.map { it.id } }
        val highlights = listOfNotNull(
            stations.takeIf { it.isNotEmpty() }?.let { carousel(it.map(::stationCard), "Radios") },
            shows.takeIf { it.isNotEmpty() }?.let { slider(it.map(::showCard), "Émissions") },
            episodes.takeIf { it.isNotEmpty() }?.let { list(it.map(::episodeCard), "Épisodes", playlist = "Recherche : $query") },
        ).ifEmpty {
            listOf(list(listOf(obj("type" to "emptyState", "widget" to obj("title" to "Aucun résultat pour « $query »", "subtitle" to "Essayez un autre mot.", "buttons" to emptyList<Any>())))))
        }
        return page("search", "Recherche", highlights, header = false)
    }

    private fun showPage(show: Show): JsonObject {
        val station = c.station(show.station)!!
        return page(show.id, show.title, listOf(
            list(listOf(
                obj("type" to "image", "widget" to image("show-${show.id}", "cinema")),
                text(show.description),
                item(button("followTextLeadingIcon", obj("type" to "followAction", "id" to show.id, "params" to libraryParams("CONCEPT", show.id, station.id)),
                    "id" to show.id, "text" to "Suivre", "icon" to "add",
                    "accessibility" to obj("accessibilityDescription" to "Suivre ${show.title}", "icon" to "add", "text" to "Suivre"))),
            )),
            list(c.episodesOf(show).map(::episodeCard), "Épisodes", playlist = show.title),
        ))
    }

    private fun episodePage(e: Episode): JsonObject {
        val show = c.show(e.show)!!
        val share = obj("type" to "share", "id" to e.id, "uuid" to e.id, "url" to "https://www.broadcaster.example/${show.id}/${e.id}", "subject" to e.title)
        return page(e.id, e.title, listOf(
            list(listOf(
                obj("type" to "cardFull", "widget" to obj("id" to e.id, "size" to "l", "image" to image("episode-${e.id}", "cinema"),
                    "titles" to titles(e.title, "${show.title} · ${dayFormat.format(e.date)}"),
                    "action" to obj("type" to "openImage", "id" to "episode-${e.id}", "caption" to e.title, "image" to obj("id" to "episode-${e.id}")),
                    "accessibility" to obj("label" to "Agrandir l'image", "placeholders" to emptyList<Any>()))),
                item(button("playText", playAod(e), "id" to e.id, "playable" to true, "text" to "Écouter", "style" to "filled", "width" to "fill")),
                text(e.description),
                item(button("textLeadingIcon", obj("type" to "queue", "id" to e.id, "isEpisodeInQueue" to false), "text" to "Ajouter à la file d'attente", "assetId" to "ic_list_add_stroked")),
                item(button("textLeadingIcon", obj("type" to "bookmark", "id" to e.id, "toggle" to true, "params" to libraryParams("EXPRESSION", e.id, show.station)), "text" to "Enregistrer", "assetId" to "ic_bookmark_stroked")),
                item(button("textLeadingIcon", obj("type" to "download", "id" to e.id), "text" to "Télécharger", "assetId" to "ic_download_filled")),
                item(button("textLeadingIcon", share, "text" to "Partager", "assetId" to "ic_share_stroked")),
                item(button("textLeadingIcon", obj("type" to "openExternalContent", "url" to "https://www.broadcaster.example/${show.id}"), "text" to "Site de l'émission", "assetId" to "ic_arrowtoprightonsquare_stroked")),
                item(button("textLeadingIcon", obj("type" to "openModal", "cancelable" to true, "widget" to obj("type" to "alertModal", "widget" to obj(
                    "title" to e.title, "description" to "${show.title}, ${dayFormat.format(e.date)}. ${e.description}",
                    "buttonTray" to obj("orientation" to "vertical", "buttons" to listOf(button("text", obj("type" to "dismissModal"), "text" to "Fermer", "style" to "filled")))))),
                    "text" to "À propos", "assetId" to "ic_infocircle_filled")),
                item(button("textLeadingIcon", obj("type" to "openSheet", "widget" to obj("type" to "bottomSheet", "widget" to obj(
                    "coverModal" to obj("titles" to obj("title" to show.title, "subtitle" to c.station(show.station)?.title, "alignment" to "center"), "image" to image("show-${show.id}")),
                    "highlights" to listOf(list(c.episodesOf(show).filter { it.id != e.id }.map(::episodeCard).ifEmpty { listOf(text("Pas d'autre épisode.")) })),
                    "buttonTray" to obj("orientation" to "vertical", "buttons" to listOf(button("text", obj("type" to "dismissModal"), "text" to "Fermer", "style" to "filled")))))),
                    "text" to "Du même podcast", "assetId" to "ic_listbullet_stroked")),
                item(button("textLeadingIcon", openLayout(show.id, show.title), "text" to show.title, "assetId" to "ic_podcast_stroked")),
            )),
            list(listOf(obj("type" to "html", "widget" to obj(
                "vendorId" to "c:audio-embed",
                "embed" to obj("content" to "<html><body style=\"background:#F2E8D5\"><h3>${e.title}</h3><p>Lecteur intégré de ${show.title}</p></body></html>", "baseUrl" to "https://www.broadcaster.example/"),
                "fallback" to obj("titles" to titles("Contenu intégré", "Acceptez les cookies du lecteur intégré pour l'afficher."),
                    "action" to obj("type" to "openConsent")),
            ))), "Lecteur intégré"),
        ))
    }

    private fun stationPage(s: Station): JsonObject = page(s.id, s.title, listOf(
        list(listOf(stationCard(s), item(button("textTrailingIcon", obj("type" to "openProgramGrid", "stationId" to s.id), "text" to "Grille des programmes", "assetId" to "ic_calendar_stroked")))),
        slider(c.shows.filter { it.station == s.id }.map(::showCard), "Émissions"),
    ))

    /** The station's programmes on [day], the one on air marked (and playing live) when it is today. */
    private fun programGrid(s: Station, day: LocalDate): JsonObject {
        val now = c.onAir(s)
        val slots = c.day(s, day)
        return page("programGrid/${s.id}/$day", "${s.title}, ${dayFormat.format(day)}", listOf(
            list(slots.map { slotCard(it, it.id == now.id) }, "Programmes du ${dayFormat.format(day)}"),
        ))
    }

    /**
     * The library: the app asks for its page without the account's token (the page is the same for
     * everyone); its lists are highlights that the app asks for again at once, with the token.
     */
    private fun library(account: Account?): JsonObject = page("library", "Bibliothèque", listOf(
        list(listOf(item(button("textTrailingIcon", obj("type" to "openDownloadList"), "text" to "Mes téléchargements", "assetId" to "ic_chevron_right")))),
    ) + libraryPaths.map { path ->
        JsonObject(libraryList(path, account) + ("refresh" to obj("nextRefresh" to java.time.Instant.now().toString(), "path" to path, "isAuthenticated" to true)))
    }, header = false)

    private val libraryPaths = listOf("library/follows", "library/bookmarks", "library/history")

    /** A list of the signed-in account's library: what it follows, bookmarked, listened to. */
    private fun libraryList(path: String, account: Account?): JsonObject {
        val lib = account?.let { Library.of(it) }
        return when (path) {
            "library/follows" -> lib?.lists?.getValue("concept").orEmpty().mapNotNull(c::show).let {
                list(it.map(::showCard).ifEmpty { listOf(text("Aucun podcast suivi.")) }, "Mes podcasts (${it.size})")
            }
            "library/bookmarks" -> lib?.lists?.getValue("expression").orEmpty().mapNotNull(c::episode).let {
                list(it.map(::episodeCard).ifEmpty { listOf(text("Aucun épisode enregistré.")) }, "Mes épisodes enregistrés (${it.size})", playlist = "Mes épisodes")
            }
            else -> lib?.listenings?.keys.orEmpty().reversed().mapNotNull(c::episode).let {
                list(it.map(::episodeCard).ifEmpty { listOf(text("Rien écouté pour le moment.")) }, "Historique d'écoute (${it.size})")
            }
        }
    }

    /**
     * A card of the "À la une" row: it opens the show's story, a full-screen page per episode that
     * plays the episode's first twenty seconds while it shows.
     */
    private fun storyCard(show: Show): JsonObject {
        val episodes = c.episodesOf(show)
        val pages = episodes.map { e ->
            obj("type" to "cardStory", "widget" to obj(
                "title" to textWidget(e.title, "titleLarge"), "subtitle" to textWidget(show.title, "textSmall"),
                "logo" to obj("id" to "station-${show.station}"),
                "backgroundImage" to image("episode-${e.id}", "portrait"),
                "overlay" to obj("type" to "gradient", "colors" to listOf("#00000000", "#000000CC"), "isLight" to false),
                "primaryButton" to button("playText", playAod(e), "id" to e.id, "playable" to true, "text" to "Écouter l'épisode", "style" to "filled", "width" to "fill"),
                "displayAction" to obj("type" to "playAodClip", "id" to e.id, "title" to e.title, "playable" to e.id, "podcastId" to show.id,
                    "podcastTitle" to show.title, "range" to obj("start" to 0, "end" to 20)),
            ))
        }
        val story = obj("index" to 0, "highlights" to listOf(obj("format" to "story", "items" to pages)))
        return obj("type" to "cardTop", "widget" to obj(
            "id" to "story-${show.id}", "size" to "s",
            "image" to image("show-${show.id}", "portrait"),
            "titles" to titles(show.title, "${episodes.size} épisode" + if (episodes.size > 1) "s" else ""),
            "action" to obj("type" to "storyOverlay", "title" to show.title, "podcastId" to show.id, "podcastTitle" to show.title,
                "trackId" to episodes.first().id, "story" to story),
            "accessibility" to obj("label" to "Story : ${show.title}", "placeholders" to emptyList<Any>()),
        ))
    }

    // Android Auto's pages ({zenreto}/auto/): its tabs (the stations to play, the shows), a show's
    // episodes and the library, as lists the car shows.

    private fun autoList(items: List<JsonElement>, title: String? = null) =
        obj("format" to "containerAuto", "header" to title?.let { obj("title" to it) }, "items" to items)

    private fun autoItem(title: String, subtitle: String?, action: JsonObject, image: String) = obj("type" to "autoListItem", "widget" to obj(
        "title" to obj("label" to title, "placeholders" to emptyList<Any>()),
        "subtitle" to subtitle?.let { obj("label" to it, "placeholders" to emptyList<Any>()) },
        "action" to action, "asset" to obj("type" to "image", "imageId" to image),
    ))

    private fun autoEpisode(e: Episode) = autoItem(e.title, "${c.show(e.show)!!.title} · ${dayFormat.format(e.date)}", playAod(e), "episode-${e.id}")

    fun autoLayout(id: String, account: Account?): JsonObject? = when {
        id == c.tabs["autoLives"] -> page(id, "Directs", listOf(autoList(c.stations.map { s ->
            obj("type" to "autoSquare", "widget" to obj("title" to s.title, "imageId" to "station-${s.id}", "action" to playLive(s)))
        })))
        id == c.tabs["autoPodcasts"] -> page(id, "Podcasts", listOf(autoList(c.shows.filter { c.episodesOf(it).isNotEmpty() }.map { show ->
            autoItem(show.title, c.station(show.station)?.title, openLayout(show.id, show.title), "show-${show.id}")
        })))
        id == "library" -> account?.let { Library.of(it) }?.let { lib ->
            page(id, "Bibliothèque", listOf(
                autoList(lib.lists.getValue("concept").mapNotNull(c::show).map { autoItem(it.title, null, openLayout(it.id, it.title), "show-${it.id}") }, "Mes podcasts"),
                autoList(lib.lists.getValue("expression").mapNotNull(c::episode).map(::autoEpisode), "Mes épisodes"),
            ))
        }
        c.show(id) != null -> c.show(id)!!.let { show -> page(id, show.title, listOf(autoList(c.episodesOf(show).map(::autoEpisode)))) }
        else -> null
    }

    // Highlights that a page refreshes by their path.

    private fun refresh(path: String, stations: List<Station>) = obj(
        // Asked again when the first of the programmes on air ends.
        "nextRefresh" to stations.minOf { c.onAir(it).end }.toInstant().toString(),
        "path" to path, "isAuthenticated" to false,
    )

    fun highlight(path: String, account: Account?): JsonObject? = when (path) {
        in libraryPaths -> account?.let { libraryList(path, it) }
        "lives/now" -> list(c.stations.map(::stationCard), "Toutes les radios", refresh = refresh("lives/now", c.stations))
        "library/settings/followedPodcasts" -> account?.let { a ->
            val lib = Library.of(a)
            list(lib.lists.getValue("concept").mapNotNull(c::show).map { show ->
                obj("type" to "cardSide", "widget" to obj("id" to show.id, "image" to image("show-${show.id}"),
                    "titles" to obj("style" to "row", "titleText" to textWidget(show.title, "titleMedium"), "subtitleText" to textWidget("Nouveaux épisodes", "textSmall"),
                        "dropZoneMini" to obj("type" to "toggle", "widget" to obj("id" to "podcast-${show.id}", "isEnabled" to (show.id !in lib.mutedPodcasts),
                            "action" to obj("type" to "togglePodcast", "id" to show.id, "isEnabled" to (show.id !in lib.mutedPodcasts))))),
                    "accessibility" to obj("label" to show.title, "placeholders" to emptyList<Any>())))
            }.ifEmpty { listOf(text("Vous ne suivez aucun podcast.")) })
        }
        else -> null
    }

    // Voice search (Android Auto, the media session's play-from-search): what to play for a query.

    fun voice(query: String, among: String?): JsonObject {
        val q = query.lowercase(Locale.FRENCH)
        val station = c.stations.firstOrNull { q.contains(it.title.lowercase(Locale.FRENCH)) || q.contains(it.id) }
        if (station != null && among != "podcast") return obj("type" to "playLive", "playlist" to listOf(obj("id" to station.id)))
        val show = c.shows.firstOrNull { q.contains(it.title.lowercase(Locale.FRENCH)) }
        val episodes = show?.let(c::episodesOf) ?: c.episodes.filter { e -> q.split(' ').any { w -> w.length > 3 && e.title.lowercase(Locale.FRENCH).contains(w) } }
        return obj("type" to "playAod", "playlist" to episodes.map { obj("id" to it.id) })
    }

    fun downloadMetadata(id: String): JsonObject? = c.episode(id)?.let { e ->
        val show = c.show(e.show)!!
        val station = c.station(show.station)!!
        val seconds = e.duration
        obj("id" to e.id, "squareImageId" to "episode-${e.id}", "title" to e.title, "conceptTitle" to show.title, "releaseDate" to e.date.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toString(),
            "duration" to seconds, "durationAccessibility" to "$seconds secondes", "stationLogoId" to "station-${station.id}",
            "stationLogoDominantColor" to station.color, "brand" to station.id)
    }
}
