/*
 * Acts as Ktor's "br" content encoder for decompression only. decode wraps the incoming channel in
 * a blocking InputStream, decodes Brotli through it and turns the result back into a read channel.
 * Both encode overloads hand the source back untouched.
 */
package network.client

import io.ktor.util.ContentEncoder
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.jvm.javaio.toByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import kotlin.coroutines.CoroutineContext
import org.brotli.dec.BrotliInputStream

/**
 * Brotli ("br") content encoder.
 *
 * Only decoding is supported: encoding returns the source unchanged.
 */
class DefaultUserAgentInfo : ContentEncoder {
    override val name: String
        get() = "br"

    override fun encode(source: ByteWriteChannel, coroutineContext: CoroutineContext): ByteWriteChannel {
        return source
    }

    /**
     * Bytes are decoded as the returned channel is read.
     */
    override fun decode(source: ByteReadChannel, coroutineContext: CoroutineContext): ByteReadChannel {
        return BrotliInputStream(source.toInputStream()).toByteReadChannel()
    }

    /**
     * Keeps the interface's default estimate unchanged.
     */
    override fun predictCompressedLength(length: Long): Long? {
        return super.predictCompressedLength(length)
    }

    override fun encode(source: ByteReadChannel, coroutineContext: CoroutineContext): ByteReadChannel {
        return source
    }
}
