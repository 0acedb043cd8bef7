/*
 * A package-private WebViewClient that overrides nothing, so every callback keeps WebViewClient's
 * default behavior.
 */
package app.ui.webview;

import android.webkit.WebViewClient;

class AppWebViewClient extends WebViewClient {
    public AppWebViewClient() {}
}
