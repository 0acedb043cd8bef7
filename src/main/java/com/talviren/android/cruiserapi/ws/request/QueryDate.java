/*
 * Wraps a Date with its own formatter. Retrofit sends non-String query objects through toString,
 * so the date goes out as yyyy-MM-dd'T'HH:mm text in UTC.
 */
package com.talviren.android.cruiserapi.ws.request;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class QueryDate {

    private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm";
    private static final TimeZone DEFAULT_TIMEZONE = TimeZone.getTimeZone("UTC");

    private final Date date;
    private final SimpleDateFormat simpleDateFormat;

    public static QueryDate get(Date dt) {
        return get(dt, DEFAULT_DATE_FORMAT, DEFAULT_TIMEZONE);
    }

    private static QueryDate get(Date dt, String format, TimeZone timeZone) {

        // A null date yields a null QueryDate, which Retrofit then omits from the query.
        if (dt == null) {
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.FRENCH);
        sdf.setTimeZone(timeZone);

        return new QueryDate(dt, sdf);
    }

    public QueryDate(Date dt, SimpleDateFormat sdf) {
        this.date = dt;
        this.simpleDateFormat = sdf;
    }

    @Override
    public String toString() {
        // SimpleDateFormat is not thread-safe. Locking on it matters when one formatter is shared
        // through the public constructor.
        synchronized (simpleDateFormat) {
            return simpleDateFormat.format(date);
        }
    }
}
