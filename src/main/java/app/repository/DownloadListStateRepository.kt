/*
 * Exposes the current downloads as a plain list of strings.
 */
package app.repository

interface DownloadListStateRepository {
    val downloads: List<String>
}
