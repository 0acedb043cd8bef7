package net.ralmero

import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter

/**
 * Platform Android socket adapter.
 */
class AndroidSocketAdapter : SocketAdapter {
    companion object {
        /**
         * Builds a socket adapter if Android is supported.
         *
         * @return A new adapter of the socket or null if it's not supported.
         */
        fun buildIfSupported(): SocketAdapter? {
            return if (isSupported()) {
                AndroidSocketAdapter()
            } else {
                null
            }
        }

        /**
         * Checks whether the current platform supports the Android adapter.
         *
         * @return `true` if supported, `false` otherwise.
         */
        fun isSupported(): Boolean {
            // SSLSockets exists only from API 29 (Q), so older Android versions get no adapter.
            return Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        }
    }

    override fun isSupported(): Boolean {
        return Companion.isSupported()
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // applicationProtocol is null before the handshake and empty when ALPN was not used; both
        // map to null.
        return sslSocket.applicationProtocol.let {
            if (it.isNullOrEmpty()) {
                null
            } else {
                it
            }
        }
    }

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        try {
            // Session tickets are enabled on every configured socket.
            SSLSockets.setUseSessionTickets(sslSocket, true)

            // The getter returns a copy, so changes take effect only when it is assigned back
            // below.
            val sslParameters = sslSocket.sslParameters

            sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols)
                .toTypedArray()

            sslSocket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            throw IOException("Android internal error", iae)
        }
    }
}
