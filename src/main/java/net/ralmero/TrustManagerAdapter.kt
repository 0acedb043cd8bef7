package net.ralmero

import android.net.http.X509TrustManagerExtensions
import okhttp3.internal.tls.CertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 * Builds a chain cleaner for Android.
 *
 * @param trustManager A Java platform trust manager to use for certificate chain cleanup.
 * @param extensions The Android extensions wrapping [trustManager].
 */
class TrustManagerAdapter(
    private val trustManager: X509TrustManager,
    private val extensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {
    companion object {
        /**
         * Builds an adapter for relaying requests to the trust manager.
         *
         * @param trustManager A trust manager.
         *
         * @return The adapter instance.
         */
        fun buildOrNull(trustManager: X509TrustManager): TrustManagerAdapter? {
            // X509TrustManagerExtensions rejects trust managers it cannot wrap with
            // IllegalArgumentException. That case yields null instead of an adapter.
            return try {
                TrustManagerAdapter(trustManager, X509TrustManagerExtensions(trustManager))
            } catch (iae: IllegalArgumentException) {
                null
            }
        }
    }

    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        try {
            @Suppress("UNCHECKED_CAST")
            val certificates = (chain as List<X509Certificate>).toTypedArray()

            // Validates with auth type "RSA" and the hostname. The returned list replaces the
            // given chain.
            return extensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (ce: CertificateException) {
            // A CertificateException is rethrown as SSLPeerUnverifiedException, keeping its
            // message and the original as cause.
            val sslPeerUnverifiedException = SSLPeerUnverifiedException(
                ce.message
            )

            sslPeerUnverifiedException.initCause(ce)

            throw sslPeerUnverifiedException
        }
    }

    /**
     * Equality and hash both use the identity of the trust manager, so adapters over the same
     * instance are equal.
     */
    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }

    override fun equals(other: Any?): Boolean {
        return other is TrustManagerAdapter && other.trustManager === trustManager
    }
}
