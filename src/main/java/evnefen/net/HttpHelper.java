/*
 * Fetches a URL with HttpURLConnection and reads the whole response body into a string.
 */
package evnefen.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public final class HttpHelper {

    public enum Method {
        GET
    }

    /**
     * Returns the body of the answer as UTF-8 text. An answer other than 2xx or a failed
     * connection throws IOException.
     */
    public static String request(String url, Method method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setHostnameVerifier(new AllHostsVerifier());
        }
        try {
            // The enum constant's name is the HTTP verb sent, and GET is the only one.
            connection.setRequestMethod(method.name());
            InputStream in = connection.getInputStream();
            try {
                // The body is copied in 4096-byte chunks until end of stream and held in memory in
                // full.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                return out.toString("UTF-8");
            } finally {
                // The nested finally blocks close the stream and then disconnect even when reading
                // throws.
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
