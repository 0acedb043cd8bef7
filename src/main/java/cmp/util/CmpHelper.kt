package cmp.util

import android.content.Context
import android.graphics.Color
import android.util.Log
import app.consent.ConsentCache
import app.consent.ConsentManager
import java.io.BufferedReader
import java.io.InputStreamReader
import org.json.JSONObject

object CmpHelper {

    /**
     * Any failure reading or validating the palette entry, including a missing context, cache or
     * key, falls back to defaultColor, which is returned as given without a "#" prefix.
     */
    fun getHexColor(context: Context?, isDarkMode: Boolean, key: String?, defaultColor: String): String {
        try {
            val hex = "#" + readPaletteColor(context, isDarkMode, key)
            return hex
        } catch (e: Exception) {
            return defaultColor
        }
    }

    fun readPaletteColor(context: Context?, isDarkMode: Boolean, key: String?): String {
        // The cast to JSONObject throws when context is null or the cache yields no value, so
        // callers must expect an exception rather than an empty result.
        val json = (if (context != null) ConsentCache.getInstance(context)?.getConfigurationValue("consentToolColorPalette") else null) as JSONObject

        // Stored palette values carry no leading "#"; it is added here only for validation and by
        // getHexColor for the returned string.
        val hex = json.getString(key)
        // Throws if the configured value is not a valid color
        Color.parseColor("#" + hex)

        return hex
    }

    /**
     * Reads configuration data at runtime from the [ConsentCache].
     * @param context A [Context] object.
     * @param configName [String] to specify the key of the requested configuration value.
     * @return [String] The value for the given [configName]. Returns an empty string if any key doesn't exist.
     */
    fun readConfigString(context: Context, configName: String): String {
        var result = ""
        try {

            // A missing value or a non-String value makes the cast throw, which leaves result as
            // the empty string.
            result = ConsentCache.getInstance(context)?.getConfigurationValue(configName) as String
        } catch (e: Exception) {
        }
        return result
    }


    /**
     * Every line, including the last, gets a trailing '\n', so a two-line file without a final
     * newline still comes back as "a\nb\n". The reader is never closed here.
     */
    fun readRawResource(context: Context, rawResId: Int): String {
        val inputStream = context.resources.openRawResource(rawResId)
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        val stringBuilder = StringBuilder()

        var line: String? = bufferedReader.readLine()
        while (line != null) {
            stringBuilder.append(line).append('\n')
            line = bufferedReader.readLine()
        }

        return stringBuilder.toString()
    }

    /**
     * Logs the given [message] as error
     */
    fun logError(message: String?) {
        if (message != null) {
            Log.e("BluestackCMP", message)
            // Errors are also sent through logDebug, so with isEditable true the message appears
            // twice, once at error and once at debug level.
            logDebug(message)
        }
    }

    /**
     * Logs the given [log] as debug if [ConsentManager.isEditable] is `true`.
     * @param log Message as [String] to be logged.
     */
    fun logDebug(log: String) {
        try {
            val isEditable = ConsentManager.instance.isEditable
            if (isEditable) {
                Log.d("BluestackCMP", log)
            }
        } catch (e: Exception) {
            Log.e("BluestackCMP", log)
        }

    }
}
