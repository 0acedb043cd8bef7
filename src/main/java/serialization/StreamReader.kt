/*
 * Decodes a Ktor byte channel as a lazy sequence of JSON values, each read with the serializer for
 * the first type argument of the requested collection type.
 */
package serialization

import io.ktor.utils.io.ByteReadChannel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeToSequence

import io.ktor.serialization.kotlinx.serializerForTypeInfo
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.KClass
import io.ktor.utils.io.jvm.javaio.toInputStream

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal suspend fun decodeStream(json: Json, channel: ByteReadChannel, type: TypeInfo): Any? = withContext(Dispatchers.IO) {
    val stream = channel.toInputStream()
    val elementType = elementTypeInfo(type)
    val serializer = json.serializersModule.serializerForTypeInfo(elementType)
    // Elements are decoded only as the sequence is iterated, after this function has returned.
    return@withContext json.decodeToSequence(stream, serializer)
}

/**
 * Type of the elements of a collection type, e.g. String for List<String>.
 */
private fun elementTypeInfo(type: TypeInfo): TypeInfo {
    // For List<String> this is String. A type with no arguments, or a star projection there, makes
    // a !! throw.
    val elementType = type.kotlinType!!.arguments[0].type!!
    return TypeInfo(elementType.classifier as KClass<*>, elementType)
}
