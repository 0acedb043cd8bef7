/*
 * Converts between timestamps in seconds and UTC date strings with milliseconds, carried in a
 * URL's "date" query parameter, and strips the query string from URLs. getDateQueryValue writes
 * that value, and parseStartTimeSec reads it back through splitQuery with the same pattern and
 * zone, so the two round-trip. Failures are printed and turned into 0 or an empty string rather
 * than thrown.
 */
package com.talviren.player.utils

import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeshiftHelper {

    private val TIME_ZONE: TimeZone = TimeZone.getTimeZone("UTC")
    private const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    const val timeshiftQueryName = "timeshift"
    const val dateQueryName = "date"

    @JvmStatic
    fun getDateQueryValue(dateInSeconds: Long): String =
            SimpleDateFormat(DATE_PATTERN, Locale.ROOT).apply {
                timeZone = TIME_ZONE
            }.format(Date(dateInSeconds.fromSecondsToMillis()))

    private fun splitQuery(query: String?): Map<String, String> {
        // A pair with no "=" maps to an empty value, and a repeated key keeps its last value at
        // its first position, e.g. "date=x&flag&date=y" gives {date=y, flag=""}.
        val query_pairs = linkedMapOf<String, String>()
        if (query == null) {
            return query_pairs
        }
        val pairs = query.split("&")
        for (pair in pairs) {
            val idx = pair.indexOf("=")
            val key = URLDecoder.decode(if (idx < 0) pair else pair.substring(0, idx), "UTF-8")
            val value = if (idx < 0) "" else URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
            query_pairs[key] = value
        }
        return query_pairs
    }

    /**
     * Parses the path of the URI without query part.
     *
     * @param url [String] the full URL.
     * @return [String] URL with path without query string.
     */
    fun parsePath(url: String?): String {
        try {
            if (url.isNullOrEmpty()) return ""
            val uri = URI.create(url)
            return URI(uri.scheme, uri.authority, uri.path, null, uri.fragment).toString()
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Parses the start time from the url.
     *
     * @param url [String] the full URL.
     * @return [Long] time sec.
     */
    fun parseStartTimeSec(url: String?): Long {
        try {
            if (url.isNullOrEmpty()) return 0
            // Malformed URL syntax makes URI.create throw IllegalArgumentException, which the
            // catch below turns into 0.
            val query = URI.create(url).getQuery()
            val params = splitQuery(query)
            val date = params[dateQueryName] ?: return 0
            val formatter = SimpleDateFormat(DATE_PATTERN, Locale.ROOT).apply {
                timeZone = TIME_ZONE
            }
            // A value that does not match DATE_PATTERN throws ParseException instead of returning
            // null, and also ends as 0.
            return formatter.parse(date)?.time?.fromMillisToSeconds() ?: 0
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        return 0
    }
}
