package com.talviren.player.utils;

import android.support.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Helps to manipulate Aod uris with a date embedded as query param.
 */
public abstract class AodTimeshiftHelper {

    /**
     * Stamps are formatted and parsed in UTC, so "...T19:59:23.000Z" means the same instant on
     * every device, whatever its default zone.
     */
    private static final TimeZone TIME_ZONE = TimeZone.getTimeZone("UTC");
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String DATE_QUERY_PARAM_NAME = "date";


    /**
     * Utility to write a value into the date query param. Builds such a URI :<br>
     * https://stream.example/aod/station/01/episode.m3u8/master.m3u8?date=2010-02-20T19:59:23.000Z
     *
     * @param startTimeSec The start time of the episode in seconds
     * @return The date string to add to the URI as a query param
     */
    @NonNull
    public static String getDateQueryValue(long startTimeSec) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe and must not be
        // shared. Locale.ROOT keeps the digits ASCII under any device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.ROOT);
        simpleDateFormat.setTimeZone(TIME_ZONE);
        // Seconds to milliseconds; 1266695963 gives 2010-02-20T19:59:23.000Z, and milliseconds are
        // always ".000".
        return simpleDateFormat.format(new Date(startTimeSec * 1000));
    }


    /**
     * Utility to strip the query string of an Aod URI.<br>
     * For example, parsing the following URI would result in "https://stream.example/aod/station/01/episode.m3u8/master.m3u8". <br>
     * You can use the {@link #parseStartTimeSec(String)} method to extract the date in the query param "date".
     *
     * @param uri Aod URI such as :
     *            https://stream.example/aod/station/01/episode.m3u8/master.m3u8?date=2010-02-20T19:59:23.000Z
     * @return The URI without the query string if it was parsed successfully, or an empty string otherwise.
     */
    @NonNull
    public static String parsePath(String uri) {
        try {
            if (TextUtils.isEmpty(uri)) {
                return "";
            }
            // URI.create throws IllegalArgumentException on a malformed string; it is caught below
            // so bad input gives an empty string.
            URI url = URI.create(uri);
            // Rebuilds the URI with a null query, keeping scheme, authority, path and fragment;
            // only the query string is dropped.
            return new URI(url.getScheme(), url.getAuthority(), url.getPath(), null, url.getFragment()).toString();
        } catch (URISyntaxException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Utility to read the start time of an AOD URI.<br>
     * For example, parsing the following URI would result with the extraction of the "2010-02-20T19:59:23.000Z"
     * from the "date" query param of the uri.
     *
     * @param uri Aod URI such as :
     *            https://stream.example/aod/station/01/episode.m3u8/master.m3u8?date=2010-02-20T19:59:23.000Z
     * @return The start time in second if it was parsed successfully, or 0 otherwise.
     */
    public static long parseStartTimeSec(String uri) {
        try {
            if (TextUtils.isEmpty(uri)) {
                return 0;
            }
            URI url = URI.create(uri);
            // A URI with no query yields an empty map here, so the method returns 0 rather than
            // failing.
            Map<String, String> params = splitQuery(url.getQuery());
            String dateQueryParam = params.get(DATE_QUERY_PARAM_NAME);
            if (dateQueryParam == null) {
                return 0;
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.ROOT);
            simpleDateFormat.setTimeZone(TIME_ZONE);
            Date date = simpleDateFormat.parse(dateQueryParam);
            // Integer division truncates to whole seconds, the inverse of getDateQueryValue for
            // values it produced.
            return date.getTime() / 1000;

        } catch (UnsupportedEncodingException | ParseException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @param uri the query string of an Aod URI, such as "date=2010-02-20T19:59:23.000Z"
     * @return The decoded query params, by name
     */
    @NonNull
    private static Map<String, String> splitQuery(String uri) throws UnsupportedEncodingException {
        // LinkedHashMap keeps params in URI order; a repeated name keeps the last value seen.
        Map<String, String> queryPairs = new LinkedHashMap<>();
        if (uri == null) {
            return queryPairs;
        }
        String[] pairs = uri.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            // Params without a value are kept with an empty one
            if (idx < 0) {
                queryPairs.put(URLDecoder.decode(pair, "UTF-8"), "");
                continue;
            }
            // Splits on the first '=' only, so a value may itself contain '='; name and value are
            // decoded separately after splitting so an encoded '&' or '=' does not break the
            // split.
            queryPairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
        return queryPairs;
    }

    /**
     * Gets the date query param name
     *
     * @return the date query param name
     */
    public static String getDateQueryName() {
        return DATE_QUERY_PARAM_NAME;
    }
}
