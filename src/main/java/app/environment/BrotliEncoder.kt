/*
 * Content encoder registered under the "br" name that only decompresses: responses are streamed
 * through a Brotli decoder, while outgoing bodies pass through untouched.
 */
package app.environment

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.jvm.javaio.toByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import kotlin.coroutines.CoroutineContext
import org.brotli.dec.BrotliInputStream

class BrotliEncoder : LongProvider {
    override val name: String = "br"

    /**
     * Bridges the channel to a blocking InputStream, decompresses it with the Brotli decoder, and
     * wraps the result back into a channel; the coroutine context is not used.
     */
    override fun decode(source: ByteReadChannel, coroutineContext: CoroutineContext): ByteReadChannel =
        BrotliInputStream(source.toInputStream()).toByteReadChannel()

    /**
     * Both encode methods return the channel as passed, unchanged.
     */
    override fun encode(source: ByteWriteChannel, coroutineContext: CoroutineContext): ByteWriteChannel = source

    override fun encode(source: ByteReadChannel, coroutineContext: CoroutineContext): ByteReadChannel = source
}
