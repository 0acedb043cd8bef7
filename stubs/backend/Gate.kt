// Stand-in backend (stubs/backend): the account gate ({gate}/login, register, forgot-password,
// set-password, set-email, details, delete-account, logout, refresh-token) and what it keeps per
// account (the library: followed shows, bookmarked episodes, favourite songs, listenings). Accounts
// start from the catalogue's one account; tokens are issued here (signed, with an expiry) and
// checked on each call; failures answer the gate's {"errCode": ...}.
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** The library the layout API keeps for one account. */
class Library {
    /** playlistsItems, by model: "expression" (bookmarked episodes), "concept" (followed shows), "song". */
    val lists = mapOf("expression" to mutableListOf<String>(), "concept" to mutableListOf(), "song" to mutableListOf())
    /** Episode id to the latest listening: its date and position (seconds). */
    val listenings = LinkedHashMap<String, Pair<Long, Long>>()
    val mutedPodcasts = mutableSetOf<String>()

    companion object {
        private val all = ConcurrentHashMap<String, Library>()
        fun of(account: Account): Library = all.getOrPut(account.uuid) { Library() }
    }
}

class Gate(first: Account) {
    private val accounts = ConcurrentHashMap<String, Account>().apply { put(first.mail.lowercase(), first) }
    private val refreshTokens = ConcurrentHashMap<String, String>()
    private val key = SecretKeySpec(UUID.randomUUID().toString().toByteArray(), "HmacSHA256")
    private val b64 = Base64.getUrlEncoder().withoutPadding()

    class Answer(val status: Int, val body: JsonObject?)

    private fun error(status: Int, code: String) = Answer(status, obj("errCode" to code))
    private fun ok(body: JsonObject? = null) = Answer(200, body ?: obj())

    private fun sign(data: String) = b64.encodeToString(Mac.getInstance("HmacSHA256").apply { init(key) }.doFinal(data.toByteArray()))

    /** A signed token for the account, valid one hour (the app reads its "exp"). */
    private fun token(account: Account): String {
        val head = b64.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val body = b64.encodeToString(obj("sub" to account.uuid, "exp" to System.currentTimeMillis() / 1000 + 3600).toString().toByteArray())
        return "$head.$body.${sign("$head.$body")}"
    }

    private fun session(account: Account): JsonObject {
        val refresh = UUID.randomUUID().toString()
        refreshTokens[refresh] = account.uuid
        return obj("uuid" to account.uuid, "token" to token(account), "refreshToken" to refresh)
    }

    fun byUuid(uuid: String) = accounts.values.firstOrNull { it.uuid == uuid }

    /** The account of a bearer token: null with e111 (not ours) or e112 (expired). */
    fun account(authorization: String?, expiredToo: Boolean = false): Pair<Account?, String?> {
        val parts = authorization?.removePrefix("Bearer ")?.split('.') ?: return null to "e111"
        if (parts.size != 3 || sign("${parts[0]}.${parts[1]}") != parts[2]) return null to "e111"
        val claims = Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(parts[1]))).jsonObject
        if (!expiredToo && claims.getValue("exp").jsonPrimitive.long * 1000 < System.currentTimeMillis()) return null to "e112"
        return (byUuid(claims.getValue("sub").jsonPrimitive.content) ?: return null to "e111") to null
    }

    private fun validMail(mail: String) = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(mail)

    private fun passwordError(mail: String, password: String) = when {
        password.length < 8 -> "e028"
        password.equals(mail, ignoreCase = true) -> "e029"
        else -> null
    }

    fun handle(method: String, path: String, authorization: String?, body: JsonObject): Answer {
        fun field(name: String) = body[name]?.jsonPrimitive?.content?.takeIf { it.isNotBlank() }
        return when (path) {
            "login" -> {
                val mail = field("mail") ?: return error(400, "e100")
                val password = field("password") ?: return error(400, "e100")
                // 400, not 401: the app's HTTP engine here (the JDK's HttpURLConnection) drops the body of a 401
                // to a POST, and the app reads the refusal from its errCode.
                val account = accounts[mail.lowercase()]?.takeIf { it.password == password } ?: return error(400, "e101")
                ok(session(account))
            }
            "register" -> {
                val mail = field("mail") ?: return error(400, "e120")
                val password = field("password") ?: return error(400, "e120")
                if (!validMail(mail)) return error(400, "e121")
                if (accounts.containsKey(mail.lowercase())) return error(409, "e123")
                passwordError(mail, password)?.let { return error(400, it) }
                val account = Account(UUID.randomUUID().toString(), mail, password)
                accounts[mail.lowercase()] = account
                ok(session(account))
            }
            "forgot-password" -> {
                val mail = field("mail") ?: return error(400, "e310")
                if (!accounts.containsKey(mail.lowercase())) return error(404, "e310")
                println("[backend] password reset mail sent to $mail")
                ok()
            }
            "refresh-token" -> {
                val uuid = field("refreshToken")?.let(refreshTokens::get) ?: return error(401, "e111")
                val account = byUuid(uuid) ?: return error(401, "e111")
                ok(obj("token" to token(account)))
            }
            else -> {
                val (account, tokenError) = account(authorization)
                if (account == null) return error(401, tokenError!!)
                when (path) {
                    "details" -> ok(obj("mail" to account.mail))
                    "set-password" -> {
                        val current = field("password") ?: return error(400, "e170")
                        val next = field("newPassword") ?: return error(400, "e170")
                        if (current != account.password) return error(400, "e173")
                        passwordError(account.mail, next)?.let { return error(400, it) }
                        account.password = next
                        ok()
                    }
                    "set-email" -> {
                        val mail = field("newEmail") ?: return error(400, "e170")
                        if (!validMail(mail)) return error(400, "e121")
                        if (accounts.containsKey(mail.lowercase())) return error(409, "e123")
                        accounts.remove(account.mail.lowercase())
                        account.mail = mail
                        accounts[mail.lowercase()] = account
                        ok()
                    }
                    "logout" -> {
                        field("refreshToken")?.let(refreshTokens::remove)
                        ok()
                    }
                    "delete-account" -> {
                        accounts.remove(account.mail.lowercase())
                        refreshTokens.values.removeAll { it == account.uuid }
                        ok()
                    }
                    else -> error(404, "e404")
                }
            }
        }
    }
}
