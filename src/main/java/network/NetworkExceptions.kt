/*
 * Decides whether a throwable means a connectivity failure by walking it and its causes and
 * testing each against a fixed set of I/O and network exception types.
 */
package network

import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Tells connectivity failures (no route, DNS, timeouts, dropped sockets) from other failures,
 * looking through the whole cause chain since the player wraps the original exception.
 */
object NetworkExceptions {
    /**
     * The walk ends at a null cause or at a throwable that is its own cause, so a self-referencing
     * chain cannot loop. A wrapper whose cause is an UnknownHostException matches at the second
     * step.
     */
    fun isNetworkError(throwable: Throwable): Boolean =
        generateSequence(throwable) { it.cause.takeIf { cause -> cause !== it } }
            .any {
                // Subclasses match too: SocketTimeoutException counts through
                // InterruptedIOException.
                it is UnknownHostException || it is ConnectException || it is NoRouteToHostException ||
                    it is SocketException || it is InterruptedIOException || it is SSLException
            }
}
