// Stand-in for Batch's alert in-app content (batch-sdk, not served).
package com.batch.android;

import com.batch.android.json.JSONObject;

/**
 * Returns the title, body and accept CTA exactly as they were passed to the constructor.
 */
public class BatchAlertContent implements BatchInAppMessage.Content {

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
    private final CTA acceptCTA;

    public BatchAlertContent(String title, String body, CTA acceptCTA) {
        this.title = title;
        this.body = body;
        this.acceptCTA = acceptCTA;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public CTA getAcceptCTA() {
        return acceptCTA;
    }
}
