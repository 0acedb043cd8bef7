/*
 * Normalizes slash-separated browsing paths, derives a media id's parent prefix, extends a path by
 * one level and splits off a custom-scheme authority. The valid() normalizer backs the level and
 * split helpers and always yields a path that starts and ends with a single slash.
 */
package com.talviren.player.provider.implementation.utils

import java.util.regex.Pattern

internal object BrowserPathUtils {

    fun buildNextLevelBrowsingPath(
        currentBrowsingPath: String,
        itemBrowsingPath: String
    ): String {
        if (currentBrowsingPath.isEmpty() || itemBrowsingPath.isEmpty()) {
            return "/"
        }

        // Example: current "/a/" and item "/a/b/c" leave "b/c"; its first segment "b" gives
        // "/a/b", which normalizes to "/a/b/".
        return if (itemBrowsingPath.startsWith(currentBrowsingPath)) {
            val nextPart = itemBrowsingPath
                .substring(currentBrowsingPath.length)
                .split(Pattern.quote("/").toRegex())[0]

            (currentBrowsingPath +
                    nextPart)
                .valid()
        } else {
            itemBrowsingPath
        }
    }

    fun getParentMediaBrowserId(mediaId: String?) = when {
        mediaId == null || mediaId.isEmpty() -> "rfplayer://player.empty.rf/"
        mediaId.startsWith('/') -> "rfplayer://player.empty.rf/"
        mediaId.endsWith("//") -> "rfplayer://player.empty.rf/"
        // The trailing slash is ignored when searching, so "x/a/b/" gives "x/a/".
        mediaId.endsWith("/") -> mediaId.substring(
            0,
            mediaId.substring(0, mediaId.length - 1)
                .lastIndexOf('/') + 1
        )
        else -> {
            // Example: "x/a/b" gives "x/a/". With no slash, lastIndexOf returns -1 and the result
            // is the empty string.
            mediaId.substring(
                0,
                mediaId.lastIndexOf('/') + 1
            )
        }
    }

    // Splits the parent media browser id into a array of form
    // the authority being located at 0, the path being located as 1
    fun splitBrowsingPath(path: String): Array<String> {
        if (path.isEmpty()) {
            return arrayOf("", "/")
        }
        if (!path.startsWith("rfplayer://")) {
            return arrayOf("", "/")
        }
        val authoritySeparatorPosition = path.indexOf(
            '/',
            "rfplayer://".length
        )
        return if (authoritySeparatorPosition == -1) {
            arrayOf(path, "/")
        } else {
            arrayOf(
                path.substring(0, authoritySeparatorPosition),
                path.substring(authoritySeparatorPosition).valid()
            )
        }
    }

    fun String.dropUnexpectedSeparator(): String {
        if (startsWith('/')) {
            return substring(1)
        }
        return this
    }

    fun String?.valid(): String {
        if (this.isNullOrEmpty()) {
            return "/"
        }
        val builder: StringBuilder = StringBuilder("/")
        // Segments are trimmed and empty ones dropped, so " a / /b" becomes "/a/b/".
        split(Pattern.quote("/").toRegex()).map { it.trim() }
            .filter { it.isNotEmpty() }
            .forEach { builder.append(it).append("/") }
        return builder.toString()
    }
}
