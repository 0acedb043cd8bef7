package com.talviren.android.cruiserapi.publicapi.utils

import com.talviren.android.cruiserapi.publicapi.model.Diffusion
import com.talviren.android.cruiserapi.publicapi.model.Manifestation

object DiffusionUtils {
    private const val MANIFESTATION_FILTER_IS_DELETED = false
    private const val MANIFESTATION_FILTER_PRINCIPAL = true
    private const val MANIFESTATION_FILTER_TYPE = "complet"
    private const val MANIFESTATION_FILTER_MEDIA_TYPE = "mp3"
    private const val MANIFESTATION_FILTER_IS_STREAMABLE = true

    private const val DOWNLOAD_MANIFESTATION_FILTER_IS_MAIN_PODCAST = true
    private const val DOWNLOAD_MANIFESTATION_FILTER_TYPE = "complet"
    private const val DOWNLOAD_MANIFESTATION_FILTER_MEDIA_TYPE = "mp3"
    private const val DOWNLOAD_MANIFESTATION_FILTER_IS_DELETED = false
    private const val DOWNLOAD_MANIFESTATION_FILTER_IS_DOWNLOADABLE = true

    /**
     * Returns the authors names of a [Diffusion]
     */
    @JvmStatic
    fun getDiffusionAuthors(diffusion: Diffusion?): List<String> =
        diffusion?.authors?.mapNotNull { it.name } ?: listOf()

    /**
     * Returns the most recent manifestation that can be streamed.
     */
    @JvmStatic
    fun getStreamableManifestation(manifestations: List<Manifestation>?): Manifestation? =
        manifestations.sortByDate()?.firstOrNull { isValidStreamable(it) }

    /**
     * Returns the manifestation best suited to download, preferring the main podcast.
     */
    @JvmStatic
    fun getDownloadableManifestation(manifestations: List<Manifestation>?): Manifestation? {
        val sortedManifestations = manifestations.sortByDate()
        // First choose the newest valid main podcast. Only if none exists, fall back to the newest
        // valid download of any kind.
        return sortedManifestations?.firstOrNull {
            it.isMainPodcast == true && isValidDownloadable(it)
        } ?: sortedManifestations?.firstOrNull {
            isValidDownloadable(it)
        }
    }

    /**
     * Tells if we can have a valid manifestation for streaming
     *
     * @return true if we have a valid manifestation
     */
    @JvmStatic
    fun hasStreamableManifestationAvailable(manifestations: List<Manifestation>?): Boolean {
        // A null or empty list gives false.
        return getStreamableManifestation(manifestations) != null
    }

    /**
     * Tells if we can have a valid manifestation for downloading
     *
     * @return true if we have a valid manifestation
     */
    @JvmStatic
    fun hasDownloadableManifestationAvailable(manifestations: List<Manifestation>?): Boolean {
        return getDownloadableManifestation(manifestations) != null
    }

    private fun isValidStreamable(manifestation: Manifestation): Boolean {
        // Streaming also requires principal and isStreamable. Duration must be present and above 0
        // once converted to Int.
        return !manifestation.url.isNullOrEmpty()
            && manifestation.principal == MANIFESTATION_FILTER_PRINCIPAL
            && manifestation.type == MANIFESTATION_FILTER_TYPE
            && manifestation.mediaType == MANIFESTATION_FILTER_MEDIA_TYPE
            && manifestation.isDeleted == MANIFESTATION_FILTER_IS_DELETED
            && manifestation.isStreamable == MANIFESTATION_FILTER_IS_STREAMABLE
            && manifestation.duration != null
            && manifestation.duration?.toInt()!! > 0
    }

    private fun isValidDownloadable(manifestation: Manifestation): Boolean {
        // Unlike streaming, principal and isStreamable are not checked here. Main-podcast
        // preference is handled by the caller.
        return !manifestation.url.isNullOrEmpty()
            && manifestation.type == DOWNLOAD_MANIFESTATION_FILTER_TYPE
            && manifestation.mediaType == DOWNLOAD_MANIFESTATION_FILTER_MEDIA_TYPE
            && manifestation.isDeleted == DOWNLOAD_MANIFESTATION_FILTER_IS_DELETED
            && manifestation.isDownloadable == DOWNLOAD_MANIFESTATION_FILTER_IS_DOWNLOADABLE
            && manifestation.duration != null
            && manifestation.duration?.toInt()!! > 0
    }

    /**
     * Sorting manifestations by date in descending order (the most recent first)
     */
    private fun List<Manifestation>?.sortByDate(): List<Manifestation>? {
        // Negating the date gives newest-first order. A missing date counts as 0, so undated items
        // sort after dated ones. sortedBy is stable, so equal dates keep their input order.
        return this?.sortedBy {
            -(it.date ?: 0L)
        }
    }
}
