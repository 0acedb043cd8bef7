/*
 * Pairs a Date with its own formatter so that toString renders it in UTC as year-month-day, the
 * letter T, then hours and minutes, with seconds dropped. The static get is the usual entry point.
 */
package com.talviren.android.cruiserapi.common.request;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class QueryDate {
   private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm";
   /**
    * Formatting in UTC makes the output independent of the device time zone.
    */
   private static final TimeZone DEFAULT_TIMEZONE = TimeZone.getTimeZone("UTC");
   private final Date date;
   private final SimpleDateFormat simpleDateFormat;

   public QueryDate(Date date, SimpleDateFormat simpleDateFormat) {
      this.date = date;
      this.simpleDateFormat = simpleDateFormat;
   }

   public static QueryDate get(Date date) {
      // The literal pattern here is the same string as DEFAULT_DATE_FORMAT.
      return get(date, "yyyy-MM-dd'T'HH:mm", DEFAULT_TIMEZONE);
   }

   private static QueryDate get(Date date, String pattern, TimeZone timeZone) {
      QueryDate result;
      // A null date gives a null QueryDate rather than an exception, so callers must null-check
      // the result before calling toString.
      if (date == null) {
         result = null;
      } else {
         // Each instance gets its own formatter. It is shared only by that instance's toString
         // calls, which is why the lock there is enough.
         SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.FRENCH);
         format.setTimeZone(timeZone);
         result = new QueryDate(date, format);
      }

      return result;
   }

   @Override
   public String toString() {
      // SimpleDateFormat is not thread-safe
      synchronized (simpleDateFormat) {
         return simpleDateFormat.format(date);
      }
   }
}
