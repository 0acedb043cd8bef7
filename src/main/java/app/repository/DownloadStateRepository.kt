/*
 * Looks up the DownloadState for one id, synchronously and never null.
 */
package app.repository

import app.builder.DownloadState

interface DownloadStateRepository {
    fun getDownloadState(id: String): DownloadState
}
