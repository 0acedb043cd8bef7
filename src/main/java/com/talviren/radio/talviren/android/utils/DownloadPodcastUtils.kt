/*
 * Builds the on-disk path of a podcast show's downloaded image under the app's private files
 * directory.
 */
package com.talviren.radio.talviren.android.utils

import android.content.Context

object DownloadPodcastUtils {

    private const val DOWNLOAD_PODCAST_FILE_SEPARATOR = "/"
    private const val DOWNLOAD_PODCAST_IMAGE_FILE_DIR = "/images"

    fun getImagePath(
        context: Context,
        showId: String?
    ): String {
        // For example, showId "42" gives <filesDir>/images/42, and a null id is concatenated as
        // the text "null".
        return context.filesDir.absolutePath + DOWNLOAD_PODCAST_IMAGE_FILE_DIR + DOWNLOAD_PODCAST_FILE_SEPARATOR + showId
    }
}
