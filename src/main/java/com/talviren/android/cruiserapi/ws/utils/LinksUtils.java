/*
 * Strips a leading API version segment and then a leading slash from link paths.
 */
package com.talviren.android.cruiserapi.ws.utils;

/**
 * Util methods to process links.
 */
public abstract class LinksUtils {

    public static final String LINK_VERSION_START_REGEX = "[/]{1}[v]{1}[0-9]+";


    public static String removeVersionfromLink(String link) {
        if (link == null || link.isEmpty()) {
            return link;
        }

        // For example, "/v2/shows/5" loses "/v2" and then its slash, giving "shows/5". "/video"
        // has no digit after v, so it only loses the slash.
        if (link.matches(LINK_VERSION_START_REGEX + ".*$")) {
            link = link.replaceFirst(LINK_VERSION_START_REGEX, "");
        }
        return ((link.startsWith("/")) ? link.substring(1) : link);
    }

}
