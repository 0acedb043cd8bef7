/*
 * Sends JSON POST requests over HTTPS and GET requests over HTTP or HTTPS. Each call returns an
 * HttpResponse holding the status code, the whole body as text and the value of one response
 * header. Both request methods read the body through readStream and disconnect in a finally block,
 * so the connection is released even when an exception propagates. HTTPS connections get a new
 * TlsSocketFactory for their sockets.
 */
package ads.core;

import ads.support.util.TlsSocketFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public abstract class HttpHelper {

    /**
     * Reads line by line and appends "\n" after each line, so "a\r\nb" becomes "a\nb\n" and an
     * empty stream gives "". A read failure is printed, and the text read so far is returned.
     * Closing the BufferedReader also closes the stream, and this happens on both paths.
     */
    private static String readStream(final InputStream stream) {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            // InputStreamReader without a charset decodes with the platform default.
            br = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException error) {
            error.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException error) {
                    error.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * headers must be non-null here, unlike in get. They are applied before Content-Type, so any
     * Content-Type entry in them is replaced. header names the response header whose value, or
     * null if it is absent, becomes the third HttpResponse field.
     */
    public static HttpResponse post(
            final String urlStr,
            final HashMap<String, String> headers,
            final String payload,
            final String header)
            throws IOException, KeyManagementException, NoSuchAlgorithmException {
        HttpsURLConnection conn = null;
        try {
            final URL url = new URL(urlStr);
            // The cast requires an https URL: an http URL opens a plain connection and fails here
            // with ClassCastException.
            conn = (HttpsURLConnection) url.openConnection();
            conn.setSSLSocketFactory(new TlsSocketFactory());
            conn.setRequestMethod("POST");
            // Enables the app to write data to the connection:
            conn.setDoOutput(true);
            //  The app's connect timeout value, in milliseconds.
            conn.setConnectTimeout(15000);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
            conn.setRequestProperty("Content-Type", "application/json");
            // getBytes encodes with the platform default charset.
            final byte[] payloadBytes = payload.getBytes();
            final OutputStream outputStream = conn.getOutputStream();
            outputStream.write(payloadBytes);
            // Reading the input stream sends the request and waits for the reply. A status of 400
            // or more makes getInputStream throw IOException, so such a code never reaches the
            // returned HttpResponse.
            final String body = readStream(conn.getInputStream());
            final int statusCode = conn.getResponseCode();
            final String expires = conn.getHeaderField(header);
            return new HttpResponse(statusCode, body, expires);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * A null headers map adds no request properties. The connection type is chosen by a
     * case-sensitive "https" prefix. Both branches use a 5000 ms connect timeout, and the third
     * HttpResponse field is the Expires header or null.
     */
    public static HttpResponse get(
            String urlStr,
            final HashMap<String, String> headers)
            throws IOException, KeyManagementException, NoSuchAlgorithmException {
        HttpURLConnection conn = null;
        try {
            final URL url = new URL(urlStr);
            if (urlStr.startsWith("https")) {
                conn = (HttpsURLConnection) url.openConnection();
                conn.setConnectTimeout(5000);
                ((HttpsURLConnection) conn).setSSLSocketFactory(new TlsSocketFactory());
            } else {
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(5000);
            }
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            final String body = readStream(conn.getInputStream());
            final int statusCode = conn.getResponseCode();
            final String expires = conn.getHeaderField("Expires");
            return new HttpResponse(statusCode, body, expires);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
