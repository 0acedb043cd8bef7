/*
 * Builds a HitCache from the generated SerializableHit serializer and a lenient Json.
 */
package app.hitcache

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okio.FileSystem
import okio.Path

fun create(fileSystem: FileSystem, path: Path): HitCache {
    return HitCache(
        fileSystem,
        path,
        json = Json { configureJson() },
        SerializableHit.serializer()
    )
}

/**
 * Keys in stored JSON that SerializableHit does not declare are skipped instead of failing the
 * decode.
 */
private fun JsonBuilder.configureJson() {
    this.ignoreUnknownKeys = true
}
