// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): the web view client of an HTML
// full-screen ad.
package display;

import android.content.Context;
import android.webkit.WebViewClient;

public class HtmlWebViewClient extends WebViewClient {

    public final HtmlBridge bridge;

    public HtmlWebViewClient(Context context, HtmlBridge bridge) {
        this.bridge = bridge;
    }
}
