/*
 * Sorts a media play-from-search request into one mode, using its query string and its MediaStore
 * extras, and copies the matching extras into public fields. A null or empty query means play
 * anything. A query with no extras, or with a focus that is not recognised, counts as free text.
 * The genre, artist, album and radio focuses each set their own flag and read the related extras.
 */
package com.talviren.player.provider.search

import android.os.Bundle
import android.provider.MediaStore

/**
 * The purpose of [PlaySearchParams] is not only to parse the query but also to get the focus of the query.
 *
 *  isAny is handled by its constructor
 *  isUnstructured is handled by its constructor
 */
class PlaySearchParams(query: String?, extras: Bundle?) {
    val query: String?
    var isAny: Boolean
    var isUnstructured: Boolean
    var isGenreFocus: Boolean
    var isArtistFocus: Boolean
    var isAlbumFocus: Boolean
    var isSongFocus: Boolean
    var isRadioFocus: Boolean
    var genre: String? = null
    var artist: String? = null
    var album: String? = null
    var song: String? = null
    var radioChannel: String? = null

    /**
     * Every flag starts false, so each path below sets at most one flag to true.
     */
    init {
        this.query = query
        isAny = false
        isUnstructured = false
        isGenreFocus = false
        isArtistFocus = false
        isAlbumFocus = false
        isSongFocus = false
        isRadioFocus = false
        // An empty query wins over the extras. For example, "" with a genre focus still gives
        // isAny = true.
        if (query == null || query.isEmpty()) {
            isAny = true
        } else if (extras == null) {
            isUnstructured = true
        } else {
            // A null focus falls to the else branch and marks the request unstructured.
            val focus = extras.getString(MediaStore.EXTRA_MEDIA_FOCUS)
            when (focus) {
                MediaStore.Audio.Genres.ENTRY_CONTENT_TYPE -> {
                    isGenreFocus = true
                    genre = extras.getString(MediaStore.EXTRA_MEDIA_GENRE)
                    // With genre focus, the query "jazz" and no genre extra, this sets genre =
                    // "jazz".
                    if (genre.isNullOrEmpty()) {
                        genre = query
                    }
                }
                // Artist and album values stay null when their extras are missing. Only the genre
                // branch falls back to the query.
                MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE -> {
                    isArtistFocus = true
                    genre = extras.getString(MediaStore.EXTRA_MEDIA_GENRE)
                    artist = extras.getString(MediaStore.EXTRA_MEDIA_ARTIST)
                }
                MediaStore.Audio.Albums.ENTRY_CONTENT_TYPE -> {
                    isAlbumFocus = true
                    album = extras.getString(MediaStore.EXTRA_MEDIA_ALBUM)
                    genre = extras.getString(MediaStore.EXTRA_MEDIA_GENRE)
                    artist = extras.getString(MediaStore.EXTRA_MEDIA_ARTIST)
                }
                radioType -> {
                    isRadioFocus = true
                    radioChannel =
                        extras.getString(
                            MediaStore.EXTRA_MEDIA_RADIO_CHANNEL,
                        )
                }
                else -> isUnstructured = true
            }
        }
    }

    /**
     * Prints all thirteen fields on one line, which is handy for logging.
     */
    override fun toString(): String {
        return "query=$query isAny=$isAny isUnstructured=$isUnstructured isGenreFocus=$isGenreFocus isArtistFocus=" +
            "$isArtistFocus isAlbumFocus=$isAlbumFocus isSongFocus=$isSongFocus isRadioFocus=$isRadioFocus genre=" +
            "$genre artist=$artist album=$album song=$song radioChannel=$radioChannel"
    }

    private companion object {
        private const val radioType = "vnd.android.cursor.item/radio"
    }
}
