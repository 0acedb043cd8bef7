/*
 * Gives the cache directory string its own type for Koin lookup.
 */
package app.di6

@JvmInline
internal value class CacheDirectoryPath(val value: String)
