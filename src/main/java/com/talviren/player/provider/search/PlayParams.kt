/*
 * Describes a playback request, either from a search query with optional extras or from a URI.
 * FromSearch sorts the request when it is built. A null or empty query means play anything, and a
 * query without extras is unstructured. With extras, the focus key decides which of the genre,
 * artist, album or radio fields to fill from the bundle. The flags and fields are mutable
 * properties outside the constructor, so equality and hashing look only at query and extras.
 */
package com.talviren.player.provider.search

import android.net.Uri
import android.os.Bundle

sealed class PlayParams {
    data class FromSearch(val query: String?, val extras: Bundle?) : PlayParams() {
        /**
         * The init block sets exactly one of these flags for each request.
         */
        var isAny: Boolean = false
        var isUnstructured: Boolean = false
        var isArtistFocus: Boolean = false
        var isSongFocus: Boolean = false
        var isAlbumFocus: Boolean = false
        var isGenreFocus: Boolean = false
        var isRadioFocus: Boolean = false

        var artist: String? = null
        var album: String? = null
        var song: String? = null
        var genre: String? = null
        var radioChannel: String? = null

        override fun toString(): String {
            return "query=$query isAny=$isAny isUnstructured=$isUnstructured isGenreFocus=$isGenreFocus " +
                "isArtistFocus=$isArtistFocus isAlbumFocus=$isAlbumFocus isSongFocus=$isSongFocus " +
                "isRadioFocus=$isRadioFocus genre=$genre artist=$artist album=$album song=$song " +
                "radioChannel=$radioChannel"
        }

        init {
            // The query check comes first, so an empty query counts as play anything even when a
            // structured bundle is present.
            if (query.isNullOrEmpty()) {
                // A generic search query, usually "Play something"
                isAny = true
            } else if (extras == null) {
                // Unstructured search query like "Jazz by Miles Davis"
                isUnstructured = true
            } else {
                // Structured search query like artist=Miles Davis and album=Kind of Blue
                when (extras.getString("android.intent.extra.focus")) {
                    "vnd.android.cursor.item/genre" -> {
                        isGenreFocus = true
                        genre = extras.getString("android.intent.extra.genre")
                        // Fall back to the raw query when the bundle has no genre, so a query of
                        // "Jazz" with genre focus and no genre extra gives genre = "Jazz".
                        if (genre.isNullOrEmpty()) {
                            genre = query
                        }
                    }
                    "vnd.android.cursor.item/artist" -> {
                        isArtistFocus = true
                        // Artist and album focus copy whichever keys are present; a missing key
                        // leaves the field null, with no query fallback as in the genre case.
                        genre = extras.getString("android.intent.extra.genre")
                        artist = extras.getString("android.intent.extra.artist")
                    }
                    "vnd.android.cursor.item/album" -> {
                        isAlbumFocus = true
                        album = extras.getString("android.intent.extra.album")
                        genre = extras.getString("android.intent.extra.genre")
                        artist = extras.getString("android.intent.extra.artist")
                    }
                    "vnd.android.cursor.item/radio" -> {
                        isRadioFocus = true
                        radioChannel = extras.getString("android.intent.extra.radio_channel")
                    }
                    else -> {
                        // Unknown focus just call it unstructured.
                        isUnstructured = true
                    }
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FromSearch) return false

            if (query != other.query) return false
            // Bundle does not override equals, so extras compare by reference, and two requests
            // with equal bundle contents in different Bundle objects are unequal.
            if (extras != other.extras) return false

            return true
        }

        override fun hashCode(): Int {
            var result = query?.hashCode() ?: 0
            // Combines the same two fields that equals compares, using the usual 31 multiplier, so
            // equal objects hash alike.
            result = 31 * result + (extras?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Being a data class, it compares and hashes on uri and extras.
     */
    data class FromUri(val uri: Uri?, val extras: Bundle?) : PlayParams()
}
