package app.security;

import java.security.cert.X509Certificate;

/**
 * CertificateMapper
 *
 * Maps a given X.509 certificate to another certificate.
 */
public interface CertificateMapper {

    /**
     * Applies a transformation to the provided X.509 certificate instance and returns the resulting certificate.
     *
     * @param certificate the original X.509 certificate to be transformed.
     * @return the transformed certificate instance.
     */
    X509Certificate transform(X509Certificate certificate);
}
