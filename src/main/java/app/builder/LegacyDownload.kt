/*
 * Immutable pairing of a download id with its file path.
 */
package app.builder

data class LegacyDownload(
    val downloadId: String,
    val filePath: String
)
