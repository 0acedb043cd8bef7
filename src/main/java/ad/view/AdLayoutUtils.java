/*
 * Static helpers for ad views. Two of them turn the width and height in dp from an ad response
 * into pixel layout params. Another builds FrameLayout params that place an overlay by a gravity
 * code with two margins. The last two read a bundled script asset and splice it into HTML, and
 * they pair up: an empty script from loadSyncScript makes injectScript return the HTML unchanged.
 */
package ad.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.soltebex.sdk.perf.request.MNGRequestAdResponse;

import java.io.InputStream;

import ads.support.util.AdUtils;

abstract public class AdLayoutUtils {
    /**
     * A height of 0 dp maps to -1, which LayoutParams reads as MATCH_PARENT. Any other value goes
     * through AdUtils.dpToPx and is truncated to int, so 137.5 px becomes 137.
     */
    private static int resolveHeight(MNGRequestAdResponse adResponse, Context context) {
        int dp = adResponse.getRequestBuilder().getHeight();
        return dp == 0 ? -1 : (int) AdUtils.dpToPx(dp, context);
    }

    /**
     * When params is given it is reused: only width and height are overwritten and the same object
     * is returned. With null, fresh ViewGroup.LayoutParams are built.
     */
    public static ViewGroup.LayoutParams applyLayoutParams(MNGRequestAdResponse adResponse, Context context, ViewGroup.LayoutParams params) {
        int w = resolveWidth(adResponse, context);
        int h = resolveHeight(adResponse, context);
        if (params == null) {
            params = new ViewGroup.LayoutParams(w, h);
        } else {
            params.width = w;
            params.height = h;
        }
        return params;
    }

    public static FrameLayout.LayoutParams createOverlayParams(int gravity, int margin1, int margin2) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Codes 3, 1 and 4 each pick one gravity. Each pairs margin1 with the left or right margin
        // and margin2 with the top or bottom one, and any other code falls to the default.
        switch (gravity) {
            case 3:
                params.gravity = 8388691;
                params.leftMargin = margin1;
                params.bottomMargin = margin2;
                break;
            case 1:
                params.gravity = 8388659;
                params.leftMargin = margin1;
                params.topMargin = margin2;
                break;
            case 4:
                params.gravity = 8388661;
                params.rightMargin = margin1;
                params.topMargin = margin2;
                break;
            default:
                params.gravity = 8388693;
                params.rightMargin = margin1;
                params.bottomMargin = margin2;
                break;
        }
        return params;
    }

    public static String loadSyncScript(Context context, String type) {
        if (context != null && type != null && !type.isEmpty()) {
            // Only the type "sync" reads the asset. A null context, a null, empty or other type,
            // and any read error all return the empty string.
            if (type.equals("sync")) {
                try {
                    InputStream stream = context.getResources().getAssets().open("synccore.js");
                    int length = stream.available();
                    byte[] buffer = new byte[length];
                    stream.read(buffer);
                    stream.close();
                    return new String(buffer, "UTF-8");
                } catch (Exception ignored) {
                }
            }
        }
        return "";
    }

    public static String injectScript(String html, String script) {
        // The script goes before the first </body> if there is one, otherwise at the end. For
        // example, "<p>x</p></body>" with "f()" gives "<p>x</p><script
        // type="text/JavaScript">f()</script></body>". A null script throws NullPointerException
        // here.
        if (script.isEmpty()) {
            return html;
        } else if (html.contains("</body>")) {
            int index = html.indexOf("</body>");
            StringBuilder builder = new StringBuilder(html);
            builder.insert(index, "<script type=\"text/JavaScript\">" + script + "</script>");
            return builder.toString();
        } else {
            return html + "<script type=\"text/JavaScript\">" + script + "</script>";
        }
    }

    private static int resolveWidth(MNGRequestAdResponse adResponse, Context context) {
        int dp = adResponse.getRequestBuilder().getWidth();
        return dp == 0 ? -1 : (int) AdUtils.dpToPx(dp, context);
    }
}
