/*
 * A stateless check that decodes the token's middle segment, reads exp, and compares it with the
 * device clock.
 */
package auth2

import android.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

// Tells whether a JWT access token is still before its "exp" time; an unreadable token counts as expired.
class AccessTokenValidator {

    fun isTokenValid(token: String): Boolean = runCatching {
        // A token with no dot throws on index 1, and getOrDefault turns that throw into false.
        val payload = String(Base64.decode(token.split(".")[1], Base64.URL_SAFE), Charsets.UTF_8)
        val exp = Json.parseToJsonElement(payload).jsonObject.getValue("exp").jsonPrimitive.long
        // exp is in seconds and the clock in milliseconds, so exp 100 is compared as 100000 ms.
        exp * 1000 > System.currentTimeMillis()
    }.getOrDefault(false)
}
