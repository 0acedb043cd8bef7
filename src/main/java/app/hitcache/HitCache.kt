/*
 * Stores a list of SerializableHit records as one JSON array in a single okio file. Construction
 * writes an empty array if the file is absent, so a later load finds a file. load decodes the
 * whole file and save overwrites it, and both hold one Mutex so coroutines never interleave a read
 * with a write.
 */
package app.hitcache

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okio.BufferedSink
import okio.FileSystem
import okio.Path
import okio.buffer

class HitCache(
    private val fileSystem: FileSystem,
    private val path: Path,
    private val json: Json,
    private val serializer: KSerializer<SerializableHit>
) {
    private val lock = Mutex()

    init {
        ensureFileExists()
    }

    private fun ensureFileExists() {
        if (!fileSystem.exists(path)) {
            writeAll(emptyList())
        }
    }

    /**
     * Truncates and rewrites the whole file, so callers pass the full list rather than new
     * entries.
     */
    private fun writeAll(list: List<SerializableHit>): BufferedSink =
        fileSystem.sink(path).buffer().use { sink ->
            sink.writeUtf8(json.encodeToString(ListSerializer(serializer), list))
        }

    suspend fun load(): List<SerializableHit> = lock.withLock {
        val text = fileSystem.source(path).buffer().use { source ->
            source.readUtf8()
        }
        json.decodeFromString(ListSerializer(serializer), text)
    }

    suspend fun save(list: List<SerializableHit>) = lock.withLock {
        writeAll(list)
    }
}
