/*
 * Wraps a directory path string in a distinct type, apart from plain strings.
 */
package player.storage

@JvmInline
internal value class StorageDirectoryPath(
    val value: String,
)
