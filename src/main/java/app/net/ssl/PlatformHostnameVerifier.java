package app.net.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * verify delegates to the platform default verifier and can reject hosts.
 */
public final class PlatformHostnameVerifier implements HostnameVerifier {
    /**
     * Read once at class load, so later changes to the default verifier are not seen.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public static final PlatformHostnameVerifier INSTANCE = new PlatformHostnameVerifier();

    // Checks the host name with the platform's default verifier.
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
