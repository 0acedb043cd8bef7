package serialization

import io.ktor.utils.io.ByteReadChannel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeToSequence

import sg.a_2
import vg.b

internal suspend fun decodeStream(json: Json, channel: ByteReadChannel, type: a_2): Any? = withContext(Dispatchers.b()) {
    val stream = channel.b()
    val elementType = elementTypeInfo(type)
    val serializer = hg.g_2.d(json.serializersModule, elementType)
    // The sequence is lazy and single-use: elements are read from the stream only as the caller
    // iterates.
    return@withContext json.decodeToSequence(stream, serializer)
}
