package app.environment

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.jvm.javaio.toByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import kotlin.coroutines.CoroutineContext

class BrotliEncoder : LongProvider {
    /**
     * "br" is the content-coding token that identifies this encoder by name.
     */
    override val name: String = "br"

    /**
     * Goes through a blocking InputStream bridge to wrap the source; coroutineContext is ignored.
     */
    override fun encodeChannel(source: ByteReadChannel, coroutineContext: CoroutineContext): ByteReadChannel =
        bi.b_2(source.toInputStream()).toByteReadChannel()

    /**
     * Both decode methods return the channel as passed, unchanged.
     */
    override fun decodeBytes(source: ByteWriteChannel, coroutineContext: CoroutineContext): ByteWriteChannel = source

    override fun decodeChannel(source: ByteReadChannel, coroutineContext: CoroutineContext): ByteReadChannel = source
}
