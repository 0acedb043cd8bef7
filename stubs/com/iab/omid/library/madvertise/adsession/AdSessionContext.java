// Stand-in for the IAB Open Measurement SDK as bundled by the ad SDK (com.iab.omid.library.madvertise,
// not served): measures nothing; sessions and events only keep their state.
package com.iab.omid.library.madvertise.adsession;

import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;

public final class AdSessionContext {

    private final Partner partner;
    private final WebView webView;
    private final String omidJsScriptContent;
    private final List<VerificationScriptResource> verificationScriptResources;
    private final String contentUrl;
    private final String customReferenceData;

    private AdSessionContext(Partner partner, WebView webView, String omidJsScriptContent,
            List<VerificationScriptResource> verificationScriptResources, String contentUrl, String customReferenceData) {
        this.partner = partner;
        this.webView = webView;
        this.omidJsScriptContent = omidJsScriptContent;
        this.verificationScriptResources = verificationScriptResources;
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
    }

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView, String contentUrl, String customReferenceData) {
        // No checks here; the SDK throws IllegalArgumentException for a null partner or web view.
        return new AdSessionContext(partner, webView, null, new ArrayList<>(), contentUrl, customReferenceData);
    }

    public static AdSessionContext createNativeAdSessionContext(Partner partner, String omidJsScriptContent,
            List<VerificationScriptResource> verificationScriptResources, String contentUrl, String customReferenceData) {
        return new AdSessionContext(partner, null, omidJsScriptContent, new ArrayList<>(verificationScriptResources), contentUrl, customReferenceData);
    }
}
