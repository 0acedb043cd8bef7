// Stand-in for the app's backend, which can't be reached from here: the layout API, the Transistor and
// live-info APIs, the account gate, the image service, the audio streams and the analytics hits'
// endpoint, served on this machine by the JDK's HTTP server. The app's setting "backend" (see
// app/environment/BackendSetting) sends a request for https://HOST/PATH to <backend>/HOST/PATH, so
// the first segment of each path names the host asked. Every answer is computed from the request,
// the clock and the catalogue beside this file (catalogue.json, audio/). StartApp starts it.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executors
import javax.imageio.ImageIO

class Backend private constructor(dir: File) {
    private val catalogue = Catalogue(dir)
    private val layouts = Layouts(catalogue)
    private val players = Players(catalogue)
    private val gate = Gate(catalogue.account)

    private class Reply(val status: Int, val type: String, val body: ByteArray, val maxAge: Long? = null)

    private fun json(body: JsonElement?, status: Int = 200) =
        body?.let { Reply(status, "application/json; charset=utf-8", it.toString().toByteArray()) } ?: notFound()

    private fun notFound() = Reply(404, "application/json", """{"errCode":"e404"}""".toByteArray())

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val base = "http://" + ex.requestHeaders.getFirst("Host")
        val reply = runCatching {
            when (path.firstOrNull()) {
                "api.broadcaster.example" -> api(ex.requestMethod, path.drop(1), query, body, base, ex.requestHeaders.getFirst("Authorization"))
                "gate.api.example" -> gate.handle(ex.requestMethod, path.drop(1).joinToString("/"), ex.requestHeaders.getFirst("Authorization"),
                    body.takeIf { it.isNotBlank() }?.let { Json.parseToJsonElement(it).jsonObject } ?: JsonObject(emptyMap())).let { json(it.body, it.status) }
                "images.media.example" -> image(path.getOrNull(3).orEmpty(), path.getOrNull(4).orEmpty())
                "audio" -> return audio(ex, path.drop(1))
                "kirby.broadcaster.example" -> {
                    println("[backend] analytics hit: $body")
                    listened(Json.parseToJsonElement(body).jsonObject)
                    Reply(200, "application/json", "{}".toByteArray())
                }
                else -> notFound()
            }
        }.getOrElse { e ->
            e.printStackTrace()
            Reply(500, "text/plain", e.toString().toByteArray())
        }
        println("[backend] ${ex.requestMethod} ${ex.requestURI} -> ${reply.status}")
        ex.responseHeaders.add("Content-Type", reply.type)
        reply.maxAge?.let { ex.responseHeaders.add("Cache-Control", "max-age=$it") }
        ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        ex.responseBody.use { it.write(reply.body) }
    }

    /** The API host: the layout API under zenreto/{app|auto}/, the Transistor API, the live-info API. */
    private fun api(method: String, path: List<String>, query: Map<String, String>, body: String, base: String, authorization: String?): Reply {
        val account = gate.account(authorization).first
        return when (path.firstOrNull()) {
            "zenreto" -> {
                val rest = path.drop(2)
                val route = rest.joinToString("/")
                when {
                    rest.firstOrNull() == "layout" && path.getOrNull(1) == "auto" -> json(layouts.autoLayout(rest.drop(1).joinToString("/"), account))
                    rest.firstOrNull() == "layout" -> json(layouts.layout(rest.drop(1).joinToString("/"), query, account))
                    route == "search/voice" -> json(layouts.voice(query["query"].orEmpty(), query["searchAmong"]))
                    rest.firstOrNull() == "expression" -> json(layouts.downloadMetadata(rest.getOrNull(1).orEmpty()))
                    route == "library/playlistsItems" || route == "library/listenings" -> {
                        val lib = Library.of(account ?: return json(obj("errCode" to "e111"), 401))
                        synchronized(lib) { library(lib, route, method, body) }
                    }
                    else -> json(layouts.highlight(route, account))
                }
            }
            "apprftransistor" -> {
                val id = path.getOrNull(2).orEmpty()
                json(when (path.getOrNull(1)) {
                    "live" -> players.live(id, base)
                    "aod" -> players.aod(id, base, download = false)
                    "download" -> players.aod(id, base, download = true)
                    "step" -> players.step(id)
                    else -> null
                }).let { r -> players.maxAge(path.getOrNull(1), id)?.let { Reply(r.status, r.type, r.body, it) } ?: r }
            }
            "nordenor" -> json(players.liveInfo(path.drop(1).joinToString("/"), query["date"]?.toLongOrNull()))
            else -> notFound()
        }
    }

    /** The account's library: its lists (playlistsItems) and its listenings, read and changed. */
    private fun library(lib: Library, route: String, method: String, body: String): Reply {
        if (route == "library/playlistsItems") {
            if (method == "POST") {
                val params = Json.parseToJsonElement(body).jsonObject.mapValues { it.value.jsonPrimitive.content }
                val list = lib.lists[params["model"]?.lowercase()] ?: return json(obj("errCode" to "e150"), 400)
                val id = params["modelId"] ?: return json(obj("errCode" to "e150"), 400)
                when (params["actionType"]) {
                    "add" -> if (id !in list) list += id
                    "remove" -> list -= id
                    else -> return json(obj("errCode" to "e150"), 400)
                }
            }
            return json(JsonObject(lib.lists.mapValues { el(it.value) }))
        }
        if (method == "POST") {
            Json.parseToJsonElement(body).jsonArray.map { it.jsonObject }.forEach { l ->
                val id = l.getValue("expressionUuid").jsonPrimitive.content
                lib.listenings.remove(id)
                lib.listenings[id] = l.getValue("actionDate").jsonPrimitive.long to l.getValue("positionCurseur").jsonPrimitive.long
            }
            return json(obj())
        }
        return json(JsonArray(lib.listenings.map { (id, l) -> obj("actionType" to "update", "actionDate" to l.first, "expressionUuid" to id, "positionCurseur" to l.second) }))
    }

    /**
     * A media hit (play, heartbeat, pause...) of one of the catalogue's episodes by a signed-in
     * listener (its user_uuid) is the account's latest listening of it: the app uploads none itself
     * once signed in, and the library's history is read from the listenings.
     */
    private fun listened(hit: JsonObject) {
        fun field(name: String) = hit[name]?.jsonPrimitive?.content
        val account = field("user_uuid")?.let(gate::byUuid) ?: return
        val id = field("id_contenu")?.takeIf { catalogue.episode(it) != null } ?: return
        val lib = Library.of(account)
        synchronized(lib) {
            lib.listenings.remove(id)
            // The hit's cursor is in milliseconds; listenings keep seconds.
            lib.listenings[id] = System.currentTimeMillis() to (field("position_curseur")?.toLongOrNull() ?: 0L) / 1000
        }
    }

    /** A plain placeholder of the preset's size ("600x400"), in the colour of what it shows. */
    private fun image(id: String, preset: String): Reply {
        val size = preset.substringBefore('-').split('x').map { it.toIntOrNull()?.coerceIn(1, 2000) ?: 100 }
        val w = size[0]
        val h = size.getOrElse(1) { w }
        val color = with(catalogue) {
            when {
                id.startsWith("station-") -> station(id.removePrefix("station-"))?.color
                id.startsWith("show-") -> show(id.removePrefix("show-"))?.color
                id.startsWith("episode-") -> episode(id.removePrefix("episode-"))?.let { show(it.show)?.color }
                else -> null
            }
        } ?: "#8A8A8A"
        val picture = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        picture.createGraphics().apply { this.color = Color.decode(color); fillRect(0, 0, w, h); dispose() }
        val png = ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
        return Reply(200, "image/png", png)
    }

    /**
     * Audio: a station's live stream (audio/live/{station}), its file over and over for as long as
     * the player listens; an episode (audio/episode/{id}), its file over and over for the episode's
     * duration, whole or the range asked; both sent at the pace they play (a tenth of a second every
     * tenth of a second), as a stream is. An episode to download (audio/download/{id}) comes at once.
     */
    private fun audio(ex: HttpExchange, path: List<String>) {
        val id = path.getOrNull(1).orEmpty()
        val episode = catalogue.episode(id)
        val file = when (path.getOrNull(0)) {
            "live" -> catalogue.station(id)?.audio
            "episode", "download" -> episode?.audio
            else -> null
        }?.let { File(catalogue.dir, "audio/$it") }
        if (file == null || !file.isFile) {
            ex.sendResponseHeaders(404, -1)
            ex.close()
            return
        }
        val bytes = file.readBytes()
        val samples = bytes.copyOfRange(44, bytes.size)
        val byteRate = ByteBuffer.wrap(bytes, 28, 4).order(ByteOrder.LITTLE_ENDIAN).int
        // The header, its sizes set to what is sent: the episode's duration, or the most a live stream can say.
        val dataSize = if (path[0] == "live") Int.MAX_VALUE - 36 else (episode!!.duration * byteRate).toInt()
        val header = bytes.copyOf(44).also { ByteBuffer.wrap(it).order(ByteOrder.LITTLE_ENDIAN).putInt(4, dataSize + 36).putInt(40, dataSize) }
        val size = 44L + dataSize
        fun byteAt(i: Long): Byte = if (i < 44) header[i.toInt()] else samples[((i - 44) % samples.size).toInt()]
        val range = ex.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.split('-')
        val start = range?.getOrNull(0)?.toLongOrNull() ?: 0L
        val end = range?.getOrNull(1)?.toLongOrNull() ?: (size - 1)
        println("[backend] ${ex.requestMethod} ${ex.requestURI} ${range?.let { "bytes $start-$end" }.orEmpty()}")
        ex.responseHeaders.add("Content-Type", "audio/wav")
        ex.responseHeaders.add("Accept-Ranges", "bytes")
        if (range != null) ex.responseHeaders.add("Content-Range", "bytes $start-$end/$size")
        val out = ex.responseBody
        try {
            ex.sendResponseHeaders(if (range != null) 206 else 200, if (path[0] == "live") 0 else end - start + 1)
            val paced = path[0] != "download"
            val chunk = if (paced) byteRate / 10 else 64 * 1024
            var at = start
            while (at <= end) {
                val n = minOf(chunk.toLong(), end - at + 1).toInt()
                out.write(ByteArray(n) { byteAt(at + it) })
                out.flush()
                at += n
                if (paced) Thread.sleep(100)
            }
        } catch (e: java.io.IOException) {
            // The player stopped listening.
        } finally {
            ex.close()
        }
    }

    companion object {
        /** Serves the backend of the catalogue in [dir] on this machine's [port] until closed. */
        @JvmStatic
        fun start(port: Int, dir: File): AutoCloseable {
            val backend = Backend(dir)
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            server.createContext("/") { backend.handle(it) }
            // A thread per exchange: audio streams last as long as they are listened to.
            server.executor = Executors.newCachedThreadPool()
            server.start()
            return AutoCloseable { server.stop(0) }
        }
    }
}
