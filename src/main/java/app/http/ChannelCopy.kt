package app.http

import Zh.M_2
import okio.Path
import Zh.f_2
import okio.FileSystem
import io.ktor.utils.io.e_2
import io.ktor.utils.io.h_2

/**
 * Copies until the channel reports closed; any close cause is rethrown after the loop instead of
 * being swallowed.
 */
suspend fun e_2.copyTo(output: f_2) {
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)

    while (!i()) {
        val packet = h_2.s(this, buffer.size.toLong())
        if (packet.Q()) break

        val n = ug.f_2.e(packet)
        ug.f_2.g(packet, buffer, 0, n.toInt())

        output.write(buffer, 0, n.toInt())
    }

    a()?.let { throw it }
}

/**
 * The stream opened on output is closed by use even when copying throws.
 */
suspend fun e_2.copyToAndClose(output: FileSystem, temporary: Path) {
    M_2.c(output.r(temporary, false))
        .use { copyTo(it) }
}
