/*
 * Converts PlayableLiveData to and from JSON through the flat Data class, so the metadata can be
 * stored as one string. serializePlayableLiveData copies the thirteen fields into Data and lets
 * Gson write it. parsePlayableLiveData reads Data back and rebuilds the object through
 * PlayableLiveData.Builder. Null or blank input and an IllegalArgumentException give null.
 */
package com.talviren.player.provider.persistent.repository.datastore.converter

import com.talviren.player.provider.implementation.model.PlayableLiveData
import com.talviren.player.provider.persistent.utils.gsonInstance

object PlayableLiveDataConverter {
    private val LOG_TAG = PlayableLiveDataConverter::class.java.simpleName

    @JvmStatic
    fun parsePlayableLiveData(serialized: String?): PlayableLiveData? {
        return try {
            val json = serialized?.takeIf { it.isNotBlank() }
            if (json != null) {
                // Gson returns null for the JSON literal null, so the let then yields null; absent
                // time fields read as null and become 0, so {"title":"A"} gives title A with all
                // three times 0.
                gsonInstance.fromJson(json, Data::class.java)?.let { data ->
                    PlayableLiveData.Builder()
                            .setTitle(data.title)
                            .setSubtitle(data.subtitle)
                            .setDescription(data.description)
                            .setArtUri(data.artUri)
                            .setArtLargeUri(data.artLargeUri)
                            .setTrackTitle(data.trackTitle)
                            .setTrackArtist(data.trackArtist)
                            .setTrackAlbum(data.trackAlbum)
                            .setTrackArtUri(data.trackArtUri)
                            .setTrackArtLargeUri(data.trackArtLargeUri)
                            .setStartTimeInSec(data.startTimeInSec ?: 0)
                            .setEndTimeInSec(data.endTimeInSec ?: 0)
                            .setDeltaTimeInSec(data.deltaTimeInSec ?: 0)
                            .build()
                }
            } else {
                null
            }
        } catch (ex: IllegalArgumentException) {
            null
        }
    }

    @JvmStatic
    fun serializePlayableLiveData(data: PlayableLiveData?): String? {
        return try {
            // A null input gives null rather than the JSON text null.
            data?.let {
                gsonInstance.toJson(Data(
                    title = it.title,
                    subtitle = it.subtitle,
                    description = it.description,
                    artUri = it.artUri,
                    artLargeUri = it.artLargeUri,
                    trackTitle = it.trackTitle,
                    trackArtist = it.trackArtist,
                    trackAlbum = it.trackAlbum,
                    trackArtUri = it.trackArtUri,
                    trackArtLargeUri = it.trackArtLargeUri,
                    startTimeInSec = it.startTimeInSec,
                    endTimeInSec = it.endTimeInSec,
                    deltaTimeInSec = it.deltaTimeInSec))
            }
        } catch (ex: IllegalArgumentException) {
            null
        }
    }

    /**
     * Mirrors the stored fields one to one; all are nullable, so JSON with missing fields still
     * parses, each missing field reading as null.
     */
    data class Data(
        val title: String?,
        val subtitle: String?,
        val description: String?,
        val artUri: String?,
        val artLargeUri: String?,
        val trackTitle: String?,
        val trackArtist: String?,
        val trackAlbum: String?,
        val trackArtUri: String?,
        val trackArtLargeUri: String?,
        val startTimeInSec: Long?,
        val endTimeInSec: Long?,
        val deltaTimeInSec: Long?
    )
}
