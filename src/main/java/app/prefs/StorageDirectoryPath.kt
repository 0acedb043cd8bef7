/*
 * Wraps the storage root path so it gets its own injection type.
 */
package app.prefs

@JvmInline
value class StorageDirectoryPath(val value: String)
