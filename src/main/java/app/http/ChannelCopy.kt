/*
 * Streams a ktor ByteReadChannel into an okio sink in chunks of at most DEFAULT_BUFFER_SIZE bytes,
 * and can write that stream to a file path.
 */
package app.http

import okio.buffer
import okio.Path
import okio.BufferedSink
import okio.FileSystem
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readFully
import io.ktor.utils.io.core.remaining
import io.ktor.utils.io.readRemaining

suspend fun ByteReadChannel.copyTo(output: BufferedSink) {
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)

    while (!isClosedForRead) {
        val packet = readRemaining(buffer.size.toLong())
        if (packet.exhausted()) break

        val n = packet.remaining
        // n is at most buffer.size, so converting it to Int cannot overflow.
        packet.readFully(buffer, 0, n.toInt())

        output.write(buffer, 0, n.toInt())
    }

    // Rethrows the failure that closed the channel, so a body cut short is not taken as complete.
    closedCause?.let { throw it }
}

suspend fun ByteReadChannel.copyToAndClose(output: FileSystem, temporary: Path) {
    // mustCreate is false, so an existing file at temporary is overwritten. use closes the sink,
    // which flushes the buffer.
    output.sink(temporary, false).buffer()
        .use { copyTo(it) }
}
