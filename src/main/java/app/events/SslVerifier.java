package app.events;

import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;

public final class SslVerifier {
    /**
     * Throws when a certificate of the connected server is expired or not yet valid.
     */
    public static void verify(HttpsURLConnection connection) throws IOException, CertificateException {
        for (Certificate certificate : connection.getServerCertificates()) {
            if (certificate instanceof X509Certificate) {
                ((X509Certificate) certificate).checkValidity();
            }
        }
    }
}
