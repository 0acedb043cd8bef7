/*
 * Immutable result of one HTTP call. The constructor sets the status code, body and header value
 * once, and the getters return them unchanged. No field is validated or defaulted here.
 */
package ads.core;

/**
 * Status code, body and the requested response header (Expires by default) of one HTTP call.
 */
public class HttpResponse {
    private final int statusCode;
    private final String body;
    private final String expires;

    public HttpResponse(int statusCode, String body, String expires) {
        this.statusCode = statusCode;
        this.body = body;
        this.expires = expires;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public String getBody() {
        return this.body;
    }

    public String getExpires() {
        return this.expires;
    }
}
