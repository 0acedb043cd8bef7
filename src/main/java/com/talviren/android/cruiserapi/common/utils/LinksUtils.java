/*
 * Removes a leading API version segment, then one leading slash, from a link path. For example,
 * "/v2/stations" loses "/v2" and then its slash to become "stations", and "/news" becomes "news".
 * Null and empty links come back unchanged.
 */
package com.talviren.android.cruiserapi.common.utils;

public abstract class LinksUtils {
   public static final String LINK_VERSION_START_REGEX = "[/]{1}[v]{1}[0-9]+";

   public static String removeVersionfromLink(String link) {
      String result = link;
      if (link != null) {
         if (link.isEmpty()) {
            result = link;
         } else {
            result = link;
            // matches needs the whole string to fit, so a version segment counts only at the very
            // start. replaceFirst then strips only that first occurrence.
            if (link.matches("[/]{1}[v]{1}[0-9]+.*$")) {
               result = link.replaceFirst("[/]{1}[v]{1}[0-9]+", "");
            }

            link = result;
            if (result.startsWith("/")) {
               link = result.substring(1);
            }

            result = link;
         }
      }

      return result;
   }
}
