// Stand-in for Batch's interstitial in-app content (batch-sdk, not served).
package com.batch.android;

import com.batch.android.json.JSONObject;
import java.util.List;

/**
 * Returns the title, body and CTA list exactly as they were passed to the constructor.
 */
public class BatchInterstitialContent implements BatchInAppMessage.Content {

    public static class CTA {
        private final JSONObject args;

        public CTA(JSONObject args) {
            this.args = args;
        }

        public JSONObject getArgs() {
            return args;
        }
    }

    private final String title;
    private final String body;
    private final List<CTA> ctas;

    public BatchInterstitialContent(String title, String body, List<CTA> ctas) {
        this.title = title;
        this.body = body;
        this.ctas = ctas;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public List<CTA> getCtas() {
        return ctas;
    }
}
