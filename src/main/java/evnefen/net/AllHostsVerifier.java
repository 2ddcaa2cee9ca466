package evnefen.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks each host with the platform default verifier captured when the class loads, so it accepts
 * exactly the hosts that verifier accepts.
 */
public final class AllHostsVerifier implements HostnameVerifier {

    // Captured when the class loads, before this verifier may be installed as the default.
    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return DEFAULT_VERIFIER.verify(hostname, session);
    }
}
