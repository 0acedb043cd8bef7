/*
 * Builds an HttpURLConnection without connecting it, giving it the SDK's user agent and shared
 * timeouts.
 */
package ads.support.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

// Opens the GET connections the SDK sends its trackers and requests on.
public class HttpUtils
{
    /**
     * Ten seconds, applied to connecting and separately to each read.
     */
    private static final int TIMEOUT_MS = 10000;
    
    public static HttpURLConnection openConnection(String url) throws IOException
    {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestProperty("User-Agent", AdUtils.buildUserAgent());
        return conn;
    }
}
