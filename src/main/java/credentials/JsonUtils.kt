/*
 * Checks whether a string parses as a JSON object. An array such as "[1]" returns false, because
 * only JSONObject parsing is tried.
 */
package credentials

import org.json.JSONObject

abstract class JsonUtils {
    companion object {
        fun isValidJson(jsonString: String): Boolean {
            if (jsonString.isEmpty()) return false
            return try {
                JSONObject(jsonString)
                true
            } catch (e: Exception) {
                false
            }


        }

    }
}
