// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): the JavaScript bridge of an HTML
// full-screen ad; this program loads no ad markup, so it offers no calls.
package display;

import android.content.Context;

public class HtmlBridge {

    public HtmlBridge(Context context) {
    }
}
